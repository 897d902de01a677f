/*
 * One listener class serves four ChatFragment buttons. index picks which ChatView method runs on
 * the presenter of target, so target must be a ChatFragment. onViewCreated only creates indices 0
 * to 3; any other index throws a NullPointerException on click.
 */
package app.chat.presenter;

import android.view.View;

public final class ChatClickListener implements View.OnClickListener {
    public final int index;
    public final Object target;

    @Override
    public final void onClick(View it) {
        switch (index){
            case 1: {
                ChatFragment.getChatPresenter((ChatFragment) target).scrollToBottom();
                break;
            }
            case 2: {
                ChatFragment.getChatPresenter((ChatFragment) target).showPicker();
                break;
            }
            case 3: {
                ChatFragment.getChatPresenter((ChatFragment) target).hideProgress();
                break;
            }
            case 0:{
                // 1001 is also the only request code ChatFragment.onActivityResult acts on.
                ChatFragment.getChatPresenter((ChatFragment) target).showErrorResource(1001);
                break;
            }
            default:
                throw null;
        }
    }

    public ChatClickListener(int index, Object target) {
        this.index = index;
        this.target = target;
    }
}

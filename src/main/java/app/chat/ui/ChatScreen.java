/*
 * Presenter for one chat, built from a chat id. The first time it starts with neither current nor
 * initial state, it creates an empty state and asks the global router to show the unread badge for
 * that chat.
 */
package app.chat.ui;

import app.mvp.MvpView;
import app.mvp.PresenterArgs;
import app.mvp.PresenterState;
import app.navigation.AppRouter;
import app.ui.base.LogoutPresenter;
import app.ui.base.LogoutView;

public final class ChatScreen extends LogoutPresenter<MvpView, ChatScreen.ChatScreenState, ChatScreen.ChatScreenArgs> implements LogoutView<MvpView> {

    public static final class ChatScreenArgs implements PresenterArgs {

        public final int chatId;

        public ChatScreenArgs(int chatId) {
            this.chatId = chatId;
        }
    }

    /**
     * Holds no fields. Its presence only marks that the screen has started once.
     */
    public static final class ChatScreenState implements PresenterState {

    }

    public ChatScreen(ChatScreenState initialState, ChatScreenArgs args, AppRouter globalRouter) {
        super(initialState, args, globalRouter);
    }

    @Override
    public void start() {
        // Once state is set, later start calls skip this block, so the badge request runs at most
        // once per presenter. A restored initialState also skips it.
        if (state == null && initialState == null) {
            state = new ChatScreenState();
            globalRouter.showUnreadBadge(arguments.chatId);
        }
    }
}

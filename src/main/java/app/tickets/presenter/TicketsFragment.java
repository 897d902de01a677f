/*
 * Base fragment for ticket screens that relays badge visibility to its host and handles the
 * failed-load dialog. onAttach requires the host context to be a VisibilityListener and keeps it
 * until onDestroy, and setBadgeVisible forwards to it only while the reference is held. showError
 * opens a dialog tagged DLG_GET_TICKETS_ERROR, whose positive button retries through the presenter
 * and whose dismiss goes back.
 */
package app.tickets.presenter;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import app.common.DialogHelper;
import app.garvavo.mainscreen.VisibilityListener;
import app.ui.base.BaseComponentFragment;
import app.ui.dialog.DialogAction;
import app.ui.dialog.MessageDialogFragment;

public abstract class TicketsFragment<
        UI extends TicketsView,
        PRESENTER extends TicketsPresenter<UI>,
        BINDING extends ViewBinding> extends BaseComponentFragment<UI, PRESENTER, BINDING> implements TicketsView {

    public TicketsFragment(int layoutRes) {
        super(layoutRes);
    }

    public VisibilityListener badgeListener;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // A host that doesn't implement VisibilityListener fails at attach time with a
        // RuntimeException rather than later, when the badge changes.
        if (context instanceof VisibilityListener) {
            badgeListener = (VisibilityListener) context;
        } else {
            throw new RuntimeException(context + " must implement ShowBadgeListener");
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        badgeListener = null;
    }

    @Override
    public void showError(@NonNull Throwable exception) {
        DialogHelper.showErrorDialog(getComponent(), exception, true, DLG_GET_TICKETS_ERROR);
    }

    @Override
    public void setBadgeVisible(boolean isVisible) {
        // The listener is null before attach and after destroy, so badge updates made then are
        // dropped.
        if (badgeListener != null) {
            badgeListener.onVisibilityChanged(isVisible);
        }
    }

    @Override
    public void onDialogAction(@NonNull MessageDialogFragment dialogFragment, @NonNull DialogAction whichButton) {
        String tag = dialogFragment.getTag();

        if (tag != null) {
            // The hash match is confirmed by equals against DLG_GET_TICKETS_ERROR; dialogs with
            // any other tag or a null tag go to the superclass.
            switch (tag.hashCode()) {
                case 1759067559:
                    if (tag.equals(DLG_GET_TICKETS_ERROR)) {
                        if (whichButton.equals(DialogAction.Positive.INSTANCE)) {
                            getPresenter().retry();
                            return;
                        } else if (whichButton.equals(DialogAction.Dismiss.INSTANCE)) {
                            DialogHelper.goBack(this);
                            return;
                        } else {
                            // Other buttons on the error dialog are consumed without any action.
                            return;
                        }
                    }
                    break;
            }
        }
        super.onDialogAction(dialogFragment, whichButton);
    }

    private static final String DLG_GET_TICKETS_ERROR = "DLG_GET_TICKETS_ERROR";
}

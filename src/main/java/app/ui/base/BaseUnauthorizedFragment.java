/*
 * Base screen that handles the DLG_UNAUTHORIZED dialog itself and passes every other dialog result
 * to the inherited onDialogAction. A Dismiss on that dialog casts the presenter to LogoutView and
 * calls logout, so a subclass whose presenter lacks that interface fails with ClassCastException
 * at that point.
 */
package app.ui.base;

import androidx.viewbinding.ViewBinding;

import app.ui.dialog.DialogAction;
import app.ui.dialog.MessageDialogFragment;
import app.mvp.BaseActivity;
import app.mvp.MvpView;
import app.mvp.Presenter;
import app.state.UnexpectedStateException;

import kotlin.jvm.internal.Intrinsics;

/**
 * Базовый экран, который по нажатию в диалоге DLG_UNAUTHORIZED вызывает logout у presenter.
 *
 * Наследники реализуют presenter, совместимый с [LogoutView].
 */
public abstract class BaseUnauthorizedFragment<UI, PRESENTER, BINDING extends ViewBinding>
        extends BaseActivity<UI, Presenter<UI>, BINDING> implements MvpView {
    public BaseUnauthorizedFragment() {
        super();
    }

    public BaseUnauthorizedFragment(int contentLayoutId) {
        super(contentLayoutId);
    }

    @Override
    public void onDialogAction(MessageDialogFragment dialogFragment, DialogAction whichButton) {
        Intrinsics.checkNotNullParameter(dialogFragment, "dialogFragment");
        Intrinsics.checkNotNullParameter(whichButton, "whichButton");
        String tag = dialogFragment.getTag();
        // Tags that are null or fail the hash or equals test are delegated unchanged to the
        // superclass.
        if (tag == null || tag.hashCode() != 1847988340 || !tag.equals("DLG_UNAUTHORIZED")) {
            super.onDialogAction(dialogFragment, whichButton);
        } else if (Intrinsics.areEqual(whichButton, DialogAction.Dismiss.INSTANCE)) {
            ((LogoutView) getPresenter()).logout();
        } else {
            // Any button other than Dismiss on the unauthorized dialog is treated as an impossible
            // state.
            throw new UnexpectedStateException("Unexpected dialog button was clicked", null, 2);
        }
    }
}

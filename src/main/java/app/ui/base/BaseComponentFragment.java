/*
 * Base fragment for presenter-driven screens that lazily builds an ErrorDialogs helper from the
 * app's dependency container and handles the dialog tagged DLG_UNAUTHORIZED. A Dismiss on that
 * dialog calls logout on the presenter, so the presenter must also implement LogoutView. Any other
 * button on that dialog throws UnexpectedStateException.
 */
package app.ui.base;

import androidx.fragment.app.FragmentActivity;
import androidx.viewbinding.ViewBinding;

import app.dialog.ErrorDialogs;
import app.ui.dialog.DialogAction;
import app.ui.dialog.MessageDialogFragment;
import app.mvp.BaseFragment;
import app.mvp.MvpView;
import app.mvp.Presenter;
import app.state.UnexpectedStateException;

import com.pelnerel.garvavo.App;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import org.jetbrains.annotations.NotNull;

public abstract class BaseComponentFragment<UI, PRESENTER extends Presenter<UI>, BINDING extends ViewBinding>
        extends BaseFragment<UI, PRESENTER, BINDING> implements MvpView {
    // Компонент создаётся лениво при первом обращении.
    public final Lazy component$delegate;

    public BaseComponentFragment(int contentLayoutId) {
        super(contentLayoutId);
        // Only the factory is stored here, so constructing the fragment needs no activity; the
        // helper itself is made on first use.
        this.component$delegate = LazyKt.lazy(new ErrorDialogsFactory());
    }

    @Override
    public void onDialogAction(MessageDialogFragment dialogFragment, DialogAction whichButton) {
        Intrinsics.checkNotNullParameter(dialogFragment, "dialogFragment");
        Intrinsics.checkNotNullParameter(whichButton, "whichButton");
        String tag = dialogFragment.getTag();
        // A tag reaches the dialog branches only if it is non-null and passes both the hash
        // comparison and the exact equals test. Every other tag, including null, takes this first
        // branch, which repeats the parameter checks and returns with no further action.
        if (tag == null || tag.hashCode() != 1847988340 || !tag.equals("DLG_UNAUTHORIZED")) {
            Intrinsics.checkNotNullParameter(dialogFragment, "dialogFragment");
            Intrinsics.checkNotNullParameter(whichButton, "whichButton");
        } else if (Intrinsics.areEqual(whichButton, DialogAction.Dismiss.INSTANCE)) {
            ((LogoutView) getPresenter()).logout();
        } else {
            throw new UnexpectedStateException("Unexpected dialog button was clicked", null, 2);
        }
    }

    @NotNull
    public final ErrorDialogs getComponent() {
        // The first call runs ErrorDialogsFactory; later calls return the same cached object.
        return (ErrorDialogs) this.component$delegate.getValue();
    }

    private final class ErrorDialogsFactory extends Lambda<ErrorDialogs> implements Function0<ErrorDialogs> {
        ErrorDialogsFactory() {
            super(0);
        }

        @Override
        public ErrorDialogs invoke() {
            // requireActivity throws IllegalStateException when the fragment is not attached, so
            // the first getComponent call must come after attachment.
            FragmentActivity ctx = BaseComponentFragment.this.requireActivity();
            Intrinsics.checkNotNullExpressionValue(ctx, "requireActivity()");
            return App.getDiContainer().createErrorDialogs(ctx, BaseComponentFragment.this);
        }
    }
}

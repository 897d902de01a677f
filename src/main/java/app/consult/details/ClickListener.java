/*
 * MiroTecFragment creates one instance per control in onViewStateRestored, using indexes 0 through
 * 11 with itself as target. onClick resolves the presenter through MiroTecFragment.presenterOf at
 * click time, so the listener holds only the fragment and never the presenter itself.
 */
package app.consult.details;

import android.view.View;

// Dispatches clicks to the presenter of the fragment, chosen by index.
public final class ClickListener implements View.OnClickListener {

    /**
     * Always a MiroTecFragment; each case casts it.
     */
    public final Object target;
    /**
     * Fixed at construction and used only to pick the switch case. An index outside 0 to 11 is not
     * caught here; it only shows up when the view is clicked.
     */
    public final int index;

    public ClickListener(int i, Object o) {
        this.index = i;
        this.target = o;
    }


    @Override
    public final void onClick(View view) {
        switch (index) {
            case 0x0:
                MiroTecFragment.presenterOf((MiroTecFragment) target).onReSignUpClicked();
                return;
            case 0x1:
                // The 961 passed here is the value MiroTecFragment.onActivityResult checks, so the
                // two numbers must stay equal for an attached file to reach the presenter.
                MiroTecFragment.presenterOf((MiroTecFragment) target).onAttachFileClicked(961);
                return;
            case 0x2:
                MiroTecFragment.presenterOf((MiroTecFragment) target).onEditCommentClicked();
                return;
            case 0x3:
                MiroTecFragment.presenterOf((MiroTecFragment) target).onCancelConsultClicked();
                return;
            case 0x4:
                MiroTecFragment.presenterOf((MiroTecFragment) target).onDoctorClicked();
                return;
            case 0x5:
                MiroTecFragment.presenterOf((MiroTecFragment) target).onSignUpAgainClicked();
                return;
            case 0x6:
                MiroTecFragment.presenterOf((MiroTecFragment) target).onDownloadConclusionClicked();
                return;
            // Cases 6 and 7 share one handler, as do 8 and 9. The fragment binds them to two
            // different buttons each: callButton and declineButton, then confirmButton and
            // closeButton.
            case 0x7:
                MiroTecFragment.presenterOf((MiroTecFragment) target).onDownloadConclusionClicked();
                return;
            case 0x8:
                MiroTecFragment.presenterOf((MiroTecFragment) target).onOpenChatClicked();
                return;
            case 0x9:
                MiroTecFragment.presenterOf((MiroTecFragment) target).onOpenChatClicked();
                return;
            case 0xa:
                MiroTecFragment.presenterOf((MiroTecFragment) target).onEditConnectTypeClicked();
                return;
            case 0xb:
                MiroTecFragment.presenterOf((MiroTecFragment) target).onEditTargetClicked();
                return;
            // throw null raises a NullPointerException, so a listener built with an unknown index
            // crashes on its first click.
            default:
                throw null;
        }
    }
}

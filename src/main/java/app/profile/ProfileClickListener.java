/*
 * Routes every click on the profile screen to one presenter action, chosen by an index fixed when
 * the listener is built. The fragment creates one listener per button or section, with indices 0
 * to 7, and each click looks up the presenter through ProfileFragment.presenterOf.
 */
package app.profile;

import android.view.View;

/**
 * Реализация зависит от переданного параметра.
 */

public final class ProfileClickListener implements View.OnClickListener {

    public final int index;
    /**
     * Kept as Object and cast to ProfileFragment on each click, so a listener built with any other
     * object fails with a ClassCastException when clicked.
     */
    public final Object fragment;

    public ProfileClickListener(final int index, Object fragment) {
        this.index = index;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        // The index values must stay in step with the ones passed in
        // ProfileFragment.onActivityCreated, for example 3 for the fill-in button and 7 for the
        // feedback section.
        switch (index) {
            case 0:
                ProfileFragment.presenterOf((ProfileFragment) fragment).onExitClicked();
                break;
            case 1:
                ProfileFragment.presenterOf((ProfileFragment) fragment).onFillInCloseClicked();
                break;
            case 2:
                ProfileFragment.presenterOf((ProfileFragment) fragment).onAddClinicCloseClicked();
                break;
            case 3:
                // The four navigation actions, for indices 3 to 6, all pass the same request code,
                // so their results all return to onActivityResult under REQUEST_CODE_GET_USER.
                ProfileFragment.presenterOf((ProfileFragment) fragment).onFillInDataClicked(ProfileFragment.REQUEST_CODE_GET_USER);
                break;
            case 4:
                ProfileFragment.presenterOf((ProfileFragment) fragment).onAddClinicClicked(ProfileFragment.REQUEST_CODE_GET_USER);
                break;
            case 5:
                ProfileFragment.presenterOf((ProfileFragment) fragment).onMyDataClicked(ProfileFragment.REQUEST_CODE_GET_USER);
                break;
            case 6:
                ProfileFragment.presenterOf((ProfileFragment) fragment).onMyClinicClicked(ProfileFragment.REQUEST_CODE_GET_USER);
                break;
            case 7:
                ProfileFragment.presenterOf((ProfileFragment) fragment).onFeedbackClicked();
                break;
            default:
                // Any index outside 0 to 7 ends up here, and throw null raises a
                // NullPointerException.
                throw null;
        }
    }
}

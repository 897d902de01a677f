/*
 * Swaps the fragment shown in one container of a host activity among three top-level screens. Each
 * navigate method reads the activity's current fragment list. It builds and installs a new
 * fragment only when the last entry is not already of the target type. replaceFragment then hands
 * the swap to DialogHelper with the stored container id. The activity and the container id are
 * fixed at construction and shared by every call.
 */
package app.navigation;

import androidx.fragment.app.Fragment;

import com.pelnerel.garvavo.screens.mainscreen.fragments.consultations.ConsultationsFragment;
import com.pelnerel.garvavo.screens.mainscreen.fragments.home.HomeFragment;

import app.profile.ProfileFragment;
import app.common.DialogHelper;

import java.util.List;

import u.s.c.i;

public final class FragmentNavigator implements Navigator {
    public final androidx.fragment.app.FragmentActivity activity;
    /**
     * Id of the view that hosts the swapped fragments; it is passed to every replacement.
     */
    public final int containerId;

    public FragmentNavigator(androidx.fragment.app.FragmentActivity activity, int containerId) {
        i.e(activity, "activity");
        this.activity = activity;
        this.containerId = containerId;
    }

    @Override // app.navigation.Navigator
    public void navigateHome() {
        androidx.fragment.app.FragmentManager fragmentManager = this.activity.getSupportFragmentManager();
        i.d(fragmentManager, "activity.supportFragmentManager");
        List<Fragment> fragments = fragmentManager.getFragments();
        i.d(fragments, "activity.supportFragmentManager.fragments");
        // lastOrNull yields null for an empty list, and null fails instanceof. So on an activity
        // with no fragments the first call installs a HomeFragment, and a repeat call while Home
        // is last does nothing.
        if (!(kotlin.collections.CollectionsKt.lastOrNull(fragments) instanceof HomeFragment)) {
            replaceFragment(new HomeFragment());
        }
    }

    @Override // app.navigation.Navigator
    public void navigateConsultations() {
        androidx.fragment.app.FragmentManager fragmentManager = this.activity.getSupportFragmentManager();
        i.d(fragmentManager, "activity.supportFragmentManager");
        List<Fragment> fragments = fragmentManager.getFragments();
        i.d(fragments, "activity.supportFragmentManager.fragments");
        if (!(kotlin.collections.CollectionsKt.lastOrNull(fragments) instanceof ConsultationsFragment)) {
            replaceFragment(new ConsultationsFragment());
        }
    }

    @Override // app.navigation.Navigator
    public void navigateCallHistory() {
        androidx.fragment.app.FragmentManager fragmentManager = this.activity.getSupportFragmentManager();
        i.d(fragmentManager, "activity.supportFragmentManager");
        List<Fragment> fragments = fragmentManager.getFragments();
        i.d(fragments, "activity.supportFragmentManager.fragments");
        if (!(kotlin.collections.CollectionsKt.lastOrNull(fragments) instanceof ProfileFragment)) {
            replaceFragment(new ProfileFragment());
        }
    }

    /**
     * Fetches the manager from the activity on every call instead of keeping one. The two boolean
     * arguments reach DialogHelper exactly as written.
     */
    public final void replaceFragment(Fragment fragment) {
        androidx.fragment.app.FragmentManager fragmentManager = this.activity.getSupportFragmentManager();
        i.d(fragmentManager, "activity.supportFragmentManager");
        DialogHelper.replaceFragment(fragmentManager, fragment, this.containerId, false, true);
    }
}

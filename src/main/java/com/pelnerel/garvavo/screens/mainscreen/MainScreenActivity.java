/*
 * Wires the bottom navigation to MainPresenter in both directions. Taps on items become presenter
 * calls that switch the fragment in the container. A fragment lifecycle callback checks the item
 * of whichever tab fragment resumes. The starting tab comes from the TAB_ARGS extra, read in
 * onCreate to mark the bar and in createPresenter to tell the presenter; without it the presenter
 * starts on the primary tab.
 */
package com.pelnerel.garvavo.screens.mainscreen;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentContainerView;
import androidx.fragment.app.FragmentManager;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.pelnerel.garvavo.App;
import com.pelnerel.garvavo.screens.mainscreen.fragments.consultations.ConsultationsFragment;
import com.pelnerel.garvavo.screens.mainscreen.fragments.home.HomeFragment;

import java.io.Serializable;

import app.di.ServiceLocator;
import app.garvavo.mainscreen.BottomNavigationTab;
import app.garvavo.mainscreen.MainPresenter;
import app.garvavo.mainscreen.MainView;
import app.garvavo.mainscreen.VisibilityListener;
import app.mvp.MvpView;
import app.mvp.Presenter;
import app.navigation.FragmentNavigator;
import app.profile.ProfileFragment;
import app.ui.base.BaseUnauthorizedFragment;
import app.ui.binding.BottomNavBinding;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import mts2doc.garvavo.R;

/**
 * The main screen: home, consultations and profile tabs in one container, switched by the bottom
 * navigation. The tab fragments report their badges through VisibilityListener. The bar marks the
 * tab that shows, however it was opened, and results of screens started from the activity go on
 * to the tab fragments.
 */
public final class MainScreenActivity extends BaseUnauthorizedFragment<Object, Object, BottomNavBinding>
        implements MvpView, VisibilityListener {
    private static final String TAB_ARGS = "TAB_ARGS";

    public MainScreenActivity() {
        super(R.layout.activity_main_screen);
    }

    /**
     * The tab goes in as a Serializable extra and is read back with getSerializableExtra.
     */
    public static Intent createIntent(Context context, BottomNavigationTab tab) {
        return new Intent(context, MainScreenActivity.class).putExtra(TAB_ARGS, tab);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        BottomNavigationView navigationView = getBinding().navigationView;
        BottomNavigationTab tab = (BottomNavigationTab) getIntent().getSerializableExtra(TAB_ARGS);
        // Runs only on a first start; after recreation the bar keeps its own restored selection.
        // The item is set before the listener is attached, so this marks the bar without calling
        // the presenter, which already gets the tab through its args.
        if (savedInstanceState == null && tab instanceof BottomNavigationTab.SecondaryTab) {
            navigationView.setSelectedItemId(R.id.mainScreenConsultations);
        }
        // Maps each item id to a presenter call under the presenter's own method names. Returning
        // false for an unknown id leaves the selection unchanged.
        navigationView.setOnNavigationItemSelectedListener(item -> {
            MainView presenter = (MainView) getPresenter();
            int id = item.getItemId();
            if (id == R.id.mainScreenHome) {
                presenter.showCalls();
            } else if (id == R.id.mainScreenConsultations) {
                presenter.showContacts();
            } else if (id == R.id.mainScreenProfile) {
                presenter.showHome();
            } else {
                return false;
            }
            return true;
        });
        // false registers for fragments directly in this manager only, not for their child
        // fragments.
        getSupportFragmentManager().registerFragmentLifecycleCallbacks(new FragmentManager.FragmentLifecycleCallbacks() {
            @Override
            public void onFragmentResumed(FragmentManager manager, Fragment fragment) {
                // Any other fragment yields 0 and leaves the bar as it is.
                int item = fragment instanceof HomeFragment ? R.id.mainScreenHome
                        : fragment instanceof ConsultationsFragment ? R.id.mainScreenConsultations
                        : fragment instanceof ProfileFragment ? R.id.mainScreenProfile : 0;
                if (item != 0) {
                    // checks the item without calling the listener, which would open the tab again
                    navigationView.getMenu().findItem(item).setChecked(true);
                }
            }
        }, false);
    }

    /** My clinic and My data are started by the activity: their results go on to the tab that shows. */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every fragment in the manager receives the result, not only the visible one, so each
        // must check the request code.
        for (Fragment fragment : getSupportFragmentManager().getFragments()) {
            fragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public Presenter createPresenter(Serializable state) {
        ServiceLocator diContainer = App.getDiContainer();
        // The router and the FragmentNavigator share this container id, so both act on the same
        // container.
        int containerId = getBinding().fragmentContainer.getId();
        BottomNavigationTab tab = (BottomNavigationTab) getIntent().getSerializableExtra(TAB_ARGS);
        return new MainPresenter(
                state instanceof MainPresenter.State ? (MainPresenter.State) state : null,
                new MainPresenter.Args(tab != null ? tab : BottomNavigationTab.PrimaryTab.INSTANCE),
                diContainer.createRouter(this, null, containerId),
                new FragmentNavigator(this, containerId));
    }

    @Override
    public Function1<LayoutInflater, BottomNavBinding> getBindingInflater() {
        return BindingInflater.INSTANCE;
    }

    @Override
    public MvpView getUi() {
        return this;
    }

    /** Unread messages in tickets: badge on the consultations tab. */
    @Override
    public void onVisibilityChanged(boolean visible) {
        // getOrCreateBadge creates the badge on the first call, and later calls reuse it.
        getBinding().navigationView.getOrCreateBadge(R.id.mainScreenConsultations).setVisible(visible);
    }

    /** Booking not possible yet (no clinic): badge on the profile tab. */
    @Override
    public void onSelectionChanged(boolean canBook) {
        // The badge shows when booking is not possible, so its visibility is the inverse of
        // canBook.
        getBinding().navigationView.getOrCreateBadge(R.id.mainScreenProfile).setVisible(!canBook);
    }

    static final class BindingInflater extends Lambda<BottomNavBinding> implements Function1<LayoutInflater, BottomNavBinding> {
        static final BindingInflater INSTANCE = new BindingInflater();

        BindingInflater() {
            super(1);
        }

        @Override
        public BottomNavBinding invoke(LayoutInflater inflater) {
            // Inflated without a parent. The root must be the ConstraintLayout of
            // activity_main_screen, holding the bar and the container under these ids.
            View root = inflater.inflate(R.layout.activity_main_screen, null, false);
            return new BottomNavBinding((ConstraintLayout) root,
                    (BottomNavigationView) root.findViewById(R.id.bottomNavigationMainScreen),
                    (FragmentContainerView) root.findViewById(R.id.fragmentContainerViewMainScreen));
        }
    }
}

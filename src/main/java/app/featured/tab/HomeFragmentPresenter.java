/*
 * Links the home fragment's tab strip to its pager and turns the fragment's lifecycle into
 * visibility events. Binding adds the tab listener and subscribes to the lifecycle. Unbinding
 * removes the listener, so each bind must be paired with an unbind or a stale listener stays on
 * the tab layout.
 */
package app.featured.tab;

import com.trello.rxlifecycle3.android.FragmentEvent;

import app.featured.NasaHomeFragment;
import mvps.presenter.PresenterManager;

/**
 * Tells the nasa home's presenters when the home is shown (resumed) and hidden (paused), and moves
 * its pager to the bottom tab the user taps (a tap on the shown tab asks its page to reload).
 */
public class HomeFragmentPresenter extends PresenterManager {
    public final NasaHomeFragment fragment;

    public HomeFragmentPresenter(NasaHomeFragment fragment) {
        this.fragment = fragment;
    }

    public final com.google.android.material.tabs.TabLayout.OnTabSelectedListener tabListener =
            new com.google.android.material.tabs.TabLayout.OnTabSelectedListener() {
                @Override
                public void onTabSelected(com.google.android.material.tabs.TabLayout.Tab tab) {
                    // Only moves the pager when it shows another page; passing false skips the
                    // slide animation, so the page switches at once.
                    if (fragment.viewPager.getCurrentItem() != tab.getPosition()) {
                        fragment.viewPager.setCurrentItem(tab.getPosition(), false);
                    }
                }

                @Override
                public void onTabUnselected(com.google.android.material.tabs.TabLayout.Tab tab) {
                }

                @Override
                public void onTabReselected(com.google.android.material.tabs.TabLayout.Tab tab) {
                    fragment.tabInfos.get(tab.getPosition()).page.isLoaded();
                }
            };

    @Override
    public void onUnbind() {
        fragment.tabLayout.removeOnTabSelectedListener(tabListener);
    }

    @Override
    public void onBind() {
        fragment.tabLayout.addOnTabSelectedListener(tabListener);
        // Only RESUME and PAUSE emit; every other lifecycle event is ignored, so visibilityChanges
        // sees true on resume and false on pause.
        disposables.add(fragment.lifecycle().subscribe(event -> {
            if (event == FragmentEvent.RESUME) {
                fragment.visibilityChanges.onNext(true);
            } else if (event == FragmentEvent.PAUSE) {
                fragment.visibilityChanges.onNext(false);
            }
        }));
    }
}

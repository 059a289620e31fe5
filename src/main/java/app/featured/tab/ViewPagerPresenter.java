/*
 * Switches the nasa pager's touch handling as the session's multi-window mode changes: entering
 * disables all touch, leaving hands control back to the fragment's own touch-mode update. The
 * fragment and session state arrive by injection, so they must be filled before onBind runs.
 */
package app.featured.tab;

import androidx.core.view.NasaViewPager;

import com.smile.gifshow.annotation.inject.annotation.Inject;

import app.featured.NasaHomeFragment;
import app.featured.NasaSessionState;
import app.inject.FieldInjector;
import mvps.presenter.PresenterManager;

/**
 * Stops the nasa pager from paging by touch while the home is in multi-window mode, and restores
 * its touch mode after.
 */
public class ViewPagerPresenter extends PresenterManager {
    public final NasaViewPager viewPager;
    @Inject
    public NasaHomeFragment fragment;
    @Inject
    public NasaSessionState sessionState;

    public ViewPagerPresenter(NasaViewPager viewPager) {
        this.viewPager = viewPager;
    }

    @Override
    public void onBind() {
        disposables.add(sessionState.multiWindowModeChanges.subscribe(multiWindow -> {
            if (multiWindow) {
                viewPager.setCustomizedTouch(NasaViewPager.TouchMode.DISABLE_ALL_TOUCH);
            } else {
                fragment.updateTouchMode();
            }
        }));
    }

    @Override
    public Object getObjectByTag(String tag) {
        // Only the "injector" tag yields an object, and each call builds a new FieldInjector.
        return tag.equals("injector") ? new FieldInjector() : null;
    }
}

/*
 * While bound, this presenter follows the host's view pager and passes each newly selected page
 * position to the host, which updates the operation tab's badge.
 */
package app.thanos.base.feature.home.presenter;

import androidx.viewpager.widget.ViewPager;

import com.smile.gifshow.annotation.inject.annotation.Inject;

import app.home.slide.SlideHomeTabHostFragment;
import app.inject.FieldInjector;
import app.inject.InjectorProvider;
import mvps.presenter.PresenterManager;

/** The operation tab's badge animates while another tab shows, and stops once the operation tab is chosen. */
public class OperationPresenter extends PresenterManager implements InjectorProvider {
    @Inject
    public SlideHomeTabHostFragment host;

    public final ViewPager.SimpleOnPageChangeListener pageListener = new ViewPager.SimpleOnPageChangeListener() {
        @Override
        public void onPageSelected(int position) {
            host.setOperationBadgeSelected(position);
        }
    };

    @Override
    public void onBind() {
        // Nothing is reported for the page already showing at bind time; the host hears only of
        // later selections.
        host.viewPager.addOnPageChangeListener(pageListener);
    }

    @Override
    public void onUnbind() {
        // Removing the same listener instance stops the pager from calling into this presenter
        // after unbind.
        host.viewPager.removeOnPageChangeListener(pageListener);
    }

    @Override
    public Object getObjectByTag(String tag) {
        // Only the "injector" tag yields an object, a new field injector each time; any other tag
        // gives null, and getObjectsByTag wraps that result under this class.
        return "injector".equals(tag) ? new FieldInjector() : null;
    }

    @Override
    public java.util.Map<Class, Object> getObjectsByTag(String tag) {
        java.util.Map<Class, Object> map = new java.util.HashMap<>();
        map.put(OperationPresenter.class, getObjectByTag(tag));
        return map;
    }
}

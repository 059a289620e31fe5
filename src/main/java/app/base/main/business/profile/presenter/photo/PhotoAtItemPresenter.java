/*
 * Shows the page's title and keeps it current through one listener, which it adds to the injected
 * set of update listeners on bind and removes on unbind. Each update passes the checked photos,
 * and the title shows their count. Binding resets the title to its plain form with no count.
 */
package app.base.main.business.profile.presenter.photo;

import android.view.View;
import android.widget.TextView;

import com.smile.gifmaker.R;
import com.smile.gifshow.annotation.inject.annotation.Inject;

import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Map;

import app.base.main.business.photos.listener.PhotosUpdateListener;
import app.inject.FieldInjector;
import app.inject.InjectorProvider;
import mvps.presenter.PresenterManager;

/** An @-photo page's title: which photos it lists (shown, type 1, or hidden) and how many are checked. */
public class PhotoAtItemPresenter extends PresenterManager implements InjectorProvider {
    @Inject("BUSINESS_PHOTO_AT_PAGE_TYPE")
    public String pageType;
    @Inject("BUSINESS_AT_PHOTOS_UPDATE_LISTENER")
    public LinkedHashSet<PhotosUpdateListener> updateListeners;
    public TextView titleView;
    /**
     * Kept in a field so the very same object is added on bind and removed on unbind; a fresh
     * lambda each time would not be found in the set on removal.
     */
    public final PhotosUpdateListener listener = checked -> showTitle(checked.size());

    @Override
    public void doBindView(View view) {
        titleView = view.findViewById(R.id.business_photo_at_title);
    }

    @Override
    public void onBind() {
        updateListeners.add(listener);
        showTitle(0);
    }

    @Override
    public void onUnbind() {
        updateListeners.remove(listener);
    }

    /**
     * With 0 checked the plain title shows; otherwise the checked format gets the title and the
     * count, e.g. 3 checked photos on a type "1" page put the shown title and 3 into it. Any type
     * other than "1" uses the hidden title.
     */
    void showTitle(int checked) {
        String title = getContext().getString("1".equals(pageType) ? R.string.business_photo_at_title_shown
                : R.string.business_photo_at_title_hidden);
        titleView.setText(checked == 0 ? title : getContext().getString(R.string.business_photo_at_title_checked, title, checked));
    }

    @Override
    public Object getObjectByTag(String tag) {
        return "injector".equals(tag) ? new FieldInjector() : null;
    }

    @Override
    public Map<Class, Object> getObjectsByTag(String tag) {
        Map<Class, Object> map = new HashMap<>();
        map.put(PhotoAtItemPresenter.class, getObjectByTag(tag));
        return map;
    }
}

/*
 * Puts a photo's caption into the page's caption view, and hides that view when the caption is
 * null or empty. doBindView must find the view before onBind fills it, since onBind reads the
 * field that doBindView sets.
 */
package app.detail.presenter;

import android.view.View;
import android.widget.TextView;

import com.smile.gifmaker.R;
import com.smile.gifshow.annotation.inject.annotation.Inject;
import com.yxcorp.gifshow.entity.QPhoto;

import app.inject.FieldInjector;
import app.inject.InjectorProvider;
import mvps.presenter.PresenterManager;

import java.util.HashMap;
import java.util.Map;

/**
 * Shows a photo's caption on its detail page; a photo without one hides the caption.
 */
public class PhotoTextPresenter extends PresenterManager implements InjectorProvider {
    @Inject
    public QPhoto photo;
    public TextView captionView;

    @Override
    public void doBindView(View view) {
        captionView = view.findViewById(R.id.caption);
    }

    @Override
    public void onBind() {
        // A layout without the caption id leaves captionView null, so binding does nothing for
        // that page.
        if (captionView == null) {
            return;
        }
        String caption = photo.getCaption();
        captionView.setText(caption);
        // GONE rather than INVISIBLE, so an empty caption takes no room in the layout.
        captionView.setVisibility(caption == null || caption.isEmpty() ? View.GONE : View.VISIBLE);
    }

    @Override
    public Object getObjectByTag(String tag) {
        // Only the "injector" tag yields an injector, and each call makes a new one.
        return tag.equals("injector") ? new FieldInjector() : null;
    }

    @Override
    public Map<Class, Object> getObjectsByTag(String tag) {
        Map<Class, Object> map = new HashMap<>();
        map.put(PhotoTextPresenter.class, tag.equals("injector") ? new FieldInjector() : null);
        return map;
    }
}

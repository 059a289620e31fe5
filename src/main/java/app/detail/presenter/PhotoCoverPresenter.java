/*
 * Loads the photo's detail-size cover into the cover view on each bind, with the photo's color as
 * placeholder while the image loads, and hands out a field injector by tag so the photo field is
 * filled.
 */
package app.detail.presenter;

import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.TextView;

import com.smile.gifmaker.R;
import com.smile.gifshow.annotation.inject.annotation.Inject;
import com.yxcorp.gifshow.entity.QPhoto;

import app.inject.FieldInjector;
import app.inject.InjectorProvider;
import mvps.presenter.PresenterManager;
import app.framework.image.request.loader.CoverImageLoader;
import com.yxcorp.gifshow.image.KwaiImageView;
import media.image.CoverImageSize;
import java.util.HashMap;
import java.util.Map;

/**
 * Shows a photo's cover under its player until the video renders.
 */
public class PhotoCoverPresenter extends PresenterManager implements InjectorProvider {
    @Inject
    public QPhoto photo;
    public KwaiImageView coverView;

    @Override
    public void doBindView(View view) {
        coverView = view.findViewById(R.id.photo_cover);
    }

    @Override
    public void onBind() {
        if (coverView != null) {
            // The placeholder is a solid ColorDrawable of the photo's color, shown until the cover
            // image arrives.
            coverView.setPlaceHolderImage(new ColorDrawable(photo.getColor()));
            // Loads from the photo's entity directly, at the DETAIL cover size.
            CoverImageLoader.bindImage(coverView, photo.mEntity, false, CoverImageSize.DETAIL, null, null);
        }
    }

    @Override
    public Object getObjectByTag(String tag) {
        // A new injector on each call; other tags give null.
        return tag.equals("injector") ? new FieldInjector() : null;
    }

    @Override
    public Map<Class, Object> getObjectsByTag(String tag) {
        Map<Class, Object> map = new HashMap<>();
        map.put(PhotoCoverPresenter.class, tag.equals("injector") ? new FieldInjector() : null);
        return map;
    }
}

/*
 * Logs one show event each time the page binds, with the photo id and the like, comment and review
 * counts read at that moment. It also serves a field injector under the "injector" tag.
 */
package app.detail.slide.sidebar;

import com.smile.gifshow.annotation.inject.annotation.Inject;
import com.yxcorp.gifshow.entity.QPhoto;

import app.inject.FieldInjector;
import app.inject.InjectorProvider;
import app.log.ClientLogger;
import mvps.presenter.PresenterManager;

import java.util.HashMap;
import java.util.Map;

/**
 * Logs that a photo's page showed the photo, with its counts at that moment.
 */
public class PhotoStatPresenter extends PresenterManager implements InjectorProvider {
    @Inject
    public QPhoto photo;

    @Override
    public void onBind() {
        // Runs on every bind, so a page bound again logs again; photo is read without a null
        // check, so it must be injected before bind.
        ClientLogger.logShowEvent("PHOTO_DETAIL_STAT", photo.getPhotoId(), photo.numberOfLike(),
                photo.numberOfComments(), photo.numberOfReview());
    }

    @Override
    public Object getObjectByTag(String tag) {
        return tag.equals("injector") ? new FieldInjector() : null;
    }

    @Override
    public Map<Class, Object> getObjectsByTag(String tag) {
        Map<Class, Object> map = new HashMap<>();
        map.put(PhotoStatPresenter.class, tag.equals("injector") ? new FieldInjector() : null);
        return map;
    }
}

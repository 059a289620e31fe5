/*
 * Injects the photo through a field injector handed out by tag, then logs a PHOTO_DETAIL show
 * event with the photo id and author id from onBind.
 */
package app.detail.presenter;

import com.smile.gifshow.annotation.inject.annotation.Inject;
import com.yxcorp.gifshow.entity.QPhoto;

import app.inject.FieldInjector;
import app.inject.InjectorProvider;
import app.log.ClientLogger;
import mvps.presenter.PresenterManager;

import java.util.HashMap;
import java.util.Map;

/**
 * Logs each time a photo's detail page binds its photo.
 */
public class DetailLogPresenter extends PresenterManager implements InjectorProvider {
    @Inject
    public QPhoto photo;

    @Override
    public void onBind() {
        // photo is dereferenced without a null check, so it must be injected before bind.
        ClientLogger.logShowEvent("PHOTO_DETAIL", photo.getPhotoId(), photo.getUserId());
    }

    @Override
    public Object getObjectByTag(String tag) {
        return tag.equals("injector") ? new FieldInjector() : null;
    }

    @Override
    public Map<Class, Object> getObjectsByTag(String tag) {
        Map<Class, Object> map = new HashMap<>();
        // The map always has one key, this class, mapped to null for any tag but "injector".
        map.put(DetailLogPresenter.class, tag.equals("injector") ? new FieldInjector() : null);
        return map;
    }
}

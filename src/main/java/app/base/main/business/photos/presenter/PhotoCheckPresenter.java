/*
 * The injected check set, listeners, manager and page type are shared with the rest of the @-photo
 * page, and onBind points the adapter's check callback and the action button at this presenter.
 * Every check change hands the whole set to the listeners and refreshes the button. A tap sends
 * the checked ids, the current user's id and the page type to the server. On success it clears the
 * checks and the manager's selection, notifies as for a check change, then posts the event; on
 * failure the error goes to the exception handler.
 */
package app.base.main.business.photos.presenter;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.kwai.framework.model.user.QCurrentUser;
import com.smile.gifmaker.R;
import com.smile.gifshow.annotation.inject.annotation.Inject;
import com.yxcorp.gifshow.entity.QPhoto;
import com.yxcorp.gifshow.log.utils.ExceptionHandler;
import com.yxcorp.gifshow.retrofit.service.KwaiApiService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import app.base.main.business.photos.event.PhotosUpdateEvent;
import app.base.main.business.photos.listener.PhotosUpdateListener;
import app.base.main.business.profile.adapter.PhotoAtAdapter;
import app.base.main.business.profile.at.PhotoAtManager;
import app.helper.CommonHelper;
import app.inject.FieldInjector;
import app.inject.InjectorProvider;
import app.singleton.SingletonRegistry;
import mvps.presenter.PresenterManager;

/**
 * An @-photo page's action on its checked photos: hides them from the profile (page type 1) or
 * shows them again (2). Each check tells the page's update listeners and counts on the button;
 * once done, the checks clear and a PhotosUpdateEvent of the page type is posted.
 */
public class PhotoCheckPresenter extends PresenterManager implements InjectorProvider {
    public final PhotoAtAdapter adapter;
    @Inject("BUSINESS_PHOTO_AT_MANAGER")
    public PhotoAtManager photoAtManager;
    @Inject("BUSINESS_PHOTO_AT_PAGE_TYPE")
    public String pageType;
    @Inject("BUSINESS_AT_PHOTOS_UPDATE_LISTENER")
    public LinkedHashSet<PhotosUpdateListener> updateListeners;
    @Inject("BUSINESS_AT_PHOTOS_CHECK_LIST")
    public LinkedHashSet<QPhoto> checkedPhotos;
    public TextView actionButton;

    public PhotoCheckPresenter(PhotoAtAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void doBindView(View view) {
        actionButton = view.findViewById(R.id.business_photo_at_action);
    }

    @Override
    public void onBind() {
        // Replaces any earlier check listener; the photo and flag it gets are ignored because the
        // state is read from checkedPhotos.
        adapter.checkListener = (photo, checked) -> onChecksChanged();
        actionButton.setOnClickListener(v -> applyToChecked());
        updateButton();
    }

    void onChecksChanged() {
        // Iterates a copy so a listener may add or remove listeners during the call.
        for (PhotosUpdateListener listener : new ArrayList<>(updateListeners)) {
            listener.onPhotosUpdate(checkedPhotos);
        }
        updateButton();
    }

    void updateButton() {
        // Page type "1" picks the hide text, anything else the show text, each formatted with the
        // count, e.g. 3 checked photos fill 3 into the string; an empty set disables the button.
        actionButton.setText(getString("1".equals(pageType) ? R.string.business_photo_at_hide : R.string.business_photo_at_show,
                checkedPhotos.size()));
        actionButton.setEnabled(!checkedPhotos.isEmpty());
    }

    void applyToChecked() {
        if (checkedPhotos.isEmpty()) {
            return;
        }
        List<String> ids = new ArrayList<>();
        for (QPhoto photo : checkedPhotos) {
            // Ids follow the set's insertion order and join as "id1,id2".
            ids.add(photo.getPhotoId());
        }
        disposables.add(CommonHelper.mapObservable(SingletonRegistry.get(KwaiApiService.class)
                .updateBusinessAtPhotos(QCurrentUser.ME.getId(), pageType, TextUtils.join(",", ids)))
                .subscribe(result -> {
                    // Cleared before onChecksChanged so listeners and the button see an empty set.
                    checkedPhotos.clear();
                    photoAtManager.selectedItems.clear();
                    onChecksChanged();
                    EventBus.getDefault().post(new PhotosUpdateEvent(pageType));
                }, throwable -> ExceptionHandler.handleException(getContext(), throwable)));
    }

    public String getString(int resId, Object... args) {
        return getContext().getString(resId, args);
    }

    @Override
    public Object getObjectByTag(String tag) {
        // Only the "injector" tag gives an object, a new FieldInjector on each call; other tags
        // give null.
        return "injector".equals(tag) ? new FieldInjector() : null;
    }

    @Override
    public Map<Class, Object> getObjectsByTag(String tag) {
        Map<Class, Object> map = new HashMap<>();
        map.put(PhotoCheckPresenter.class, getObjectByTag(tag));
        return map;
    }
}

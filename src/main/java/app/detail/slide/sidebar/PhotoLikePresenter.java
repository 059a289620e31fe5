/*
 * Keeps the like button's selection and the count text in step with the photo, and sends a like or
 * unlike on a tap. onBind draws the state and wires the tap. toggleLike sends through
 * LikePhotoHelper, guarded by the sending flag, and redraws on the main thread when the server
 * answers. An EventBus subscription, registered in onCreate and dropped in onDestroy, redraws when
 * an update event for this same photo comes from elsewhere.
 */
package app.detail.slide.sidebar;

import android.view.View;
import android.widget.TextView;

import com.smile.gifmaker.R;
import com.smile.gifshow.annotation.inject.annotation.Inject;
import com.yxcorp.gifshow.entity.QPhoto;
import com.yxcorp.gifshow.log.utils.ExceptionHandler;
import com.yxcorp.gifshow.operations.LikePhotoHelper;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.event.PhotoUpdateEvent;
import app.inject.FieldInjector;
import app.inject.InjectorProvider;
import app.utility.StringUtils2;
import io.reactivex.android.schedulers.AndroidSchedulers;
import mvps.presenter.PresenterManager;

import java.util.HashMap;
import java.util.Map;

/**
 * The like button of a photo's page: selected while the viewer likes the photo; a tap likes it
 * (or takes the like back) through the server and shows the new count.
 */
public class PhotoLikePresenter extends PresenterManager implements InjectorProvider {
    @Inject
    public QPhoto photo;
    public View likeButton;
    public TextView likeCountView;
    /**
     * True from the moment a request goes out until its answer or error comes back; taps in
     * between return at once, so requests never overlap.
     */
    public boolean sending;

    @Override
    public void doBindView(View view) {
        likeButton = view.findViewById(R.id.like_button);
        likeCountView = view.findViewById(R.id.like_count);
    }

    @Override
    public void onCreate() {
        EventBus.getDefault().register(this);
    }

    @Override
    public void onBind() {
        updateLikeState();
        if (likeButton != null) {
            likeButton.setOnClickListener(v -> toggleLike());
        }
    }

    public void toggleLike() {
        if (sending) {
            return;
        }
        sending = true;
        // The liked state at tap time goes to send; results are observed on the main thread
        // because both handlers touch views or the flag.
        disposables.add(new LikePhotoHelper(photo, "PHOTO_DETAIL", "").send(photo.isLiked())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(liked -> {
                    sending = false;
                    updateLikeState();
                }, error -> {
                    // Cleared on error too; otherwise one failed request would leave every later
                    // tap ignored.
                    sending = false;
                    ExceptionHandler.handleException(getActivity(), error);
                }));
    }

    public void updateLikeState() {
        if (likeButton != null) {
            likeButton.setSelected(photo.isLiked());
        }
        if (likeCountView != null) {
            likeCountView.setText(StringUtils2.formatCount(photo.numberOfLike()));
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(PhotoUpdateEvent event) {
        // Events for other photos are ignored; the photo's equals decides what counts as the same
        // one.
        if (photo != null && photo.equals(event.photo)) {
            updateLikeState();
        }
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
    }

    @Override
    public Object getObjectByTag(String tag) {
        return tag.equals("injector") ? new FieldInjector() : null;
    }

    @Override
    public Map<Class, Object> getObjectsByTag(String tag) {
        Map<Class, Object> map = new HashMap<>();
        // Builds the injector inline instead of calling getObjectByTag, with the same result: one
        // entry keyed by this class.
        map.put(PhotoLikePresenter.class, tag.equals("injector") ? new FieldInjector() : null);
        return map;
    }
}

/*
 * Fills the author name, like count and play count views on bind, and refreshes the two counts
 * whenever the event bus posts a PhotoUpdateEvent for an equal photo. It registers with the
 * default bus in onCreate and unregisters in onDestroy, so events can arrive between bindings; the
 * photo null check covers that window. Counts are read from the photo object each time, so an
 * event only triggers a reread.
 */
package app.detail.presenter;

import android.view.View;
import android.widget.TextView;

import com.smile.gifmaker.R;
import com.smile.gifshow.annotation.inject.annotation.Inject;
import com.yxcorp.gifshow.entity.QPhoto;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.event.PhotoUpdateEvent;
import app.inject.FieldInjector;
import app.inject.InjectorProvider;
import app.utility.StringUtils2;
import app.v2.musicstation.PhotoDetailUtils;
import mvps.presenter.PresenterManager;

import java.util.HashMap;
import java.util.Map;

/**
 * Shows a photo's author and its counts (likes, plays) on its detail page, and keeps the counts
 * up to date as the photo changes.
 */
public class PhotoInfoPresenter extends PresenterManager implements InjectorProvider {
    @Inject
    public QPhoto photo;
    public TextView userNameView;
    public TextView likeCountView;
    public TextView viewCountView;

    @Override
    public void doBindView(View view) {
        userNameView = view.findViewById(R.id.user_name);
        likeCountView = view.findViewById(R.id.like_count);
        viewCountView = view.findViewById(R.id.view_count);
    }

    @Override
    public void onCreate() {
        // Paired with the unregister in onDestroy; registering the same object twice without
        // unregistering makes the bus throw.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onBind() {
        if (userNameView != null) {
            userNameView.setText(photo.getUserName());
        }
        updateCounts();
    }

    public void updateCounts() {
        if (likeCountView != null) {
            // Each view is optional; a layout lacking one skips that count.
            likeCountView.setText(StringUtils2.formatCount(photo.numberOfLike()));
        }
        if (viewCountView != null) {
            // the plays as the photo's watched label writes them ("1.9k plays")
            viewCountView.setText(PhotoDetailUtils.formatLikeCountText(getContext(), photo.isImageType(), photo.numberOfReview()));
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(PhotoUpdateEvent event) {
        // Equality, not identity, decides a match, so an updated copy of the same photo refreshes
        // this page.
        if (photo != null && photo.equals(event.photo)) {
            updateCounts();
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
        map.put(PhotoInfoPresenter.class, tag.equals("injector") ? new FieldInjector() : null);
        return map;
    }
}

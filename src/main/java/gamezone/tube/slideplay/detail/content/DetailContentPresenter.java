/*
 * Fills an episode page's content. A child presenter plays the video, and binding writes the
 * photo's author name and caption into their text views.
 */
package gamezone.tube.slideplay.detail.content;

import android.widget.TextView;

import com.smile.gifmaker.R;
import com.smile.gifshow.annotation.inject.annotation.Inject;
import com.yxcorp.gifshow.detail.OldPhotoDetailParam;
import com.yxcorp.gifshow.entity.QPhoto;

import app.detail.slide.sidebar.PhotoVideoPresenter;
import app.inject.FieldInjector;
import mvps.presenter.PresenterManager;

/** An episode page's content: its video (on the page's player) and the photo's author and caption. */
public class DetailContentPresenter extends PresenterManager {
    @Inject
    public OldPhotoDetailParam photoParams;

    /**
     * The video is left to PhotoVideoPresenter, which is added here as a child presenter.
     */
    public DetailContentPresenter() {
        add(new PhotoVideoPresenter());
    }

    @Override
    public void onBind() {
        // A photo without a user shows an empty author name instead of failing.
        QPhoto photo = photoParams.mPhoto;
        ((TextView) getRootView().findViewById(R.id.tube_detail_author)).setText(photo.getUser() != null ? photo.getUser().getName() : "");
        ((TextView) getRootView().findViewById(R.id.tube_detail_caption)).setText(photo.getCaption());
    }

    @Override
    public Object getObjectByTag(String tag) {
        // Each "injector" lookup gets a new FieldInjector; any other tag gets null.
        return "injector".equals(tag) ? new FieldInjector() : null;
    }
}

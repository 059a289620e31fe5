package sydabex.tube.slideplay.detail.content;

import android.widget.TextView;

import com.smile.gifmaker.R;
import com.smile.gifshow.annotation.inject.annotation.Inject;
import com.yxcorp.gifshow.detail.OldPhotoDetailParam;
import com.yxcorp.gifshow.entity.QPhoto;

import app.inject.FieldInjector;
import mvps.presenter.PresenterManager;

/** An episode page's content under its video: the author and the caption of the photo. */
public class DetailContentPresenter extends PresenterManager {
    @Inject
    public OldPhotoDetailParam photoParams;

    @Override
    public void onBind() {
        QPhoto photo = photoParams.mPhoto;
        ((TextView) getRootView().findViewById(R.id.tube_detail_author)).setText(photo.getUser() != null ? photo.getUser().getName() : "");
        ((TextView) getRootView().findViewById(R.id.tube_detail_caption)).setText(photo.getCaption());
    }

    @Override
    public Object getObjectByTag(String tag) {
        return "injector".equals(tag) ? new FieldInjector() : null;
    }
}

/*
 * Runs once the guide's image load settles, whether it succeeded or failed. It shows the close
 * button and then starts the video over the image when a video URL exists.
 */
package magicguide;

import android.graphics.drawable.Animatable;
import android.view.View;

import com.facebook.drawee.controller.BaseControllerListener;
import com.yxcorp.gifshow.image.KwaiImageView;
import com.yxcorp.gifshow.model.MagicEmoji.MagicFace;

import app.utility.StringUtils2;

/**
 * Once the guide's picture is there, its video (if any) starts playing over it; the close button
 * shows either way.
 */
public class GuideImageCallback extends BaseControllerListener<Object> {
    public final MagicGuidePresenter presenter;
    public final KwaiImageView imageView;
    public final String videoUrl;
    public final MagicFace magicFace;
    public final View closeButton;

    public GuideImageCallback(MagicGuidePresenter presenter, KwaiImageView imageView, String videoUrl, MagicFace magicFace, View closeButton) {
        this.presenter = presenter;
        this.imageView = imageView;
        this.videoUrl = videoUrl;
        this.magicFace = magicFace;
        this.closeButton = closeButton;
    }

    @Override
    public void onFinalImageSet(String id, Object imageInfo, Animatable animatable) {
        onImageDone();
    }

    @Override
    public void onFailure(String id, Throwable throwable) {
        // A failed image still shows the close button and starts the video, so the user can always
        // close the guide.
        onImageDone();
    }

    void onImageDone() {
        if (closeButton != null) {
            closeButton.setVisibility(View.VISIBLE);
        }
        // Playback needs the guide to be still attached and no player to exist yet, so a repeated
        // call does not start a second player. The play count comes from the face's guide params.
        if (!StringUtils2.isEmpty((CharSequence) videoUrl) && presenter.guideView != null && presenter.mediaPlayer == null) {
            presenter.playVideo(videoUrl, magicFace.mMagicGuideParams.mPlayCount);
        }
    }
}

/*
 * Shows the close button once its custom image has loaded. It is used only for the picture-only
 * style with a PressedImageView close button.
 */
package magicguide;

import android.graphics.drawable.Animatable;
import android.view.View;

import com.facebook.drawee.controller.BaseControllerListener;
import com.yxcorp.gifshow.image.KwaiImageView;
import com.yxcorp.gifshow.model.MagicEmoji.MagicFace;

/**
 * The picture-only guide's close button shows once its own picture is there.
 */
public class CloseButtonImageCallback extends BaseControllerListener<Object> {
    public final MagicGuidePresenter presenter;
    public final View closeButton;
    public final KwaiImageView imageView;
    public final String videoUrl;
    public final MagicFace magicFace;

    public CloseButtonImageCallback(MagicGuidePresenter presenter, View closeButton, KwaiImageView imageView, String videoUrl, MagicFace magicFace) {
        this.presenter = presenter;
        this.closeButton = closeButton;
        this.imageView = imageView;
        this.videoUrl = videoUrl;
        this.magicFace = magicFace;
    }

    /**
     * Only a successful load shows the button. A failed load leaves its visibility unchanged by
     * this listener.
     */
    @Override
    public void onFinalImageSet(String id, Object imageInfo, Animatable animatable) {
        closeButton.setVisibility(View.VISIBLE);
    }
}

/*
 * Forwards cover image load failures from the Fresco controller to the video presenter, which
 * hides its spinner; every other controller callback keeps BaseControllerListener's empty default.
 */
package app.story.detail.video;

import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.imagepipeline.image.ImageInfo;

/** A cover that fails to load leaves no spinner behind. */
public class ImageControllerListener extends BaseControllerListener<ImageInfo> {
    private final StoryVideoPresenter presenter;

    public ImageControllerListener(StoryVideoPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onFailure(String id, Throwable throwable) {
        presenter.setLoadingVisible(false);
    }
}

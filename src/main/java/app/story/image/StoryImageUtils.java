package app.story.image;

import com.facebook.drawee.drawable.ScalingUtils;

/** How a story's cover is scaled: it fills the page, centred. */
public final class StoryImageUtils {
    public static final ScalingUtils.ScaleType COVER_SCALE_TYPE = ScalingUtils.ScaleType.CENTER_CROP;

    private StoryImageUtils() {
    }
}

package app.detail;

import androidx.annotation.Nullable;

import com.yxcorp.gifshow.entity.QPhoto;

/** How a photo is laid out on its detail page. */
public class PhotoLayoutUtils {
    /** A video photo taller than wide fills the screen; other photos sit in their frame. */
    public static boolean isFullScreenPhoto(@Nullable QPhoto photo) {
        return photo != null && photo.isVideoType() && photo.getWidth() > 0 && photo.getHeight() > photo.getWidth();
    }
}

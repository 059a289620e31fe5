package app.main.core.project.util;

import com.yxcorp.gifshow.entity.QPhoto;

/** Who may see a photo. */
public final class ProjectPhotos {
    private ProjectPhotos() {
    }

    /** A public photo is visible; a private one only when private ones count. */
    public static boolean isVisible(QPhoto photo, boolean includePrivate) {
        return photo != null && (photo.isPublic() || includePrivate);
    }
}

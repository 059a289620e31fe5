package app.comment;

import com.kuaishou.android.model.mix.ImageMeta;
import com.yxcorp.gifshow.entity.QPhoto;

/** Photo facts the comment panels go by. */
public final class PhotoCommentHelper {
    private PhotoCommentHelper() {
    }

    /** A long photo: an atlas whose pictures, put one under another, are taller than they are wide. */
    public static boolean isLongPhoto(QPhoto photo) {
        ImageMeta.AtlasCoverSize[] sizes = photo != null ? photo.getAtlasSizes() : null;
        if (sizes == null || sizes.length == 0) {
            return false;
        }
        float height = 0;
        float width = 0;
        for (ImageMeta.AtlasCoverSize size : sizes) {
            height += size.mHeight;
            width = Math.max(width, size.mWidth);
        }
        return height > width;
    }
}

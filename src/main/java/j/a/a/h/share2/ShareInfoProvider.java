package j.a.a.h.share2;

import androidx.annotation.Nullable;

import com.google.gson.JsonObject;
import com.yxcorp.gifshow.entity.QPhoto;

/** What a share's log tells of the photo shared: its id, author and exp tag. */
public final class ShareInfoProvider {
    private final QPhoto photo;

    private ShareInfoProvider(QPhoto photo) {
        this.photo = photo;
    }

    /** Null when no photo is shared (a page's or a tag's share). */
    @Nullable
    public static ShareInfoProvider fromPhoto(QPhoto photo) {
        return photo == null || photo.mEntity == null ? null : new ShareInfoProvider(photo);
    }

    public String build() {
        JsonObject info = new JsonObject();
        info.addProperty("photo_id", photo.getPhotoId());
        info.addProperty("author_id", photo.getUserId());
        info.addProperty("exp_tag", photo.getExpTag());
        return info.toString();
    }
}

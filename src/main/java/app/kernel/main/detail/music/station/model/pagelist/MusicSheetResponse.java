package app.kernel.main.detail.music.station.model.pagelist;

import com.google.gson.annotations.JsonAdapter;
import com.google.gson.annotations.SerializedName;
import com.yxcorp.gifshow.entity.QPhoto;
import com.yxcorp.gifshow.entity.QPhotoListDeserializer;

import java.util.List;

/** A page of a music sheet's songs (their photos), its name, and where the next page starts (none: the last). */
public class MusicSheetResponse {
    @SerializedName("name")
    public String mName;
    @SerializedName("photos")
    @JsonAdapter(QPhotoListDeserializer.class)
    public List<QPhoto> mPhotos;
    @SerializedName("pcursor")
    public String mCursor;

    public boolean hasMore() {
        return mCursor != null && !mCursor.isEmpty() && !"no_more".equals(mCursor);
    }
}

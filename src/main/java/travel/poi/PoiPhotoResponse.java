package travel.poi;

import com.google.gson.annotations.JsonAdapter;
import com.google.gson.annotations.SerializedName;
import com.yxcorp.gifshow.entity.QPhoto;
import com.yxcorp.gifshow.entity.QPhotoListDeserializer;

import java.util.List;

/**
 * A page of a POI's photos, the photos folded behind a card (first page only), and where the next
 * page starts.
 */
public class PoiPhotoResponse {
    @SerializedName("photos")
    @JsonAdapter(QPhotoListDeserializer.class)
    public List<QPhoto> mPhotos;
    @SerializedName("folded")
    @JsonAdapter(QPhotoListDeserializer.class)
    public List<QPhoto> mFolded;
    @SerializedName("pcursor")
    public String mCursor;

    public boolean hasMore() {
        return mCursor != null && !mCursor.isEmpty() && !"no_more".equals(mCursor);
    }
}

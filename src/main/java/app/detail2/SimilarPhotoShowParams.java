package app.detail2;

import com.yxcorp.gifshow.entity.QPhoto;

import kotlin.Pair;

/** The params of a similar photo's show log: the photo shown and its list's load. */
public class SimilarPhotoShowParams {
    public final QPhoto photo;

    public SimilarPhotoShowParams(QPhoto photo) {
        this.photo = photo;
    }

    @SuppressWarnings("unchecked")
    public Pair<String, ?>[] toParams() {
        return new Pair[]{new Pair<>("photo_id", photo.getPhotoId()), new Pair<>("llsid", photo.getListLoadSequenceID())};
    }
}

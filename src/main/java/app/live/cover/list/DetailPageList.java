package app.live.cover.list;

import com.yxcorp.gifshow.entity.QPhoto;

/** The list a live card is shown in, from which a stream the viewer reduced is taken out. */
public interface DetailPageList {
    void removePhoto(QPhoto photo);
}

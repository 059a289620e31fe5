package app.detail.touch;

import com.yxcorp.gifshow.entity.QPhoto;

/** Asks the photo's page to open its comments; openFrom is where the request came from (1: the caption). */
public class ShowCommentEvent {
    public final QPhoto photo;
    public final int openFrom;

    public ShowCommentEvent(int openFrom) {
        this(null, openFrom);
    }

    public ShowCommentEvent(QPhoto photo, int openFrom) {
        this.photo = photo;
        this.openFrom = openFrom;
    }
}

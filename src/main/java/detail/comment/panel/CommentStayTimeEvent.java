package detail.comment.panel;

import com.yxcorp.gifshow.entity.QPhoto;

/** The comment panel of a photo came into view (type 1) or left it (type 2). */
public class CommentStayTimeEvent {
    public final QPhoto photo;
    public final int type;

    public CommentStayTimeEvent(QPhoto photo, int type) {
        this.photo = photo;
        this.type = type;
    }
}

package app.detail.touch;

import com.kuaishou.android.model.mix.QComment;
import com.yxcorp.gifshow.entity.QPhoto;

/** A comment of a photo was sent, added, failed, changed or deleted on the page of one activity. */
public class CommentEvent {
    public final int activityHashCode;
    public final int activityHash;
    public final QPhoto photo;
    public final QPhoto mPhoto;
    public final QComment comment;
    public final CommentEventType type;

    public CommentEvent(int activityHashCode, QPhoto photo, QComment comment, CommentEventType type) {
        this.activityHashCode = activityHashCode;
        this.activityHash = activityHashCode;
        this.photo = photo;
        this.mPhoto = photo;
        this.comment = comment;
        this.type = type;
    }

    public enum CommentEventType {
        SEND, ADD, ADD_FAIL, UPDATE, DELETE
    }
}

package app.comment.event;

import androidx.annotation.Nullable;

import com.kuaishou.android.model.mix.QComment;
import com.kwai.framework.model.user.User;
import com.yxcorp.gifshow.entity.QPhoto;

/** A draft an editor left for a photo's comment box: its text, the comment it answers and its extras. */
public class CommentDraftEvent {
    public final QPhoto photo;
    public final String text;
    @Nullable
    public final QComment comment;
    @Nullable
    public final User replyTarget;
    @Nullable
    public final Object extra;

    public CommentDraftEvent(QPhoto photo, String text, @Nullable QComment comment, @Nullable User replyTarget, @Nullable Object extra) {
        this.photo = photo;
        this.text = text;
        this.comment = comment;
        this.replyTarget = replyTarget;
        this.extra = extra;
    }

    @Nullable
    public Object getExtra() {
        return extra;
    }
}

package app.detail;

import android.app.Activity;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.kuaishou.android.model.mix.QComment;
import com.yxcorp.gifshow.entity.QPhoto;

import app.comment.context.CommentContext;

/**
 * The comment box of a photo's comment list: what is written in it (kept in the list's draft and
 * shown in its editor view), the comment it answers, its hint and how it is laid out.
 */
public class CommentEditHolderHelper {
    @Nullable
    public final Activity activity;
    public final QPhoto photo;
    @Nullable
    public final CommentContext commentContext;
    /** The theme the floating editor opens with, and its day/night style flags. */
    public final int themeResId;
    public final int flags;
    @Nullable
    public TextView editorView;
    public final LayoutOptions layoutOptions = new LayoutOptions();
    public boolean enabled;
    public boolean floatStyle;
    public boolean nasaStyle;
    public boolean hintUpdated;
    @Nullable
    public Object emotion;
    @Nullable
    public Object attachment;
    @Nullable
    public String extras;
    @Nullable
    public QComment replyComment;

    /** Where the editor sits over the page. */
    public static class LayoutOptions {
        public int offset;
    }

    public CommentEditHolderHelper(@Nullable Activity activity, QPhoto photo, @Nullable CommentContext commentContext, int themeResId, int flags) {
        this.activity = activity;
        this.photo = photo;
        this.commentContext = commentContext;
        this.themeResId = themeResId;
        this.flags = flags;
    }

    public void setText(CharSequence text) {
        if (editorView != null) {
            editorView.setText(text);
        }
        if (commentContext != null) {
            commentContext.setText(text);
        }
    }

    public void updateHint(String hint) {
        if (editorView != null) {
            editorView.setHint(hint);
        }
    }

    public void setExtras(@Nullable String extras) {
        this.extras = extras;
    }
}

package app.detail.touch;

import androidx.annotation.Nullable;

import com.kuaishou.android.model.mix.QComment;

/** Asks a thanos slide page to open its comments panel, at a comment if given; openFrom says from where. */
public class ShowCommentDialogEvent {
    @Nullable
    public final QComment comment;
    public final int openFrom;

    public ShowCommentDialogEvent(@Nullable QComment comment, int openFrom) {
        this.comment = comment;
        this.openFrom = openFrom;
    }
}

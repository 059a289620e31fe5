package app.detail2;

import android.widget.TextView;

/** Tapped while the photo takes no comments: the comment box's hint says so. */
public class ClearClick extends ClosedCommentToast {
    public ClearClick(TextView textView) {
        super(textView);
    }
}

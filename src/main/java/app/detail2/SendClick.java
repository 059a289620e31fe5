package app.detail2;

import android.widget.TextView;

/** Tapped while the photo takes no comments: the comment box's hint says so. */
public class SendClick extends ClosedCommentToast {
    public SendClick(TextView textView) {
        super(textView);
    }
}

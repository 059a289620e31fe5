/*
 * Sets the comment hint on the inflated bar's photo_comment view, which must be a TextView for the
 * cast.
 */
package app.photodetail.comment;

import android.view.View;
import android.widget.TextView;

import com.smile.gifmaker.R;
import com.yxcorp.gifshow.widget.ViewStubInflater2;

/** The bottom comment bar, once inflated, asks for a comment. */
public class CommentStubInflateListener implements ViewStubInflater2.InflateListener {
    /**
     * It holds no state, so one shared instance serves every bar.
     */
    public static final CommentStubInflateListener INSTANCE = new CommentStubInflateListener();

    @Override
    public void onInflate(View view) {
        ((TextView) view.findViewById(R.id.photo_comment)).setHint(R.string.photo_comment_hint);
    }
}

package app.detail2;

import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

/** A comment control tapped while the photo takes no comments: the box's hint says why. */
class ClosedCommentToast implements View.OnClickListener {
    private final TextView textView;

    ClosedCommentToast(TextView textView) {
        this.textView = textView;
    }

    @Override
    public void onClick(View view) {
        Toast.makeText(view.getContext(), textView.getHint(), Toast.LENGTH_SHORT).show();
    }
}

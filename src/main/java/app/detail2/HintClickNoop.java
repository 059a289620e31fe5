package app.detail2;

import android.view.View;

/** The comment box's tap while the photo takes no comments: nothing opens. */
public class HintClickNoop implements View.OnClickListener {
    @Override
    public void onClick(View view) {
    }
}

package app.live.more;

import android.view.View;

/** One item of the room's "more" panel: its visibility (a View constant) and its tap. */
public class MoreItemState {
    public int visibility;
    public View.OnClickListener clickListener;

    public MoreItemState(int visibility, View.OnClickListener clickListener) {
        this.visibility = visibility;
        this.clickListener = clickListener;
    }
}

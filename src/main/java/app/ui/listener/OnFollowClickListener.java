package app.ui.listener;

import android.view.View;

/** A tap on a follow control: it follows or unfollows what the control is about. */
public interface OnFollowClickListener extends View.OnClickListener {
}

package app.follow.selector;

import android.content.DialogInterface;

import com.yxcorp.gifshow.widget.HomePostPromotionBubbleController;

/**
 * The selector guide's bubble went away: other home bubbles may show again.
 */
public class GuideBubbleListener implements DialogInterface.OnDismissListener {
    public static final GuideBubbleListener INSTANCE = new GuideBubbleListener();

    @Override
    public void onDismiss(DialogInterface dialog) {
        HomePostPromotionBubbleController.bubbleShowing = false;
    }
}

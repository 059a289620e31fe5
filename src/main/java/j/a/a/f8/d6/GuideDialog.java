package j.a.a.f8.d6;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;

import j.e0.t.c.l.c.GuidePanel;

/**
 * Builds a guide panel of a type and style: a style dims the page unless it is a bubble, and a
 * guide taps away.
 */
public class GuideDialog extends GuidePanel.Builder {
    public int type;
    public DialogStyle style = DialogStyle.DEFAULT;
    /** Hears the guide's view being bound. */
    public Object onViewBindListener;

    public GuideDialog(Activity activity) {
        super(activity);
    }

    public GuideDialog setType(int type) {
        this.type = type;
        popupType = String.valueOf(type);
        return this;
    }

    /** Applies the style: guides dim the page and close on a tap, bubbles do not dim. */
    public GuideDialog applyStyle() {
        dismissOnClick = true;
        background = style == DialogStyle.REWARD_BUBBLE ? null : new ColorDrawable(0x99000000);
        return this;
    }
}

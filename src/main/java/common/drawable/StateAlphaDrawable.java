package common.drawable;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;

/** One drawable drawn at another alpha in each state (pressed lighter, say). */
public class StateAlphaDrawable extends StateListDrawable {
    private final Context context;
    private final int drawableRes;

    public StateAlphaDrawable(Context context, int drawableRes) {
        this.context = context;
        this.drawableRes = drawableRes;
    }

    /** The drawable at alpha (0-255) in the states; exitFade says nothing here but is kept by callers. */
    public void addState(int[] states, int alpha, boolean exitFade) {
        Drawable drawable = context.getResources().getDrawable(drawableRes, context.getTheme()).mutate();
        drawable.setAlpha(alpha);
        addState(states, drawable);
    }
}

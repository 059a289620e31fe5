package app.drawable;

import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;

import com.kuaishou.ax2c.IAttrHost;

/**
 * Builds a view's background from its state selector attributes: each state's drawable (or
 * colour) from the selector attribute of that state.
 */
public class SelectorDrawableBuilder {
    public final IAttrHost backgroundAttrs;
    public final IAttrHost selectorAttrs;
    public final IAttrHost styleAttrs;
    public final IAttrHost effectAttrs;

    public SelectorDrawableBuilder(IAttrHost backgroundAttrs, IAttrHost selectorAttrs, IAttrHost styleAttrs,
            IAttrHost effectAttrs) {
        this.backgroundAttrs = backgroundAttrs;
        this.selectorAttrs = selectorAttrs;
        this.styleAttrs = styleAttrs;
        this.effectAttrs = effectAttrs;
    }

    /** Adds the state with the drawable, or else the colour, the selector attribute at index gives. */
    public void addState(IAttrHost background, IAttrHost selector, StateListDrawable states, int index, int state) {
        Drawable drawable = selector.getDrawable(index);
        if (drawable == null) {
            drawable = new ColorDrawable(selector.getColor(index, 0));
        }
        states.addState(new int[]{state}, drawable);
    }
}

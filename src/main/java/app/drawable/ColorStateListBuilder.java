package app.drawable;

import android.content.res.ColorStateList;
import com.kuaishou.ax2c.IAttrHost;

/**
 * Builds a text colour list: from the colours of styled state attributes, one state each, or from
 * a default colour and the colour shown while selected.
 */
public class ColorStateListBuilder {
    public IAttrHost attrs;
    public int[][] states;
    public int[] colors;
    public int selectedColor;
    private int defaultColor;
    private int count;

    public ColorStateListBuilder() {
    }

    public ColorStateListBuilder(IAttrHost attrs) {
        this.attrs = attrs;
    }

    /** Adds the state with the colour the attribute holds. */
    public void addState(IAttrHost attrs, int attr, int state) {
        states[count] = new int[]{state};
        colors[count] = attrs.getColor(attr, 0);
        count++;
    }

    public void setDefaultColor(int color) {
        this.defaultColor = color;
    }

    /** The selected colour while selected, the default colour otherwise. */
    public ColorStateList build() {
        return new ColorStateList(new int[][]{{android.R.attr.state_selected}, {}},
                new int[]{selectedColor, defaultColor});
    }
}

package gamezone.model;

import android.content.res.ColorStateList;

/**
 * The colours of the game zone feeds' tab texts: selected and not.
 */
public class RankTabStyle {
    public int selectedTextColor;
    public int textColor;

    public ColorStateList getTabTextColorStateList() {
        return new ColorStateList(new int[][]{{android.R.attr.state_selected}, {}},
                new int[]{selectedTextColor, textColor});
    }
}

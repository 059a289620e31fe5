/*
 * Builds a tab title as a padded TextView tagged with its id. Highlights one title in a strip by
 * matching text, and recolours every TextView child.
 */
package app.sku.widget;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.smile.gifmaker.R;

/** A goods tab's title in the strip; the selected tab's title is highlighted. */
public class TabView {
    public final TextView titleView;
    public final String id;

    public TabView(Context context, String id) {
        this.id = id;
        titleView = new TextView(context);
        titleView.setTag(id);
        // The padding values are pixels: 24 on the left and right, 8 on the top and bottom.
        titleView.setPadding(24, 8, 24, 8);
        titleView.setTextColor(context.getResources().getColor(R.color.business_sku_tab_normal));
    }

    /** Highlights the tab titled name and clears the others. */
    public static void highlightTab(LinearLayout container, String name, Activity activity) {
        for (int i = 0; i < container.getChildCount(); i++) {
            View child = container.getChildAt(i);
            if (child instanceof TextView) {
                // Tabs match by displayed text, not by id. A null name selects nothing, and two
                // tabs with the same title are both selected.
                boolean selected = name != null && name.contentEquals(((TextView) child).getText());
                child.setSelected(selected);
                ((TextView) child).setTextColor(activity.getResources().getColor(
                        selected ? R.color.business_sku_tab_selected : R.color.business_sku_tab_normal));
            }
        }
    }
}

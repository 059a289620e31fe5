package app.sku.widget;

import android.view.View;

/** A goods tab's title tap: hands the tab to its action. */
public class TabClickListener implements View.OnClickListener {
    public interface Action {
        void onTabClick(TabView tab);
    }

    public final TabView tab;
    public final Action action;

    public TabClickListener(TabView tab, Action action) {
        this.tab = tab;
        this.action = action;
    }

    @Override
    public void onClick(View v) {
        action.onTabClick(tab);
    }
}

package gamecenter.host;

import android.view.View;
import android.view.ViewGroup;

/**
 * Colours the game center's tabs once a page's view joins the pager, so the first page's
 * colours apply as soon as it is there.
 */
public class ChildChangeListener implements ViewGroup.OnHierarchyChangeListener {
    public final GameCenterTabHostFragment host;

    public ChildChangeListener(GameCenterTabHostFragment host) {
        this.host = host;
    }

    @Override
    public void onChildViewAdded(View parent, View child) {
        host.onPageSelected2(host.getCurrentPosition());
    }

    @Override
    public void onChildViewRemoved(View parent, View child) {
    }
}

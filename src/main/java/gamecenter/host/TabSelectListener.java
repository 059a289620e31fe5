package gamecenter.host;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import org.greenrobot.eventbus.EventBus;

import app.gamecenter.event.GameVisibilityEvent;

/**
 * Follows the game center's pager: the selected tab's hint is consumed when it is left, the
 * tabs and status bar take the new tab's colours, and the game parts are shown again.
 */
public class TabSelectListener implements ViewPager.OnPageChangeListener {
    public final GameCenterTabHostFragment host;
    public final View rootView;

    public TabSelectListener(GameCenterTabHostFragment host, View rootView) {
        this.host = host;
        this.rootView = rootView;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        host.consumeTabHint();
        host.currentPosition = position;
        host.onPageSelected2(position);
        EventBus.getDefault().post(new GameVisibilityEvent(true));
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}

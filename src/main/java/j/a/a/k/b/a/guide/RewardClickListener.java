/*
 * Panel callbacks for the reward bubble that act only on show. There they mark the presenter and
 * update two stored preferences, while clicks and dismissals do nothing.
 */
package j.a.a.k.b.a.guide;

import app.helper.CommonHelper;
import app.prefs2.AppPreferences;
import j.e0.t.c.l.c.GuidePanel;

/** The reward bubble showed: it is counted, with its time, against the bubble's limits. */
public class RewardClickListener implements GuidePanel.PanelListener {
    private final RewardBubblePresenter presenter;

    public RewardClickListener(RewardBubblePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onPanelShow() {
        // The flag lives on the presenter, so the presenter can read it after the panel reports
        // its show.
        presenter.bubbleShown = true;
        // The stored count is read and written back one higher; for example, 2 becomes 3.
        CommonHelper.savePrefInt(AppPreferences.prefs, "rewardTipsShowCount", AppPreferences.getRewardTipsShowCount() + 1);
        // Stores the show time as wall-clock milliseconds since the epoch.
        CommonHelper.savePrefLong(AppPreferences.prefs, "rewardTipsShowTime", System.currentTimeMillis());
    }

    @Override
    public void onPanelClick() {
    }

    @Override
    public void onPanelDismiss(boolean autoDismiss) {
    }
}

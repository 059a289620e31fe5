/*
 * Click handler for the reward bubble's button. It logs the click under the action name
 * "REWARD_BUBBLE_BUTTON" and then dismisses the panel it was built with.
 */
package j.a.a.k.b.a.guide;

import android.view.View;

import com.kuaishou.client.log.event.packages.nano.ClientEvent;

import app.log.ClientLogger;
import j.e0.t.c.l.c.GuidePanel;

/** The bubble's button: the viewer took up the reward guide; the bubble goes. */
public class RewardDetailClickListener implements View.OnClickListener {
    private final RewardBubblePresenter presenter;
    private final GuidePanel guidePanel;

    public RewardDetailClickListener(RewardBubblePresenter presenter, GuidePanel guidePanel) {
        this.presenter = presenter;
        this.guidePanel = guidePanel;
    }

    @Override
    public void onClick(View view) {
        ClientEvent.ElementPackage element = new ClientEvent.ElementPackage();
        element.action2 = "REWARD_BUBBLE_BUTTON";
        // The log is sent before the dismiss call, so the click is logged first.
        ClientLogger.logEvent(1, element, null);
        guidePanel.dismiss(4);
    }
}

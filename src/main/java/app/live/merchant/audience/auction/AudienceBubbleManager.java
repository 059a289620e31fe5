package app.live.merchant.audience.auction;

import android.view.ViewGroup;

import app.live.merchant.audience.bubble.CommonBubble;

/**
 * The live room's bubbles for the audience: one shows at a time, over the room's view.
 */
public class AudienceBubbleManager {
    /** The room's bubbles ("LIVE_AUDIENCE_BUBBLE_SERVICE"), by their type (12 the auction's). */
    public interface BubbleService {
        boolean canShow(int type);

        void show(int type, CommonBubble bubble);
    }

    public final ViewGroup container;
    public CommonBubble current;

    public final BubbleService service = new BubbleService() {
        @Override
        public boolean canShow(int type) {
            return current == null || !current.shown;
        }

        @Override
        public void show(int type, CommonBubble bubble) {
            if (current != null) {
                current.dismiss();
            }
            current = bubble;
            bubble.show(container);
        }
    };

    public AudienceBubbleManager(ViewGroup container) {
        this.container = container;
    }
}

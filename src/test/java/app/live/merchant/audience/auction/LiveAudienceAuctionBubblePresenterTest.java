package app.live.merchant.audience.auction;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import com.kuaishou.merchant.message.nano.LiveRoomSignalMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The auction's close signal that came before its opening cancels that item's bubble, once; a
 * close of another item is kept. A negative signal before the bubble is built cancels it too.
 */
@RunWith(RobolectricTestRunner.class)
public class LiveAudienceAuctionBubblePresenterTest {
    private static LiveRoomSignalMessage.LiveAuctionInfoSignal open(String itemId) {
        LiveRoomSignalMessage.LiveAuctionInfoSignal signal = new LiveRoomSignalMessage.LiveAuctionInfoSignal();
        signal.itemInfo = new LiveRoomSignalMessage.ItemInfo();
        signal.itemInfo.itemId = itemId;
        return signal;
    }

    @Test
    public void anEarlierCloseOfTheItemCancelsItsBubble() throws Exception {
        LiveAudienceAuctionBubblePresenter presenter = new LiveAudienceAuctionBubblePresenter();
        LiveRoomSignalMessage.LiveAuctionCloseSignal close = new LiveRoomSignalMessage.LiveAuctionCloseSignal();
        close.itemId = "i1";
        presenter.handleCloseSignal(close);
        LiveRoomSignalMessage.LiveAuctionCloseSignal other = new LiveRoomSignalMessage.LiveAuctionCloseSignal();
        other.itemId = "i2";
        presenter.infoSignal = open("i3");
        // an opening of another item is showing: that close is ignored
        presenter.handleCloseSignal(other);
        assertSame(close, presenter.closeSignal);
        presenter.infoSignal = open("i1");
        presenter.showBubble();
        assertNull(presenter.bubbleView);
        assertNull(presenter.closeSignal);
    }

    @Test
    public void aNegativeSignalWithinTheDelayCancelsTheBubble() throws Exception {
        LiveAudienceAuctionBubblePresenter presenter = new LiveAudienceAuctionBubblePresenter();
        presenter.infoSignal = open("i1");
        LiveRoomSignalMessage.LiveAuctionNegativeSignal negative = new LiveRoomSignalMessage.LiveAuctionNegativeSignal();
        negative.itemId = "i1";
        // the opening came, its bubble is not built yet
        presenter.handleNegativeSignal(negative);
        presenter.showBubble();
        assertNull(presenter.bubbleView);
        assertNull(presenter.negativeSignal);
    }
}

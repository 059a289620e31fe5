package app.live.merchant.audience.sandeapy;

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
public class LiveAudienceSandeapyBubblePresenterTest {
    private static LiveRoomSignalMessage.LiveSandeapyInfoSignal open(String itemId) {
        LiveRoomSignalMessage.LiveSandeapyInfoSignal signal = new LiveRoomSignalMessage.LiveSandeapyInfoSignal();
        signal.itemInfo = new LiveRoomSignalMessage.ItemInfo();
        signal.itemInfo.itemId = itemId;
        return signal;
    }

    @Test
    public void anEarlierCloseOfTheItemCancelsItsBubble() throws Exception {
        LiveAudienceSandeapyBubblePresenter presenter = new LiveAudienceSandeapyBubblePresenter();
        LiveRoomSignalMessage.LiveSandeapyCloseSignal close = new LiveRoomSignalMessage.LiveSandeapyCloseSignal();
        close.itemId = "i1";
        presenter.handleCloseSignal(close);
        LiveRoomSignalMessage.LiveSandeapyCloseSignal other = new LiveRoomSignalMessage.LiveSandeapyCloseSignal();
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
        LiveAudienceSandeapyBubblePresenter presenter = new LiveAudienceSandeapyBubblePresenter();
        presenter.infoSignal = open("i1");
        LiveRoomSignalMessage.LiveSandeapyNegativeSignal negative = new LiveRoomSignalMessage.LiveSandeapyNegativeSignal();
        negative.itemId = "i1";
        // the opening came, its bubble is not built yet
        presenter.handleNegativeSignal(negative);
        presenter.showBubble();
        assertNull(presenter.bubbleView);
        assertNull(presenter.negativeSignal);
    }
}

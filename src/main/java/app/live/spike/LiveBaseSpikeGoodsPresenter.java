/*
 * Runs the countdown and the closed state of a spike (flash-sale) item for the injected commodity.
 * On bind it either shows the closed text at once or starts a countdown and subscribes to the
 * event bus for comment messages. The item can close in three ways: the timer runs out (close type
 * 3), a progress message reports every unit sold (type 2), or a close message arrives (type taken
 * from the message). Each way marks the shared SpikeInfo closed, shows the closed text and calls
 * refreshSpikeUi. The mIsClosed flag makes whichever way comes later return early. Subclasses
 * supply the countdown view and the refresh hooks, and onUnbind and onDestroy both unregister from
 * the bus and cancel the timer.
 */
package app.live.spike;

import android.os.CountDownTimer;

import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.kuaishou.merchant.message.nano.SeckillMessages;
import com.lsjwzh.widget.text.FastTextView;
import com.smile.gifshow.annotation.inject.annotation.Inject;
import com.yxcorp.gifshow.merchant.model.Commodity;

import app.comment.CommentMessageEvent;
import app.framework.log.ErrorLogger;
import app.merchant.countdown.SpikeCountdownHelper;
import app.inject.InjectorProvider;
import mvps.presenter.PresenterManager;
import app.post.ResourceHelper;
import app.utility.StringUtils2;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 秒杀商品倒计时与售罄状态的基础 Presenter
 */
public abstract class LiveBaseSpikeGoodsPresenter extends PresenterManager implements InjectorProvider {

    /**
     * Must be injected before onBind, which reads its extra info without a null check.
     */
    @Inject
    public Commodity mCommodity;

    /**
     * Created anew on each bind that gets past the early returns, and written to by every close
     * path.
     */
    public FastTextView mCountdownView;
    /**
     * Stays null when the item is already closed at bind time, so each cancel below checks for
     * null first.
     */
    public CountDownTimer mCountDownTimer;

    @Override
    public void onBind() {
        // A sale status of 1 skips all spike setup: no view is created, no timer starts and the
        // presenter does not register on the bus.
        if (mCommodity.getExtraInfo().mSaleStatus == 1) {
            return;
        }

        Commodity.SpikeInfo spikeInfo = mCommodity.getExtraInfo().mSpikeInfo;

        if(spikeInfo == null){
            return;
        }
        // Catches an item that is sold out but not yet flagged, e.g. 50 sold of 50 total, and
        // closes it with the same sold-out type 2 that the progress path uses.
        if (spikeInfo.mSoldStock == spikeInfo.mSpikeTotalStock && !spikeInfo.mIsClosed) {
            spikeInfo.mIsClosed = true;
            spikeInfo.mCloseType = 2;
        }
        // The view is created before the branch so that both the closed text and the running
        // countdown have somewhere to go.
        mCountdownView = createCountdownView();
        if (spikeInfo.mIsClosed) {
            mCountdownView.setText(ResourceHelper.getString(2131697494));
        } else {
            // The bus registration happens only in this open branch, so an item that is already
            // closed never receives progress or close messages.
            mCountDownTimer = SpikeCountdownHelper.start(mCountdownView, spikeInfo.mEndTime, () -> onSpikeTimeUp());
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onUnbind() {
        EventBus.getDefault().unregister(this);
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        // Clearing the reference keeps a later onDestroy from cancelling a timer that belongs to
        // an earlier bind.
        mCountDownTimer = null;
    }

    /**
     * Called by the countdown helper when the end time passes. It rereads SpikeInfo from the
     * commodity, so it sees any close that a bus message has already applied.
     */
    public final void onSpikeTimeUp() {
        final Commodity.SpikeInfo spikeInfo = mCommodity.getExtraInfo().mSpikeInfo;
        if (spikeInfo.mIsClosed) {
            //有可能已经被置为关闭状态了,比如通过WS收到的开球通知
            return;
        }
        // Close type 3 sets a timer expiry apart from the sold-out type 2 and the server-sent
        // types.
        spikeInfo.mIsClosed = true;
        spikeInfo.mCloseType = 3;
        mCountdownView.setText(ResourceHelper.getString(2131697494));
        refreshSpikeUi();
        ErrorLogger.log("LiveBaseSpikeGoodsPresenter",
                new Object[]{"spike is over because of time up", mCommodity.mId, spikeInfo.mId});
    }

    /**
     * Routes on the message payload type: only progress and close payloads are handled, and every
     * other type falls through with no effect.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(CommentMessageEvent event) {

        // SpikeInfo may be gone by the time a message arrives, so this check comes before any
        // branch dereferences it.
        if(mCommodity.getExtraInfo().mSpikeInfo == null){
            return;
        }

        if (StringUtils2.textEquals(event.message.action.payloadType, "seckillProgress")) {
            byte[] payload = event.message.action.payload;
            Commodity.SpikeInfo spikeInfo = mCommodity.getExtraInfo().mSpikeInfo;
            // The closed check comes before parsing, so no payload is decoded once the item has
            // closed.
            if (spikeInfo.mIsClosed) {
                return;
            }
            try {
                SeckillMessages.SeckillProgressMessage message = SeckillMessages.SeckillProgressMessage.parseFrom(payload);
                if (!StringUtils2.textEquals(message.itemId, mCommodity.mId)
                        || !StringUtils2.textEquals(message.seckillId, spikeInfo.mId)) {
                    //不是这个商品的秒杀信息
                    return;
                }
                // The stock counts from the message are cast down to int before they are stored.
                spikeInfo.mSoldStock = (int)message.soldStock;
                spikeInfo.mSpikeTotalStock = (int)message.originalStock;
                spikeInfo.mSoldStatus = message.soldStatus;

                //通知子类更新ui
                refreshSpikeProgress();

                // Worked case: 30 sold of 50 only refreshes the progress; 50 of 50 goes on to
                // close the item as sold out.
                if (spikeInfo.mSoldStock != spikeInfo.mSpikeTotalStock) {
                    return;
                }
                spikeInfo.mIsClosed = true;
                spikeInfo.mCloseType = 2;
                mCountdownView.setText(ResourceHelper.getString(2131697494));
                refreshSpikeUi();
                // Stops the countdown so the view keeps the closed text. onSpikeTimeUp would
                // return early anyway, because mIsClosed is already set.
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                ErrorLogger.log("LiveBaseSpikeGoodsPresenter",
                        new Object[]{"spike is over because of sold out", mCommodity.mId, spikeInfo.mId});
            } catch (InvalidProtocolBufferNanoException e) {
                // A payload that fails to parse is logged, and the SpikeInfo is left exactly as it
                // was.
                ErrorLogger.onErrorEvent("LiveBaseSpikeGoodsPresenter", e,
                        new Object[]{"parse SeckillProgressMessage failed"});
                return;
            }

        } else if (StringUtils2.textEquals(event.message.action.payloadType, "seckillClose")) {
            byte[] payload = event.message.action.payload;
            Commodity.SpikeInfo spikeInfo = mCommodity.getExtraInfo().mSpikeInfo;

            if (spikeInfo.mIsClosed) {
                return;
            }

            try {
                SeckillMessages.SeckillCloseMessage message = SeckillMessages.SeckillCloseMessage.parseFrom(payload);

                if (!StringUtils2.textEquals(message.itemId, mCommodity.mId)
                        || !StringUtils2.textEquals(message.seckillId, spikeInfo.mId)) {
                    //不是这个商品的秒杀信息
                    return;
                }

                // A server close of type 2 sets sold stock to the total, so the state matches what
                // the progress path leaves after a sell-out.
                if (message.closeType == 2) {
                    spikeInfo.mSoldStock = spikeInfo.mSpikeTotalStock;
                }

                spikeInfo.mIsClosed = true;
                // Unlike the other paths, the close type is copied from the server message and not
                // fixed here.
                spikeInfo.mCloseType = message.closeType;
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mCountdownView.setText(ResourceHelper.getString(2131697494));
                refreshSpikeUi();
                
                ErrorLogger.log("LiveBaseSpikeGoodsPresenter",
                        new Object[]{"spike is over because of close message", message.itemId, message.seckillId,
                        message.closeType});
            } catch (InvalidProtocolBufferNanoException e) {
                ErrorLogger.onErrorEvent("LiveBaseSpikeGoodsPresenter", e,
                        new Object[]{"parse SeckillCloseMessage failed"});
                return;
            }
        }
    }


    /**
     * Called once per bind that gets past the early returns; the result is kept in mCountdownView.
     */
    public abstract FastTextView createCountdownView();

    /**
     * Called after each close, once mIsClosed, mCloseType and the closed text have been set.
     */
    public abstract void refreshSpikeUi();

    /**
     * 填充进度
     */
    public abstract void refreshSpikeProgress();

    /**
     * Only the tag "injector" yields an object, a fresh injector on each call; any other tag
     * yields null.
     */
    @Override
    public Object getObjectByTag(String input) {
        if (input.equals("injector")) {
            return new LiveBaseSpikeGoodsPresenterInjector();
        }
        return null;
    }

    /**
     * Always returns a map with the single key LiveBaseSpikeGoodsPresenter.class. For the tag
     * "injector" the value is a new injector; for any other tag the key maps to null.
     */
    @Override
    public Map<Class, Object> getObjectsByTag(String input) {
        HashMap map = new HashMap<Class, Object>();
        if (input.equals("injector")) {
            map.put(LiveBaseSpikeGoodsPresenter.class, new LiveBaseSpikeGoodsPresenterInjector());
            return map;
        }
        map.put(LiveBaseSpikeGoodsPresenter.class, null);
        return map;
    }

    /**
     * Does the same cleanup as onUnbind, for the case where the presenter is destroyed without
     * being unbound first.
     */
    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        mCountDownTimer = null;
    }
}

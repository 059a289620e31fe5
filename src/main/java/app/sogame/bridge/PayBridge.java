/*
 * Starts in-app payments for the running game and returns the outcome to the game later.
 * handleBridgeCall stores the callback under a sequence key, subscribes to the event bus and sends
 * a pay intent carrying that key. PayFinishEvent brings the key back, and the matching callback
 * receives the code, message and order id. The bridge unsubscribes once no payment is pending.
 */
package app.sogame.bridge;

import app.core.utility.StringUtils;
import com.yxcorp.gifshow.gamecenter.sogame.ztgame.ZtGameEngineLog;

import app.post.EventBusHelper;
import app.post.ParamsBuilder;
import app.core.main.game.sogame.EventSerializer;
import app.sogame.download2.cache.GameInfoCache;
import app.sogame.download2.model.GameInfo;
import app.sogame.pay.InPayingEvent;
import app.sogame.pay.PayFinishEvent;
import app.sogame.playstation.params.PayParams;
import app.core.utility.Logger;
import base.utility.StringUtil;
import ztgame.engine.GameCallback;

import java.util.concurrent.ConcurrentHashMap;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PayBridge extends ZtGameBridgeBase {
    private static final String TAG = "ZtGameAboutPayBridgeInt";

    /**
     * Callbacks keyed by the uniqueSeq sent with each pay intent. An entry lives until a
     * PayFinishEvent with the same key arrives.
     */
    public ConcurrentHashMap<String, GameCallback> pendingPayCallbacks = new ConcurrentHashMap<>(4);

    @Override
    public void register() {
        // Only unsubscribes. Subscription happens per payment in handleBridgeCall.
        EventBusHelper.unregister(this);
    }

    @Override
    public boolean isSupported(String command, String params) {
        return "GamePay.pay".equals(command);
    }

    @Override
    public void handleBridgeCall(BridgeMessage message) {
        switch (message.name) {
            case "GamePay.pay": {
                PayParams payParams = EventSerializer.deserialize(message.params, PayParams.class);
                // Missing or empty pay data ends the call with no reply and no pending entry.
                if (payParams == null || StringUtil.isEmpty(payParams.data)) {
                    return;
                }
                // The key is the current time in milliseconds as text; for example, 12345 becomes
                // "12345". The pay events carry it back.
                String uniqueSeq = String.valueOf(System.currentTimeMillis());
                pendingPayCallbacks.put(uniqueSeq, message.callback);

                EventBusHelper.register(this);
                String gameId = gameEngine.getCurrentGame().gameId;
                GameInfo gameInfo = GameInfoCache.getInstance().getGameInfo(gameId);
                final boolean horizontal;
                // A game not found in GameInfoCache is treated as horizontal.
                if (gameInfo != null) {
                    horizontal = gameInfo.isHorizontalScreen;
                } else {
                    horizontal = true;
                }
                String action;
                if (horizontal) {
                    action = "com.yxcorp.gifshow.intent.ACTION_PAY_HORIZONTAL";
                } else {
                    action = "com.yxcorp.gifshow.intent.ACTION_PAY_PORTRAIT";
                }
                ParamsBuilder paramsBuilder = new ParamsBuilder();
                paramsBuilder.values.put("payContent", StringUtil.nullToEmpty(payParams.data));
                paramsBuilder.values.put("uniqueSeq", StringUtil.nullToEmpty(uniqueSeq));


                gameEngine.sendIntent(action,paramsBuilder.build());
                ZtGameEngineLog.log(Logger.LogLevel.DEBUG, TAG,"PSGamePayEvent");
                break;
            }
        }
    }

    /**
     * Runs asynchronously on a bus worker thread and only logs. It unsubscribes when nothing is
     * pending.
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onEvent(InPayingEvent event) {
        if (event == null) {
            ZtGameEngineLog.log(Logger.LogLevel.ERROR, TAG, "TelleFenInPayingEvent null");
            return;
        }
        String uniqueSeq = StringUtils.getStringNotNull(event.uniqueSeq);
        ZtGameEngineLog.log(Logger.LogLevel.DEBUG, TAG, "TelleFenInPayingEvent " + uniqueSeq);
        if (pendingPayCallbacks.isEmpty()) {
            EventBusHelper.unregister(this);
        }
    }

    /**
     * Runs on the bus background thread, with priority 1 placing it ahead of lower-priority
     * subscribers in the same thread mode. A uniqueSeq with no stored callback changes nothing
     * apart from the unsubscribe check.
     */
    @Subscribe(priority = 1, threadMode = ThreadMode.BACKGROUND)
    public void onEvent(final PayFinishEvent event) {
        if (event == null) {
            ZtGameEngineLog.log(Logger.LogLevel.ERROR, TAG, "TelleFenPayFinishEvent null");
            return;
        }
        String uniqueSeq = StringUtils.getStringNotNull(event.uniqueSeq);
        GameCallback callback = pendingPayCallbacks.get(uniqueSeq);
        if (callback != null) {
            ParamsBuilder paramsBuilder = new ParamsBuilder();
            paramsBuilder.values.put("code", event.code);
            paramsBuilder.values.put("msg", StringUtil.nullToEmpty(event.msg));
            paramsBuilder.values.put("orderID", StringUtil.nullToEmpty(event.orderId));
            callback.onResult(paramsBuilder.build());
            // The entry is removed after replying, so the emptiness check below counts only
            // payments still open.
            pendingPayCallbacks.remove(uniqueSeq);
        }
        if (pendingPayCallbacks.isEmpty()) {
            EventBusHelper.unregister(this);
            String log = "callGameToFront";
            ZtGameEngineLog.log(Logger.LogLevel.DEBUG, TAG, log);
        }
    }
}

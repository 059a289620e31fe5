/*
 * Bridges a game's rewarded-video request to the host ad system and reports the outcome back to
 * the game. A RewardVideoAD call subscribes the bridge to the event bus, reads positionId and
 * starts an ad request whose result goes to RewardAdLoadConsumer or RewardAdErrorConsumer. Later
 * AdShowEvent and AdRewardEvent are acted on only when their page and sub-page match pageInfo. The
 * show event reports playback and starts preloading. The reward event reports reward or close
 * stats and sends onReward or onClose to the game, then resets positionId to "default" and
 * unregisters from the bus.
 */
package app.sogame.bridge;

import android.text.TextUtils;

import com.yxcorp.gifshow.commercial.CommercialPlugin;
import com.yxcorp.gifshow.gamecenter.sogame.ztgame.ZtGameEngineLog;

import app.availability.PluginManager;
import app.game.subpackage.download.event.AdEvent;
import app.main.host.gamecenter.sogame.ztgame.ad.AdManager2;
import app.main.host.gamecenter.sogame.ztgame.ad.AdManager2.AdLoader;
import app.main.host.gamecenter.sogame.ztgame.ad.cache.AdCache.AdCacheInfo;
import app.helper.CommonHelper;
import app.post.EventBusHelper;
import app.main.host.gamecenter.sogame.playstation.params.CloseParams;
import app.main.host.gamecenter.sogame.playstation.params.RewardVideoParams;
import app.runtime.AppConfig;
import app.sogame.download2.SoGameManager;
import app.core.main.game.sogame.EventSerializer;
import app.main.host.commercial.event.AdRewardEvent;
import app.main.host.commercial.event.AdShowEvent;
import app.core.utility.Logger;
import app.platform.game.engine.core.GameInstance;
import net.jaldazo.ThreadPools;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class RewardAdBridge  extends ZtGameBridgeBase {
    /**
     * Position of the ad in flight. Each RewardVideoAD call overwrites it and the reward handler
     * resets it to "default" when an ad ends, so overlapping requests share this one value.
     */
    public String positionId = "default";
    public RewardAdBridge(){
        pageInfo = null;
    }

    /**
     * Page and sub-page of the ad this bridge waits for. Both event handlers drop every event
     * while it is null, and the handlers here only read it.
     */
    public AdCacheInfo pageInfo;

    @Override
    public void register() {
        // Only takes the bridge off the event bus. The subscription is made when a RewardVideoAD
        // call arrives, so bus events reach this bridge only after a request.
        EventBusHelper.unregister(this);
    }

    @Override
    public void handleBridgeCall(BridgeMessage msg) {
        switch (msg.method) {
            case "RewardVideoAD":
                //游戏页触发广告
                EventBusHelper.register(RewardAdBridge.this);
                if (gameEngine.getLaunchInfo() == null) {
                    return;
                }
                final String from = gameEngine.getLaunchInfo().from;
                final String gameId = gameEngine.getLaunchInfo().gameId;
                if(TextUtils.isEmpty(msg.params)) {
                    return;
                }
                try {
                    JSONObject json = new JSONObject(msg.params);
                    // getString throws JSONException when positionId is absent, which skips the
                    // request through the catch below. An empty value instead falls back to
                    // "default".
                    positionId = json.getString("positionId");
                    // 缺少 extra 字段时抛出 JSONException
                    json.getString("extra");
                    if(TextUtils.isEmpty(positionId)){
                        positionId = "default";
                    }
                    // The ad manager is tried first and the AdLoader stream is used on error.
                    // loadAd is invoked while this chain is built, because its result is passed as
                    // an argument. Work runs on the computation pool and results arrive on the
                    // trivial pool.
                    AdManager2.getInstance().requestAd(gameId, from, positionId)
                            .onErrorResumeNext(AdLoader.INSTANCE.loadAd(gameId, from, positionId))
                            .subscribeOn(ThreadPools.computationScheduler)
                            .observeOn(ThreadPools.trivialScheduler)
                            .subscribe(new RewardAdLoadConsumer(this, msg), new RewardAdErrorConsumer(this));
                } catch (JSONException e) {
                    // Bad JSON or a missing field is only logged, and nothing is sent to the game
                    // in that case.
                    ZtGameEngineLog.log(Logger.LogLevel.ERROR, "ZtGameRewardADBridgeInt", e.getMessage());
                }

                break;

        }
    }

    @Override
    public boolean isSupported(String name, String value) {
        // Only the method name is checked; value is ignored.
        return "RewardVideoAD".equals(name);
    }

    public void sendCloseToGame() {
        ZtGameEngineLog.log(Logger.LogLevel.DEBUG, "ZtGameRewardADBridgeInt","sendCloseToGame");
        if(gameEngine != null){
            // The payload is an empty object and the second argument is the current time in
            // milliseconds as text. A null gameEngine leaves only the log line.
            gameEngine.sendEvent("RewardVideoAD.onClose", "{}", System.currentTimeMillis() + "", true, new CloseCallback(this));
        }
    }

    /**
     * 广告展示事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(AdShowEvent event) {
        if(event == null) {
            return;
        }
        // The event ids are ints and pageInfo holds strings, so they are compared as text: pageId
        // 7 becomes "7" and must equal pageInfo.pageId exactly, so a stored "07" would not match.
        if (pageInfo == null || !TextUtils.equals(event.pageId + "", pageInfo.pageId)) {
            return;
        }
        if (!TextUtils.equals(event.subPageId + "", pageInfo.subPageId)) {
            return;
        }
        Map<String, String> extra = new HashMap<>();

        extra.put("pageId", String.valueOf(event.pageId));
        extra.put("subPageId", String.valueOf(event.subPageId));
        extra.put("game_id", gameEngine.getGameId());
        extra.put("adv_type", String.valueOf(1));
        extra.put("creativeId", String.valueOf(event.creativeId));
        extra.put("action", String.valueOf(event.action));
        extra.put("ext", SoGameManager.getInstance().fromSource);
        extra.put("from", SoGameManager.getInstance().fromTab);
        ZtGameEngineLog.log(Logger.LogLevel.DEBUG, "ZtGameRewardADBridgeInt", "Ad Show Params : " + extra);
        AdStatReporter.report(new AdEvent("KS_TELLEFEN_ADV_PLAY", 1, "KS_TELLEFEN_PAGE", extra));
        // Preloading uses the event's ids, which the checks above have already made equal in value
        // to pageInfo's.
        preloadAdVideo(gameEngine, event.pageId, event.subPageId);
        long creativeId = event.creativeId;
        int pageId = event.pageId;
        int subPageId = event.subPageId;
        int action = event.action;
        String contentForDebugControl = "广告触发预加载,creativeId:" + creativeId + " pageId:" + pageId + " subPageId:" + subPageId + " action:" + action;
        CommonHelper.initDebugControl("Info", "游戏广告", contentForDebugControl, AppConfig.getApplication());
    }

    /**
     * 这里需要触发预加载
     */
    private void preloadAdVideo(GameInstance gameEngine, int pageId, int subPageId) {

        try {
            ZtGameEngineLog.log(Logger.LogLevel.WARN, "ZtGameRewardADBridgeInt", "startCacheAdVideo AdClose  AdInfo= " + pageId + "  " + subPageId);
            // The cache maps a game id to entries keyed by string. Every entry of this game whose
            // parsed page and sub-page equal the arguments starts a preload, so several matching
            // entries start several preloads.
            Map<String, Map<String, AdCacheInfo>> adCacheMap = AdManager2.getInstance().adCacheMap;
            if (adCacheMap != null) {
                Map<String, AdCacheInfo> adInfoMap = adCacheMap.get(gameEngine.getGameId());

                if (adInfoMap != null) {
                    for (Map.Entry<String, AdCacheInfo> entry : adInfoMap.entrySet()) {
                        AdCacheInfo adInfo1 = entry.getValue();
                        // A non-numeric id makes Integer.parseInt throw. The outer catch then logs
                        // it, and the remaining entries are skipped.
                        if (adInfo1 != null && Integer.parseInt(adInfo1.pageId) == pageId
                                && Integer.parseInt(adInfo1.subPageId) == subPageId) {
                            ZtGameEngineLog.log(Logger.LogLevel.WARN, "ZtGameRewardADBridgeInt", "startCacheAdVideo AdInfo= " + adInfo1.pageId + "  " + adInfo1.subPageId);
                            // The last argument is 30 * 60 * 1000 = 1,800,000 milliseconds. The L
                            // suffix keeps the product in long arithmetic.
                            PluginManager.get(CommercialPlugin.class).startCacheAwardVideo(Integer.parseInt(adInfo1.pageId), Integer.parseInt(adInfo1.subPageId), adInfo1.extraInfo, 30 * 60 * 1000L);
                        }
                    }
                }
            }
        } catch (Exception e) {
            ZtGameEngineLog.log(Logger.LogLevel.ERROR, "ZtGameRewardADBridgeInt", " AdInfo cache ex" + e.getMessage());
        }
    }


    /**
     * 关闭广告回调
     * 在mainthread处理
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(AdRewardEvent event) {
        if (event == null) {
            return;
        }


        // This uses the same text comparison as the show handler. On a mismatch the bridge stays
        // subscribed and waits for a later matching event.
        if(pageInfo == null || !TextUtils.equals(event.pageId + "", pageInfo.pageId)){
            return;
        }
        if(!TextUtils.equals(event.subPageId + "", pageInfo.subPageId)){
            return;
        }

        String tag = "ZtGameRewardADBridgeInt";
        if ( gameEngine == null){
            return;
        }
        try {
            RewardVideoParams tmp = new RewardVideoParams();
            String content;
            // The reward path needs both a finished play and a non-zero creativeId. A finished
            // play with creativeId 0 and every unfinished play fall through to the close path
            // below.
            if (event.finished) {//完播
                if (event.creativeId != 0) {
                    tmp.adUnitId = event.creativeId;
                    tmp.startTime = event.startTime;
                    tmp.endTime = event.endTime;
                    tmp.isReward = true;
                    tmp.positionId = positionId;
                    content = EventSerializer.toJson(tmp);

                    // A reward sends two stats: KS_TELLEFEN_ADV_REWARD, then KS_TELLEFEN_ADV_CLOSE
                    // with creativeId, duration and finished added. Both are skipped without
                    // launch info, but the game is still notified.
                    if(gameEngine != null && gameEngine.getLaunchInfo() != null){
                        Map<String, String> extra = new HashMap<>();

                        extra.put("pageId", event.pageId + "");
                        extra.put("subPageId", event.subPageId + "");
                        extra.put("adv_type", "1");
                        extra.put("game_id", gameEngine.getLaunchInfo().gameId);
                        extra.put("from", gameEngine.getLaunchInfo().from);
                        extra.put("ext", SoGameManager.getInstance().fromSource);
                        AdStatReporter.report(new AdEvent("KS_TELLEFEN_ADV_REWARD", 1, "KS_TELLEFEN_PAGE", extra));
                        extra = new HashMap<>();

                        extra.put("pageId", event.pageId + "");
                        extra.put("subPageId", event.subPageId + "");
                        extra.put("adv_type", "1");
                        extra.put("game_id", gameEngine.getLaunchInfo().gameId);
                        extra.put("from", gameEngine.getLaunchInfo().from);
                        extra.put("ext", SoGameManager.getInstance().fromSource);
                        extra.put("creativeId", event.creativeId +"");
                        // Duration is endTime minus startTime as text. For example, start 1000 and
                        // end 31000 give "30000".
                        extra.put("duration", (event.endTime - event.startTime) + "");
                        extra.put("finished", event.finished + "");
                        AdStatReporter.report(new AdEvent("KS_TELLEFEN_ADV_CLOSE", 1, "KS_TELLEFEN_PAGE", extra));
                    }

                    ZtGameEngineLog.log(Logger.LogLevel.DEBUG, tag, "send reward video result > game : " + content);
                    // The serialized params only reach the log line above; the game receives an
                    // empty-object payload.
                    gameEngine.sendEvent("RewardVideoAD.onReward", "{}", System.currentTimeMillis() + "", true, new RewardCallback(this));
                    // The reset, unregister and return keep the close path below from also
                    // running. Later events are ignored until the next RewardVideoAD call.
                    positionId = "default";
                    EventBusHelper.unregister(RewardAdBridge.this);
                    return;
                }

            }

            if(gameEngine != null && gameEngine.getLaunchInfo() != null){
                Map<String, String> extra = new HashMap<>();

                extra.put("pageId", event.pageId + "");
                extra.put("subPageId", event.subPageId + "");
                extra.put("adv_type", "1");
                extra.put("game_id", gameEngine.getLaunchInfo().gameId);
                extra.put("from", gameEngine.getLaunchInfo().from);
                extra.put("ext", SoGameManager.getInstance().fromSource);
                extra.put("creativeId", event.creativeId +"");
                extra.put("duration", (event.endTime - event.startTime) + "");
                extra.put("finished", event.finished + "");
                AdStatReporter.report(new AdEvent("KS_TELLEFEN_ADV_CLOSE", 1, "KS_TELLEFEN_PAGE", extra));
            }
            // CloseParams is serialized only for the log line, and sendCloseToGame sends its own
            // empty payload.
            CloseParams tmp2 = new CloseParams();
            tmp2.adUnitId = event.creativeId;
            tmp2.positionId = positionId;
            content = EventSerializer.toJson(tmp2);
            ZtGameEngineLog.log(Logger.LogLevel.DEBUG, tag, "send reward video closed > game : " + content);
            sendCloseToGame();
            // As on the reward path, positionId goes back to "default" and the bridge leaves the
            // bus until the next request.
            positionId = "default";
            EventBusHelper.unregister(RewardAdBridge.this);

        } catch (Exception e) {
            // An exception thrown before the reset leaves positionId and the bus subscription
            // unchanged.
            ZtGameEngineLog.log(Logger.LogLevel.ERROR, tag, e.getMessage());
        }
    }
}

/*
 * Serves the game engine's login and authorization commands. Token and login-state queries are
 * answered at once. For login and OAuth scope requests it sends a TRANSIT_PAGE intent through the
 * engine and replies later from event-bus handlers. handleBridgeCall stores the reply callbacks in
 * gotoLoginCallback or scopeListeners, and the onEvent methods look them up when
 * LocalTabHideEvent, LoginResultEvent or AuthResultEvent arrives. Scope requests are launched one
 * after another: scopeQueue keeps their order, and each AuthResultEvent removes its scope and
 * launches the next. attach must run before commands arrive, since it sets gameEngine and
 * subscribes to the bus.
 */
package app.sogame.bridge;

import android.app.Activity;
import android.text.TextUtils;

import com.example.debugcontrol.SoGameDebugControlData;
import com.example.debugcontrol.SoGameDebugControlUtils;
import com.kwai.framework.model.user.QCurrentUser;
import com.yxcorp.gifshow.gamecenter.sogame.ztgame.ZtGameEngineLog;

import app.event.LocalTabHideEvent;
import app.gameutil.ClickThrottle;
import app.post.EventBusHelper;
import app.post.ParamsBuilder;
import app.core.main.game.sogame.EventSerializer;
import app.sogame.account.AuthResultEvent;
import app.sogame.account.LoginResultEvent;
import app.sogame.playstation.model.AppTokenResult;
import app.sogame.playstation.model.TokenResult;
import app.sogame.playstation.params.AuthParams;
import app.core.utility.Logger;
import base.utility.StringUtil;
import app.runtime.AppConfig;
import ztgame.engine.GameCallback;
import app.platform.game.engine.core.GameInstance;
import app.platform.game.engine.core.manager.GameInstanceManager;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentLinkedQueue;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

public class LoginBridge extends ZtGameBridgeBase {

    private static final String TAG = "ZtGameAboutLoginBridgeI";

    /**
     * Set when a gotoLogin call gets past the throttle, and cleared by register and by both login
     * event handlers. It decides whether a LocalTabHideEvent answers the login callback or removes
     * the game instance.
     */
    public boolean loginPending = false;

    public GameCallback gotoLoginCallback;

    /**
     * App id of the latest Authorize.request. Each request overwrites it, and the next queued
     * scope is launched with whatever value it holds at that moment.
     */
    public String appId;

    /**
     * Maps a scope key ("user_info" or "relation,following") to the callback waiting for it. There
     * is at most one callback per key, because a second request for a key already present is not
     * stored.
     */
    public ConcurrentHashMap<String, GameCallback> scopeListeners = new ConcurrentHashMap<>(8);
    /**
     * Pending scope keys in request order. The head is the request currently launched, and it
     * stays there until its AuthResultEvent removes it.
     */
    public ConcurrentLinkedQueue<String> scopeQueue = new ConcurrentLinkedQueue<>();

    /**
     * Resets login state and unsubscribes from the event bus. Subscription is done in attach and
     * again by each Authorize.request.
     */
    @Override
    public void register() {
        loginPending = false;
        EventBusHelper.unregister(this);
    }

    @Override
    public void attach(GameInstance gameEngine) {
        this.gameEngine = gameEngine;
        EventBusHelper.register(this);
    }

    @Override
    public boolean isSupported(String command, String params) {
        switch (command) {
            case "GetAppToken":
            case "GetToken":
            case "Authorize.request":
            case "KwaiGame.Platform.gotoLogin":
            case "KwaiGame.Platform.isLogin":
                return true;
        }
        return false;
    }

    @Override
    public void handleBridgeCall(BridgeMessage message) {
        switch (message.name) {
            case "GetAppToken": {
                // 处理getAppToken
                ZtGameEngineLog.log(Logger.LogLevel.DEBUG, TAG, "处理getAppToken");
                // If the params string fails to deserialize, the reply has code -1000 and an empty
                // token. Otherwise the current user's token is returned with code 1.
                AuthParams authParams = EventSerializer.deserialize(message.params, AuthParams.class);
                final AppTokenResult token;
                if (authParams == null) {
                    token = new AppTokenResult( "", -1000, "param is null" );
                } else {
                    token = new AppTokenResult(QCurrentUser.me().getToken(), 1, "suc");
                }
                if (message.callback != null) {
                    message.callback.onResult(EventSerializer.serialize(token));
                    ZtGameEngineLog.log(Logger.LogLevel.DEBUG, TAG, "完成处理getAppToken");

                }
                // The debug record is written even when there is no callback. An empty token from
                // the current user is also recorded as a failure.
                if (TextUtils.isEmpty(token.appToken)) {
                    SoGameDebugControlUtils.addData(AppConfig.getApplication(), new SoGameDebugControlData("Info", "GetAppToken", "GetAppToken 失败"));
                } else {
                    SoGameDebugControlUtils.addData(AppConfig.getApplication(), new SoGameDebugControlData("Info", "GetAppToken", "GetAppToken 成功"));

                }
                break;
            }
            case "GetToken": {
                // 处理getToken
                ZtGameEngineLog.log(Logger.LogLevel.DEBUG, TAG,  "处理getToken");
                AuthParams authParams = EventSerializer.deserialize(message.params, AuthParams.class);
                final TokenResult token;
                if (authParams == null) {
                    token = new TokenResult( "", -1000, "param is null" );
                } else {
                    // Same reply shape as GetAppToken, but this returns the API service token and
                    // writes no debug record.
                    token = new TokenResult(QCurrentUser.me().getApiServiceToken(), 1, "suc");
                }
                if (message.callback != null) {
                    message.callback.onResult(EventSerializer.serialize(token));
                    ZtGameEngineLog.log(Logger.LogLevel.DEBUG, TAG,  "完成处理geToken");
                }
                break;
            }
            case "Authorize.request": {
                //获取到APPID对应的授权码
                ZtGameEngineLog.log(Logger.LogLevel.DEBUG, TAG, "onReceiveGameCommand: AuthorizeRequest ");
                SoGameDebugControlUtils.addData(AppConfig.getApplication(), new SoGameDebugControlData("Info", "Oauth相关", "开始授权" ) );
                // Subscribes again here because the AuthResultEvent handler unsubscribes this
                // object once scopeListeners becomes empty.
                EventBusHelper.register(this);
                try {
                    JSONObject object = new JSONObject(message.params);
                    appId = object.optString("appId");
                    String scope = object.optString("scope");
                    String description = object.optString("description");
                    String currentScope = null;
                    // A missing appId or scope ends the call without replying to the callback.
                    if (TextUtils.isEmpty(appId) || TextUtils.isEmpty(scope)) {
                        return;
                    }
                    // An unrecognized scope, or a key already waiting in scopeListeners, leaves
                    // currentScope null, so the new callback is neither stored nor queued.
                    if (scope.equalsIgnoreCase("Scope.userInfo") &&
                            !scopeListeners.containsKey("user_info")) {
                        currentScope = "user_info";
                        scopeListeners.put(currentScope, message.callback);
                    } else if (scope.equalsIgnoreCase("Scope.socialInfo") &&
                            !scopeListeners.containsKey("relation,following")) {
                        currentScope = "relation,following";
                        scopeListeners.put(currentScope, message.callback);
                    }
                    // Only an empty queue launches the page now; otherwise the scope waits.
                    // Example: userInfo, then socialInfo. The first request finds the queue empty
                    // and launches "user_info". The second finds ["user_info"] and is only
                    // appended; AuthResultEvent launches it when "user_info" finishes.
                    if (scopeQueue.isEmpty()) {
                        // 空队列，当前插入
                        ParamsBuilder builder = new ParamsBuilder();
                        builder.values.put("launchType", 1);
                        builder.values.put("appId", StringUtil.nullToEmpty(appId));
                        builder.values.put("scope", StringUtil.nullToEmpty(currentScope));
                        gameEngine.sendIntent("com.yxcorp.gifmaker.intent.TRANSIT_PAGE", builder.build());
                        ZtGameEngineLog.log(Logger.LogLevel.DEBUG, TAG, "Queue is empty: request " + message.params);
                    }
                    // The emptiness check runs before this add, so the request being launched does
                    // not find itself in the queue.
                    if (currentScope != null) {
                        scopeQueue.add(currentScope);
                    } else {
                        ZtGameEngineLog.log(Logger.LogLevel.DEBUG, TAG, "Request exist no Add queue ");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ZtGameEngineLog.log(Logger.LogLevel.ERROR, TAG, "bridge ex " + e.getMessage());
                    return;
                }
                break;
            }
            case "KwaiGame.Platform.gotoLogin": {
                //打开登录
                if (ClickThrottle.isFrequent(1000)) {
                    return;
                }
                // This is set before the callback check. Even a call without a callback therefore
                // makes the next LocalTabHideEvent take the reply branch rather than removing the
                // instance.
                loginPending = true;
                ZtGameEngineLog.log(Logger.LogLevel.DEBUG, TAG, "onReceiveGameCommand: TelleFenGotoLoginBridge ");
                this.gotoLoginCallback = message.callback;
                // launchType 4 is sent here; without a callback, no intent is sent.
                if (gotoLoginCallback != null) {
                    ParamsBuilder builder = new ParamsBuilder();
                    builder.values.put("launchType", 4);
                    gameEngine.sendIntent("com.yxcorp.gifmaker.intent.TRANSIT_PAGE", builder.build());
                }
                break;
            }
            case "KwaiGame.Platform.isLogin": {
                //是否登录
                if (message.callback != null) {
                    ParamsBuilder builder = new ParamsBuilder();
                    // Replies at once with the current login state under "result".
                    boolean logined = QCurrentUser.me().isLogined();
                    builder.values.put("result", logined);
                    message.callback.onResult(builder.build());
                }
                break;
            }
        }
    }

    /**
     * Runs on the main thread. While a login is pending, it replies result true to the stored
     * callback; otherwise it removes this engine's game instance from GameInstanceManager.
     * loginPending is cleared either way, so after one gotoLogin only the first such event can
     * take the reply branch.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(LocalTabHideEvent event) {
        ZtGameEngineLog.log( Logger.LogLevel.DEBUG, TAG,"LoginEvent ");
        if (event != null) {
            if (loginPending) {
                if (gotoLoginCallback != null) {
                    ParamsBuilder builder = new ParamsBuilder();
                    builder.values.put("result", true);
                    gotoLoginCallback.onResult(builder.build());
                }
            } else {
                GameInstanceManager.getInstance().removeInstance(gameEngine.getInstanceKey());
            }
        }
        loginPending = false;
    }

    /**
     * Runs on the main thread. The reply holds the result code under "result", plus a nested
     * "data" entry with the code only when event.code is non-empty. It goes to the listener stored
     * for event.scope.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(final AuthResultEvent event) {
        if (event != null) {
            int resultCode = event.resultCode;
            String code = event.code;
            String scope = event.scope;
            SoGameDebugControlUtils.addData(AppConfig.getApplication(), new SoGameDebugControlData("Info", "Oauth相关", "授权结果" + " resultCode:" + resultCode + " code:" + code + " scope:"+scope ) );
            ParamsBuilder builder = new ParamsBuilder();
            builder.values.put("result", event.resultCode);
            if (!TextUtils.isEmpty(event.code)) {
                ParamsBuilder dataJson = new ParamsBuilder();
                dataJson.values.put("code", event.code);
                builder.values.put("data", StringUtil.nullToEmpty(dataJson.build()));
            }
            String result = builder.build();
            GameCallback listener = scopeListeners.get(event.scope);
            ZtGameEngineLog.log(Logger.LogLevel.DEBUG, TAG,"callBack To JS --" + result + "  listener" + listener);
            if (listener != null) {
                listener.onResult(result);
                // Removing the key lets a later request for the same scope be stored again.
                scopeListeners.remove(event.scope);
            }
            // The scope leaves the queue even when no listener was found, so the queue advances
            // either way.
            scopeQueue.remove(event.scope);

            // Uses peek, not poll: the next scope stays at the head until its own result removes
            // it. This keeps a new Authorize.request from seeing an empty queue and launching a
            // second page.
            String nextScope = scopeQueue.peek();
            if (nextScope != null) {
                ZtGameEngineLog.log(Logger.LogLevel.DEBUG, TAG,"Next request scope " + nextScope);
                ParamsBuilder paramsBuilder = new ParamsBuilder();
                paramsBuilder.values.put("launchType", 1);
                paramsBuilder.values.put("appId", StringUtil.nullToEmpty(appId));
                paramsBuilder.values.put("scope", StringUtil.nullToEmpty(nextScope));
                gameEngine.sendIntent("com.yxcorp.gifmaker.intent.TRANSIT_PAGE", paramsBuilder.build());
            }
        }
        // Checked even when the event is null. Unregistering drops all of this object's handlers,
        // including the two login ones, until the next Authorize.request or attach subscribes
        // again.
        if (scopeListeners.isEmpty()) {
            ZtGameEngineLog.log( Logger.LogLevel.DEBUG, TAG,"hashMap empty unRegisterSafely");
            //不再监听
            EventBusHelper.unregister(this);
        }
    }

    /**
     * Replies here only when the result code is not Activity.RESULT_OK, sending result false; a
     * success sends nothing from this handler. loginPending is cleared in both cases, so a later
     * LocalTabHideEvent removes the game instance instead of replying.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(LoginResultEvent event) {
        if (gotoLoginCallback != null && event != null) {
            String log = "ZtGameLoginResultEvent " + event.resultCode;
            ZtGameEngineLog.log(Logger.LogLevel.DEBUG, TAG, log);
            if (event.resultCode != Activity.RESULT_OK) {
                ParamsBuilder builder = new ParamsBuilder();
                builder.values.put("result", false);
                gotoLoginCallback.onResult(builder.build());
            }

        }
        loginPending = false;
    }
}

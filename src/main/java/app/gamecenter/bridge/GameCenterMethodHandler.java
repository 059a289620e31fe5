/*
 * Connects a Flutter method channel to native game-center features. Each incoming call is
 * dispatched by its method name: it can open web pages or Flutter screens, share a promotion link,
 * query or install apps, control game downloads or post follow events, and most branches then
 * answer through the channel result. Web pages go through openUrl, which appends the free-traffic
 * type before starting the game web view. Promotion links carry a token from buildPromotionToken.
 * The constructor registers the handler on the event bus, so download cache events reach
 * onEventMainThread, which hands the progress to a DownloadUpdateTask on the UI thread.
 */
package app.gamecenter.bridge;

import android.app.Activity;
import android.content.Intent;
import android.util.Base64;

import com.kwai.framework.activitycontext.ActivityContext;
import com.kwai.framework.model.user.QCurrentUser;
import com.kwai.game.core.combus.download.db.ZtGameDownloadInfo;
import com.kwai.game.core.combus.download.event.ZtGameDownloadCacheEvent;
import com.yxcorp.gateway.pay.api.PayManager;
import com.yxcorp.gifshow.activity.GifshowActivity;
import com.yxcorp.gifshow.entity.IMShareData;
import com.yxcorp.gifshow.gamecenter.GameWebViewActivity;
import com.yxcorp.gifshow.plugin.impl.gamecenter.GameCenterPlugin;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

import app.post.EventBusHelper;
import app.post.helper.v1.AppHelper;
import app.reco.tag.ShareLinkInfo;
import app.reco.tag.follow.FollowEvent;
import app.gamecenter.web.CookieProvider;
import app.share.builder.ShareBuilder;
import app.share.ShareFlow;
import app.share.ShareChannelConfig;
import app.share.config.ShareConfigFactory;
import app.gameapi.GameCenterUrls;
import app.gamecenter.download.DownloadParams;
import app.view.util.AppUtils;
import app.availability.PluginManager;
import app.singleton.SingletonRegistry;
import app.runtime.AppConfig;
import app.download.concurrency.GameDownloadManager;
import app.download.concurrency.GameInstallManager;
import common.freetraffic.FreeTrafficConfig;
import app.core.util.DeviceUtils;
import app.core.utility.Logger;
import app.core.utility.StringUtils;
import app.utility.ThreadUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

import io.reactivex.Observable;
import org.greenrobot.eventbus.EventBus;

/**
 * Nearly every branch acts on the activity currently held by ActivityContext, so calls need a
 * foreground activity to act on.
 */
public class GameCenterMethodHandler implements MethodChannel.MethodCallHandler {

    public GameCenterHelper helper = new GameCenterHelper();

    public GameCenterMethodHandler() {
        // Registration happens in the constructor, so every instance receives
        // ZtGameDownloadCacheEvent posts from the moment it is built.
        EventBusHelper.register(this);
    }

    @Override
    public final void onMethodCall(MethodCall call, MethodChannel.Result result) {
        // The switch has no default branch: a method name that matches no case returns without
        // answering result.
        switch (call.method) {
            case "openWebView":
                // The argument is the URL string; openUrl answers true even for an empty URL, for
                // which it opens nothing.
                result.success(openUrl((String) call.arguments));
                return;
            case "openNewPage":
                // Expects a list whose first element is the page name and whose optional second
                // element is a parameter map.
                List<Object> pageInfo = (ArrayList<Object>) call.arguments;
                boolean success = false;
                if (pageInfo != null && pageInfo.size() > 0) {
                    // success turns true once the list is non-empty, so an unknown page name or a
                    // detail page without gameId still answers true.
                    success = true;
                    String pageName = String.valueOf(pageInfo.get(0));
                    Map param = null;
                    if (pageInfo.size() > 1) {
                        param = (Map) pageInfo.get(1);
                    }
                    switch (pageName) {
                        case "gamecenter.game.detail":
                            if (param != null && param.containsKey("gameId")) {
                                // With gameId 42 this opens the H5 base URL plus
                                // "/gamecenter/detail?gameId=42", and openUrl then appends the ftt
                                // parameter.
                                success = openUrl(GameCenterUrls.getH5BaseUrl() + "/gamecenter/detail?gameId=" + param.get("gameId"));
                            }
                            break;
                        case "gamecenter.cps.promotion.gamelist":
                            // param is null when the list held only the page name, and it is
                            // passed on as is.
                            PluginManager.get(GameCenterPlugin.class).startFlutterActivity(ActivityContext.instance.getCurrentActivity(), "gamecenter.cps.promotion.game.list", param);
                            break;
                        case "gamecenter.cps.promotion.myincome":
                            PluginManager.get(GameCenterPlugin.class).startFlutterActivity(ActivityContext.instance.getCurrentActivity(), "gamecenter.cps.promition.myincome", param);
                            break;
                    }
                }
                result.success(success);
                return;
            case "clickNativeBack":
                // No reply is sent to result for this call.
                ActivityContext.instance.getCurrentActivity().onBackPressed();
                return;
            case "baseUrl":
                result.success(GameCenterUrls.getBaseUrl());
                return;
            case "h5BaseUrl":
                result.success(GameCenterUrls.getH5BaseUrl());
                return;
            case "startGatewayWithdraw":
                Map withdrawParam = (Map) call.arguments;
                // A missing targetUrl key becomes the string "null" through String.valueOf.
                String targetUrl = String.valueOf(withdrawParam.get("targetUrl"));
                PayManager.getInstance().withdraw(ActivityContext.instance.getCurrentActivity(), targetUrl);
                result.success(true);
                return;
            case "shareGameToMessage":
                // Positional list of at least five strings: index 0 is the game id for the token,
                // 1 the source name, 2 the icon, 3 the title and 4 the subtitle; a shorter list
                // throws IndexOutOfBoundsException.
                List<String> shareInfo = (ArrayList<String>) call.arguments;
                // Same link shape as openPromotionGameLink, so both paths produce an equivalent
                // promotion URL for a game id.
                String shareUrl = GameCenterUrls.getBaseUrl() + "/rest/w/game/center/promotion?r=" + buildPromotionToken(shareInfo.get(0));
                ShareLinkInfo linkInfo = new ShareLinkInfo();
                linkInfo.mTokenUrl = shareUrl;
                linkInfo.mSourceName = shareInfo.get(1);
                linkInfo.mTitle = shareInfo.get(3);
                linkInfo.mKwaiUrl = shareUrl;
                linkInfo.mSubTitle = shareInfo.get(4);
                linkInfo.mIcon = shareInfo.get(2);

                IMShareData imShareData = new IMShareData();
                imShareData.mPlatformData2InfoType = 3;
                // The IM share payload carries the shop form of the link built just above.
                imShareData.mLinkInfo = linkInfo.convertShop();

                ShareBuilder shareBuilder = ShareBuilder.create((Function1<ShareBuilder.ShareParams, Unit>) params -> {

                    params.setShareType(ShareBuilder.ShareType.H5);
                    params.bizType = 71;
                    // The token URL is URL-encoded so it can sit as the url query value of the
                    // webview deep link.
                    params.actionUri = "sampleapp://webview?url=" + ThreadUtils.urlEncode(linkInfo.mTokenUrl);
                    params.imShareData = imShareData;
                    params.shareInfoObservable = Observable.just(AppHelper.buildShareInfo(linkInfo));

                    return null;
                });

                // The current activity is cast to GifshowActivity; any other activity type throws
                // ClassCastException here.
                ShareFlow shareFlow = new ShareFlow((GifshowActivity) ActivityContext.instance.getCurrentActivity(),
                        shareBuilder,
                        ShareFlow.ShareSection.SECTION_LIGHT_REFACTOR,
                        ShareConfigFactory.create(3),
                        ShareChannelConfig.DEFAULT_CHANNEL,
                        ShareChannelConfig.DEFAULT_CHANNEL);
                // This branch never answers result itself; the share outcome goes to
                // ShareCallback, which is given this handler.
                shareFlow.start(new ShareCallback(this));

                return;
            case "baseCookies":
                CookieProvider cookieProvider = new CookieProvider();
                Map<String, String> cookieMap = new HashMap<String, String>();
                // A fresh map is filled by the provider on each call, so Flutter receives the
                // cookies as they are at that moment.
                cookieProvider.fillCookies(cookieMap);
                result.success(cookieMap);
                return;

            case "installedAppVersion":
                String installedPkg = (String) call.arguments;
                String installVersion = DeviceUtils.getAppVersionName(ActivityContext.instance.getCurrentActivity(), installedPkg);
                // A null version name is turned into an empty string, so Flutter always receives a
                // String.
                if (installVersion == null) {
                    installVersion = "";
                }
                result.success(installVersion);
                return;

            case "hasInstalledApp":
                String packageName = (String) call.arguments;
                result.success(GameInstallManager.getInstance().isInstalledPackage(packageName));
                return;
            case "installApk":
                // The argument is the APK path; the answer is true right away, whatever the later
                // install outcome.
                GameInstallManager.getInstance().checkSignatureAndInstall(null, (String) call.arguments, false, null);
                result.success(true);
                return;
            case "appointGameSuccess":
                // Index 0 is the game id; the optional index 1 is a decimal follow count, such as
                // "12", which gives count 12.
                List<String> appointString = (ArrayList<String>) call.arguments;
                String gameId = appointString.get(0);
                FollowEvent followEvent = new FollowEvent();
                followEvent.type = 2;
                followEvent.appointed = true;
                if (appointString.size() > 1 && !StringUtils.isEmpty((CharSequence) appointString.get(1))) {
                    try {
                        int followCount = Integer.parseInt(appointString.get(1));
                        followEvent.count = followCount;
                    } catch (NumberFormatException e) {
                        Logger.error("GameCenterHandler", StringUtils.nullToEmpty(e.getMessage()));
                    }
                }
                followEvent.gameId = gameId;
                // Posted on the default EventBus instance rather than through EventBusHelper.
                EventBus.getDefault().post(followEvent);
                result.success(true);
                return;

            case "isFreeTraffic":
                Map trafficParam = (Map) call.arguments;
                Map trafficResult = new HashMap();
                // Answers only the boolean from the free-traffic config; the argument map is not
                // read.
                result.success(SingletonRegistry.get(FreeTrafficConfig.class).isFreeTraffic());
                return;
            case "openDownloadManager":
                String pkg = (String) call.arguments;
                Intent intent = new Intent(ActivityContext.instance.getCurrentActivity(), GameWebViewActivity.class);

                // The download manager URL is passed straight in, so it does not get the ftt
                // parameter that openUrl appends.
                intent.putExtra("KEY_URL", GameCenterUrls.getDownloadManagerUrl());
                ActivityContext.instance.getCurrentActivity().startActivity(intent);
                result.success(true);
                return;
            case "launchApp":
                String pkg2 = (String) call.arguments;
                boolean launchResult = true;
                try {
                    // Any exception raised while resolving or starting the launch intent turns the
                    // answer into false.
                    Intent launchIntent = ActivityContext.instance.getCurrentActivity().getPackageManager().getLaunchIntentForPackage(pkg2);
                    ActivityContext.instance.getCurrentActivity().startActivity(launchIntent);
                } catch (Exception e) {
                    launchResult = false;
                }
                result.success(launchResult);
                return;
            // The braces scope param and downloadId to this case, so downloadProgress can reuse
            // the same names.
            case "changeDownloadState": {
                Map param = (Map) call.arguments;
                String downloadId = String.valueOf(param.get("downloadId"));

                // A download already tracked under this id is reused; otherwise a new record is
                // built from the call's fields.
                ZtGameDownloadInfo downloadInfo = GameDownloadManager.getInstance().mDownloadHelper.mGameInfos.get(downloadId);
                if (downloadInfo == null) {
                    downloadInfo = new ZtGameDownloadInfo();
                    downloadInfo.setGameId(downloadId);
                    // fileSize must parse as a long, or NumberFormatException leaves the call
                    // unanswered; other missing fields become the string "null".
                    downloadInfo.setTotalBytes(Long.parseLong(String.valueOf(param.get("fileSize"))));
                    downloadInfo.setUrl(String.valueOf(param.get("url")));
                    downloadInfo.setGameName(String.valueOf(param.get("downloadName")));
                    downloadInfo.setGameIcon(String.valueOf(param.get("gameIconUrl")));
                    downloadInfo.setPackageName(String.valueOf(param.get("packageName")));
                }

                // Any action other than resume, pause or stop, including a missing one, starts the
                // download.
                DownloadParams.DownloadAction downloadAction = DownloadParams.DownloadAction.START;
                if ("resume".equals(param.get("action"))) {
                    downloadAction = DownloadParams.DownloadAction.RESUME;
                } else if ("pause".equals(param.get("action"))) {
                    downloadAction = DownloadParams.DownloadAction.PAUSE;
                } else if ("stop".equals(param.get("action"))) {
                    downloadAction = DownloadParams.DownloadAction.STOP;
                }
                GameDownloadManager.getInstance().startDownload(ActivityContext.instance.getCurrentActivity(), downloadAction, downloadInfo, Integer.valueOf(30338), (JSONObject) null, (String) null);
                result.success(true);
                return;
            }
            case "downloadProgress": {
                Map param = (Map) call.arguments;
                String downloadId = String.valueOf(param.get("downloadId"));
                ZtGameDownloadInfo downloadInfo = GameDownloadManager.getInstance().mDownloadHelper.mGameInfos.get(downloadId);
                // With no tracked download the map stays empty, which Flutter must read as unknown
                // progress.
                Map map = new HashMap();
                if (downloadInfo != null) {
                    DownloadParams.ParamsDownloadInfo params = downloadInfo.toDownloadParamsParamsDownloadInfo();
                    // result is sent as a string, while the other fields keep their own types.
                    map.put("result", String.valueOf(params.mResult));
                    map.put("stage", params.mStage);
                    map.put("netSpeed", params.mNetSpeed);
                    map.put("totalBytes", params.mTotalBytes);
                    map.put("soFarBytes", params.mSoFarBytes);
                    map.put("percent", params.mPercent);
                    map.put("errorMsg", params.mMsg);
                }
                result.success(map);
                return;
            }
            case "gotoFeedDetail":
                String photoId = (String) call.arguments;
                Intent photoDetail = new Intent();
                photoDetail.setData(AppUtils.parseUri("sampleapp://work/" + photoId));
                photoDetail.setPackage(ActivityContext.instance.getCurrentActivity().getPackageName());
                ActivityContext.instance.getCurrentActivity().startActivity(photoDetail);
                result.success(true);
                return;
            case "openPromotionGameLink":
                String gid = (String) call.arguments;
                // Built the same way as in shareGameToMessage, then opened through openUrl, which
                // adds ftt.
                String url = GameCenterUrls.getBaseUrl() + "/rest/w/game/center/promotion?r=" + buildPromotionToken(gid);
                openUrl(url);
                result.success(true);
                return;
        }
    }

    // Base64-encoded query identifying the current user and the promoted game
    public static String buildPromotionToken(String gid) {
        // For user 7 and game g1 the text looks like
        // "uid=7&gid=g1&source=5&ts=<millis>&appVer=<version>&clientId=2" before encoding; the
        // timestamp makes each token differ.
        String tokenHead = "uid=" + QCurrentUser.me().getId() + "&"
                + "gid=" + gid
                + "&source=5"
                + "&ts=" + System.currentTimeMillis()
                + "&appVer=" + AppConfig.versionName
                + "&clientId=2";

        byte[] bytes = tokenHead.getBytes();

        // NO_WRAP leaves out line breaks, so the encoded token stays on one line inside the URL
        // query.
        return Base64.encodeToString(bytes, Base64.NO_WRAP);
    }

    /**
     * An empty or null URL starts nothing, yet the method still returns true; callers cannot
     * detect that case from the result.
     */
    public boolean openUrl(String url) {
        if (!StringUtils.isEmpty((CharSequence) url)) {
            Intent intent = new Intent(ActivityContext.instance.getCurrentActivity(), GameWebViewActivity.class);
            // nullToEmpty makes the parameter "ftt=" with no value when the config has no
            // free-traffic type.
            url = StringUtils.appendParam(url, (CharSequence) ("ftt=" + StringUtils.nullToEmpty(SingletonRegistry.get(FreeTrafficConfig.class).getFreeTrafficType())));
            intent.putExtra("KEY_URL", url);
            ActivityContext.instance.getCurrentActivity().startActivity(intent);
        }
        return true;
    }

    /**
     * Delivered on the main thread; the update is still queued through runOnUiThread below.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ZtGameDownloadCacheEvent event) {
        // Events with no download info are ignored.
        if (event != null && event.downloadInfo != null) {
            Logger.info("GameCenterHandler", "onEvent GameCenterDownload process");
            DownloadParams.ParamsDownloadInfo params = event.downloadInfo.toDownloadParamsParamsDownloadInfo();
            String url = event.downloadInfo.getUrl();
            // Progress is forwarded only when the download has a URL and its parameters converted
            // to a non-null value.
            if (!StringUtils.isEmpty((CharSequence) url)
                    && params != null) {
                // The task gets this handler, the download URL and the converted progress
                // parameters.
                ThreadUtils.runOnUiThread((Runnable) new DownloadUpdateTask(this, url, params));
            }
        }
    }
}

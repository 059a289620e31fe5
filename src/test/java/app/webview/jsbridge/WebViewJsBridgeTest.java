/*
 * Robolectric tests of WebViewJsBridge, registered as the "Kwai" JavaScript interface in
 * KwaiWebViewActivity. A call from an allowed page reaches its handler and answers by evaluating
 * callback({"result":...}) in the page. The tests cover a table of handlers, a wallet refresh,
 * installs through a content URI, the share panel, refused pages and a follow request. open lists
 * m.example.com in jsBridgeHosts before each activity is built. Tests that load data/example.json
 * list the host again after idling.
 */
package app.webview.jsbridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;

import org.robolectric.RuntimeEnvironment;

import api.server.DataStore;
import app.config.RemoteConfig;
import com.kwai.framework.model.user.QCurrentUser;
import com.kwai.framework.model.user.User;
import app.core.main.share.panel.ShareDialog;
import app.share.builder.ShareBuilder;
import app.share.builder.ShareRequest;
import app.share.forward.QQForward;
import sdk.share.platform.qq.QzonePlatform;
import com.yxcorp.download.DownloadManager;
import com.yxcorp.download.DownloadTask;
import com.yxcorp.gifshow.webview.KwaiWebViewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import start.Wait;

@RunWith(RobolectricTestRunner.class)
public class WebViewJsBridgeTest {
    private WebView open(String url) {
        // Only m.example.com is listed; the last test shows that another host and the same host
        // over http are both left unanswered.
        RemoteConfig.put("jsBridgeHosts", "m.example.com");
        KwaiWebViewActivity activity = Robolectric.buildActivity(KwaiWebViewActivity.class,
                KwaiWebViewActivity.intentBuilder(RuntimeEnvironment.getApplication(), url).build()).setup().get();
        return activity.webViewFragment.getWebView();
    }

    @Test
    public void pageCallReachesItsHandlerAndAnswers() {
        WebView webView = open("https://m.example.com/event");
        WebViewJsBridge bridge = (WebViewJsBridge) shadowOf(webView).getJavascriptInterface("Kwai");
        bridge.showToast("{\"text\":\"hello\",\"callback\":\"onToast\"}");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("hello", ShadowToast.getTextOfLatestToast());
        // The answer is the named callback called with result 1.
        assertEquals("onToast({\"result\":1})", shadowOf(webView).getLastEvaluatedJavascript());
    }

    @Test
    public void eachHandlerJoinedToAPageCallAnswersItsCallback() throws Exception {
        WebView webView = open("https://m.example.com/event");
        WebViewJsBridge bridge = (WebViewJsBridge) shadowOf(webView).getJavascriptInterface("Kwai");
        // Each row holds a method name, its argument and the expected start of its answer. "cb" is
        // replaced by the method name in both, so every answer must name its own method. joinGroup
        // is matched only up to result -1, so any error message passes.
        String[][] calls = {{"hasInstalledApp", "{\"identifier\":\"no.such.app\",\"callback\":\"cb\"}", "cb({\"result\":1,\"data\":false})"},
                {"hasLocationPermission", "{\"callback\":\"cb\"}", "cb({\"result\":1,\"data\":false})"},
                {"hasImportSdk", "{\"identifier\":\"java.lang.String\",\"callback\":\"cb\"}", "cb({\"result\":1,\"data\":true})"},
                {"installApk", "{\"url\":\"https://m.example.com/a.apk\",\"callback\":\"cb\"}", "cb({\"result\":-1,\"error_msg\":\"not downloaded\"})"},
                {"joinGroup", "{\"callback\":\"cb\"}", "cb({\"result\":-1,"},
                {"loadUrlOnNewMerchantPage", "{\"callback\":\"cb\"}", "cb({\"result\":-1,\"error_msg\":\"no url\"})"},
                {"httpRequest", "{\"callback\":\"cb\"}", "cb({\"result\":1})"}, {"injectCookie", "{\"callback\":\"cb\"}", "cb({\"result\":1})"},
                {"intownShare", "{\"text\":\"hi\",\"callback\":\"cb\"}", "cb({\"result\":1})"},
                {"kuaiXiangRegisterSuccess", "{\"callback\":\"cb\"}", "cb({\"result\":1})"},
                {"liveReservationNotification", "{\"callback\":\"cb\"}", "cb({\"result\":1})"},
                {"merchantSetPhotoPlayStatus", "{\"callback\":\"cb\"}", "cb({\"result\":1})"},
                {"merchantShare", "{\"url\":\"https://m.example.com/shop\",\"callback\":\"cb\"}", "cb({\"result\":1})"},
                {"gete2", "{\"callback\":\"cb\"}", "cb({\"result\":1})"}};
        for (String[] call : calls) {
            // Looked up by reflection, so each entry must be a public method that takes a single
            // String.
            WebViewJsBridge.class.getMethod(call[0], String.class).invoke(bridge, call[1].replace("cb", call[0]));
            shadowOf(Looper.getMainLooper()).idle();
            String answer = shadowOf(webView).getLastEvaluatedJavascript();
            assertEquals(call[0], true, answer != null && answer.startsWith(call[2].replace("cb", call[0])));
        }
    }

    @Test
    public void pagesUpdateWalletInfoAsksForTheWalletAgain() throws Exception {
        System.setProperty("start.data", "data/example.json");
        DataStore.reset();
        app.wallet.recharge.PaymentManagerImpl wallet = (app.wallet.recharge.PaymentManagerImpl) app.availability.PluginManager
                .get(com.yxcorp.gifshow.plugin.impl.payment.PaymentPlugin.class).getPaymentManager();
        try {
            WebView webView = open("https://m.example.com/event");
            // the data file's startup config, once in, replaces the settings: the page's host is listed again
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(500));
            RemoteConfig.put("jsBridgeHosts", "m.example.com");
            // no wallet kept yet
            wallet.config = new com.yxcorp.gifshow.model.response.PaymentConfigResponse();
            ((WebViewJsBridge) shadowOf(webView).getJavascriptInterface("Kwai")).updateWalletInfo("{\"callback\":\"cb\"}");
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals("cb({\"result\":1})", shadowOf(webView).getLastEvaluatedJavascript());
            // the data file's wallet holds 120 coins
            Wait.until(() -> wallet.getKsCoinBalance() == 120);
            assertEquals(120, wallet.getKsCoinBalance());
        } finally {
            System.clearProperty("start.data");
            DataStore.reset();
        }
    }

    @Test
    public void pagesInstallCallsOpenTheInstallerOnADownloadedApkItMayRead() throws Exception {
        WebView webView = open("https://m.example.com/event");
        WebViewJsBridge bridge = (WebViewJsBridge) shadowOf(webView).getJavascriptInterface("Kwai");
        // A file: URI of an empty temp file serves as the download source, and the download lands
        // in the app's files directory.
        String url = java.io.File.createTempFile("game", ".apk").toURI().toString();
        int id = DownloadManager.getInstance().start(new DownloadTask.DownloadRequest(url)
                .setDestinationDir(RuntimeEnvironment.getApplication().getFilesDir().getPath()), RuntimeEnvironment.getApplication(), null);
        Wait.until(() -> DownloadManager.getInstance().getTask(id).getStatus() == DownloadTask.COMPLETED);
        // Android 7 and later refuse to hand another app a file: link
        for (String call : new String[]{"installApk", "gameInstallApk"}) {
            WebViewJsBridge.class.getMethod(call, String.class).invoke(bridge, "{\"url\":\"" + url + "\",\"callback\":\"" + call + "\"}");
            shadowOf(Looper.getMainLooper()).idle();
            Intent install = shadowOf((Activity) webView.getContext()).getNextStartedActivity();
            // The expected data is the file provider authority followed by the canonical path of
            // the downloaded file, and the intent must carry the read grant.
            assertEquals(call, "content://com.smile.gifmaker.fileprovider"
                    + new java.io.File(DownloadManager.getInstance().getTask(id).getTargetFilePath()).getCanonicalPath(),
                    install.getDataString());
            assertEquals(call, Intent.FLAG_GRANT_READ_URI_PERMISSION, install.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION);
            assertEquals(call + "({\"result\":1})", shadowOf(webView).getLastEvaluatedJavascript());
        }
    }

    @Test
    public void pagesShareAndShareH5PageOpenTheSharePanelWhosePlatformGetsThePagesLink() throws Exception {
        WebView webView = open("https://m.example.com/event");
        // Both calls must answer result 1 and open the panel, and the Qzone platform's first
        // shared request must carry the page's url as actionUri.
        for (String call : new String[]{"share", "shareH5Page"}) {
            WebViewJsBridge.class.getMethod(call, String.class).invoke(shadowOf(webView).getJavascriptInterface("Kwai"),
                    "{\"title\":\"Event\",\"url\":\"https://m.example.com/event\",\"callback\":\"" + call + "\"}");
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(call + "({\"result\":1})", shadowOf(webView).getLastEvaluatedJavascript());
            ShareDialog panel = (ShareDialog) ((KwaiWebViewActivity) webView.getContext()).getSupportFragmentManager()
                    .findFragmentByTag("share_guide");
            panel.getView().findViewWithTag("qzone").performClick();
            ShareRequest shared = (ShareRequest) ((QzonePlatform) ((QQForward) panel.dispatcher.handlers.get("qzone")).platform).shared.get(0);
            assertEquals(call, "https://m.example.com/event", ((ShareBuilder.ShareParams) shared.extras).actionUri);
        }
    }

    @Test
    public void pageOffTheWhitelistIsNotAnswered() {
        // Another host, then the allowed host over http: neither may toast or evaluate any
        // JavaScript.
        for (String url : new String[]{"https://elsewhere.test/event", "http://m.example.com/event"}) {
            WebView webView = open(url);
            ((WebViewJsBridge) shadowOf(webView).getJavascriptInterface("Kwai")).showToast("{\"text\":\"hello\",\"callback\":\"onToast\"}");
            shadowOf(Looper.getMainLooper()).idle();
            assertNull(url, ShadowToast.getTextOfLatestToast());
            assertNull(url, shadowOf(webView).getLastEvaluatedJavascript());
        }
    }

    @Test
    public void pagesFollowRequestFollowsTheUserItNames() throws Exception {
        app.sogame.download2.MiniGameLaunchTest.resumeMainThreadEvents();
        System.setProperty("start.data", "data/example.json");
        DataStore.reset();
        // Logs a user in, and also stores the same user as the current user, for the follow to be
        // made on their behalf.
        QCurrentUser.ME.login(new User("1003", "Juno Park", "F", null, null), "token", "api");
        DataStore.get().put("currentUser", com.google.gson.JsonParser.parseString("{\"user_id\":\"1003\",\"user_name\":\"Juno Park\"}").getAsJsonObject());
        try {
            WebView webView = open("https://m.example.com/event");
            // the data file's startup config, once in, replaces the settings: the page's host is listed again
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(500));
            RemoteConfig.put("jsBridgeHosts", "m.example.com");
            ((WebViewJsBridge) shadowOf(webView).getJavascriptInterface("Kwai")).requestFollowUser("{\"userId\":\"1001\",\"callback\":\"cb\"}");
            // Polls up to 500 times, sleeping 20 ms and advancing the looper 50 ms each time,
            // until the page gets an answer.
            for (int i = 0; i < 500 && shadowOf(webView).getLastEvaluatedJavascript() == null; i++) {
                Thread.sleep(20);
                shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
            }
            // The follow must be recorded in the store's entry for user 1001.
            assertEquals("FOLLOWING", DataStore.get().findUser("1001").get("follow_status").getAsString());
            assertEquals("cb({\"result\":1})", shadowOf(webView).getLastEvaluatedJavascript());
        } finally {
            // Logs out and resets the store even when an assertion fails.
            QCurrentUser.ME.logout();
            System.clearProperty("start.data");
            DataStore.reset();
        }
    }
}

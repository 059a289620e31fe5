package ad.detail.webpop;

import android.os.Bundle;
import android.webkit.WebView;

import com.kwai.framework.model.feed.BaseFeed;
import com.yxcorp.gifshow.activity.GifshowActivity;
import com.yxcorp.gifshow.webview.api.WebViewFragment;

import app.ad.request.AdRequestInfo;
import app.home.log.ExposureLogger;
import app.utility.ThreadUtils;

import java.util.HashMap;
import java.util.Map;

/** One ad web card: its page fragment and web view, load state, how long it was viewed, and what its reports carry. */
public class WebCardController {
    public static final String KEY_AD_REQUEST_INFO = "adRequestInfo";

    public WebViewFragment webViewFragment;
    public WebView webView;
    public boolean pageLoaded;
    public boolean pageError;
    public final StayTimer stayTimer = new StayTimer();
    public AdRequestInfo adRequestInfo;
    /** The card's landing page. */
    public String adData;
    public final BaseFeed baseFeed;
    public final GifshowActivity activity;
    public final Map<String, Object> logExtras = new HashMap<>();
    public ExposureLogger exposureLogger;

    public WebCardController(WebViewFragment fragment, BaseFeed baseFeed, GifshowActivity activity, Bundle extras) {
        this.webViewFragment = fragment;
        this.baseFeed = baseFeed;
        this.activity = activity;
        this.adData = fragment.getUrl();
        if (extras != null) {
            adRequestInfo = (AdRequestInfo) extras.getSerializable(KEY_AD_REQUEST_INFO);
        }
        logExtras.put("url", adData);
    }

    /** Takes the fragment's web view as the card's; with restart the card's stay counts from now. */
    public void attach(WebViewFragment fragment, WebView webView, boolean restart) {
        this.webViewFragment = fragment;
        this.webView = webView;
        if (restart) {
            stayTimer.enterTime = ThreadUtils.now();
            stayTimer.loadTime = 0;
            stayTimer.playCount++;
        }
    }

    /** When the card was entered, its page loaded and the card left, and how often it was shown. */
    public static class StayTimer {
        public long enterTime = ThreadUtils.now();
        public long loadTime;
        public long leaveTime;
        public int playCount;

        /** From entering the card to its page having loaded (0 if it never loaded). */
        public long getStartDuration() {
            return loadTime == 0 ? 0 : loadTime - enterTime;
        }

        /** From entering the card to leaving it. */
        public long getEndDuration() {
            return leaveTime - enterTime;
        }
    }
}

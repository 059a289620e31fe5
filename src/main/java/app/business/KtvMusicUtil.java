package app.business;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.DisplayMetrics;

import com.kuaishou.client.log.content.packages.nano.ClientContent;
import com.kuaishou.client.log.event.packages.nano.ClientEvent;
import android.app.Activity;

import com.kwai.framework.model.feed.BaseFeed;
import com.yxcorp.gifshow.activity.GifshowActivity;
import com.yxcorp.gifshow.camera.ktv.record.KtvRecordActivity;
import com.yxcorp.gifshow.entity.QPhoto;
import com.yxcorp.gifshow.retrofit.RetrofitInitModule;
import com.yxcorp.gifshow.retrofit.service.KwaiApiService;

import java.util.Locale;

import app.log.ClientLogger;
import app.runtime.AppConfig;

/**
 * Helpers of the KTV, business and feed pages: the app's API, the network type, the KTV layout,
 * time and count formats, and the log packages and events of those pages.
 */
public class KtvMusicUtil {
    public static final int NETWORK_NONE = 0;
    public static final int NETWORK_WIFI = 1;
    public static final int NETWORK_MOBILE = 2;

    /** The web page fragment of the url, with the web page intent's extras. */
    public static com.yxcorp.gifshow.webview.api.WebViewFragment createFragment(String url, android.content.Intent intent) {
        com.yxcorp.gifshow.webview.api.WebViewFragment fragment = com.yxcorp.gifshow.webview.api.WebViewFragment.create(url);
        if (intent.getExtras() != null) {
            fragment.getArguments().putAll(intent.getExtras());
        }
        return fragment;
    }

    /** The app's API, answered through the app's Retrofit. */
    public static KwaiApiService getApiService() {
        return RetrofitInitModule.create(KwaiApiService.class);
    }

    public static KwaiApiService getService() {
        return getApiService();
    }

    public static KwaiApiService getApi() {
        return getApiService();
    }

    public static KwaiApiService get() {
        return getApiService();
    }

    public static KwaiApiService getInstance() {
        return getApiService();
    }

    /** 0 without a network, 1 on Wi-Fi, 2 on a mobile network. */
    public static int getNetworkType(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            return NETWORK_NONE;
        }
        return info.getType() == ConnectivityManager.TYPE_WIFI ? NETWORK_WIFI : NETWORK_MOBILE;
    }

    /** The KTV page lays out for tall screens, twice as high as wide or more. */
    public static boolean useTallLayout() {
        DisplayMetrics metrics = AppConfig.getApplication().getResources().getDisplayMetrics();
        int shorter = Math.min(metrics.widthPixels, metrics.heightPixels);
        int longer = Math.max(metrics.widthPixels, metrics.heightPixels);
        return shorter > 0 && longer >= 2 * shorter;
    }

    public static boolean isKtvEnabled() {
        return true;
    }

    /** Milliseconds as minutes and seconds: 65000 gives "01:05". */
    public static String formatTime(long millis) {
        long seconds = Math.max(0, millis) / 1000;
        return String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
    }

    /** A count as shown: as it is below 10000, else in ten thousands, "1.2w". */
    public static String formatCount(long count) {
        if (count < 10000) {
            return String.valueOf(count);
        }
        String text = String.format(Locale.US, "%.1f", count / 10000.0);
        return (text.endsWith(".0") ? text.substring(0, text.length() - 2) : text) + "w";
    }

    public static float dpToPx(Context context, float dp) {
        return dp * context.getResources().getDisplayMetrics().density;
    }

    /** Shows a business page's web form in a dialog over the activity. */
    public static app.widget.BusinessWebDialog showWebDialog(com.yxcorp.gifshow.activity.GifshowActivity activity, String url,
            boolean fullScreen) {
        app.widget.BusinessWebDialog dialog = app.widget.BusinessWebDialog.newInstance(url);
        dialog.show(activity.getSupportFragmentManager(), "business_web_dialog");
        return dialog;
    }

    /** An element named by its first value, with the others as its parameters. */
    public static ClientEvent.ElementPackage buildElementPackage(Object... values) {
        ClientEvent.ElementPackage elementPackage = new ClientEvent.ElementPackage();
        if (values != null && values.length > 0) {
            elementPackage.action2 = String.valueOf(values[0]);
            StringBuilder params = new StringBuilder();
            for (int i = 1; i < values.length; i++) {
                params.append(i > 1 ? "," : "").append(values[i]);
            }
            elementPackage.params = params.toString();
        }
        return elementPackage;
    }

    /** The content of an event: the photo it is about, or what the first value names. */
    public static ClientContent.ContentPackage buildContentPackage(Object... values) {
        ClientContent.ContentPackage contentPackage = new ClientContent.ContentPackage();
        ClientContent.PhotoPackage photoPackage = new ClientContent.PhotoPackage();
        Object first = values == null || values.length == 0 ? null : values[0];
        if (first instanceof QPhoto) {
            QPhoto photo = (QPhoto) first;
            photoPackage.identity = photo.getPhotoId() == null ? "" : photo.getPhotoId();
            photoPackage.expTag = photo.getExpTag() == null ? "" : photo.getExpTag();
        } else if (first != null) {
            photoPackage.identity = String.valueOf(first);
        }
        contentPackage.photoPackage = photoPackage;
        return contentPackage;
    }

    /** A log record of an action of the type on the feed. */
    public static logging.proto.FeedLogPackage buildLogPackage(int type, com.kwai.framework.model.feed.BaseFeed feed) {
        logging.proto.FeedLogPackage logPackage = new logging.proto.FeedLogPackage();
        logPackage.type = type;
        logPackage.feedId = feed == null ? "" : feed.getId();
        return logPackage;
    }

    public static void log(Object... args) {
        ClientLogger.log(args);
    }

    public static void logWithExtra(Object... args) {
        ClientLogger.logEventWithExtras(args);
    }

    public static void logEvent(Object... args) {
        ClientLogger.logEvent(args);
    }

    /** Opens a coupon's page as the commercial web page, with a progress dialog over it when asked. */
    public static app.core.main.dialog.ProgressController openCouponPage(com.yxcorp.gifshow.activity.GifshowActivity activity, String url, boolean showProgress) {
        activity.startActivity(com.yxcorp.gifshow.webview.KwaiWebViewActivity.intentBuilder(activity,
                com.kuaishou.tuna_core.webview.CommercialWebActivity.class, url).build());
        if (!showProgress) {
            return null;
        }
        app.dialog.ProgressDialogFragment dialog = new app.dialog.ProgressDialogFragment();
        dialog.show(activity.getSupportFragmentManager(), "coupon_progress");
        return new app.core.main.dialog.ProgressController(dialog);
    }

    public static void logCustomEvent(Object... args) {
        ClientLogger.logCustomEvent(args);
    }

    public static void logClick(Object... args) {
        ClientLogger.logClickEvent(args);
    }

    public static void logClickEvent(Object... args) {
        ClientLogger.logClickEvent(args);
    }

    public static void logChorusShow(Object... args) {
        ClientLogger.logShowEvent(args);
    }

    public static void logChorusClick(Object... args) {
        ClientLogger.logClickEvent(args);
    }

    /** Told whether the chorus was sung (the KTV page finished its recording). */
    public interface ChorusCallback {
        void onChorusResult(boolean sung);
    }

    public static final int REQUEST_CHORUS = 1024;

    /** Opens the KTV page to sing along with the photo's song. */
    public static void startChorus(GifshowActivity activity, BaseFeed photo, boolean fromDetail, String tag,
            ChorusCallback callback, boolean fullScreen) {
        activity.startActivityForCallback(KtvRecordActivity.createIntent(activity, app.feed.util.FeedInfo.getPhotoId(photo), true),
                REQUEST_CHORUS, (requestCode, resultCode, data) -> {
                    if (callback != null) {
                        callback.onChorusResult(resultCode == Activity.RESULT_OK);
                    }
                });
    }
}

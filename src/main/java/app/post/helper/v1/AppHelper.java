package app.post.helper.v1;

import android.view.View;
import android.webkit.WebView;
import android.widget.ScrollView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;

/**
 * Helpers of the web pages and lists: calling a page's script, its url, a list's scroll state,
 * scrolling back to the top.
 */
public final class AppHelper {
    private static final Gson GSON = new Gson();

    private AppHelper() {
    }

    /** Calls the page's script function with the result as its JSON argument. */
    public static void callJsFunction(WebView webView, String function, Object result) {
        String argument = result instanceof String ? (String) result : GSON.toJson(result);
        webView.evaluateJavascript(function + "(" + argument + ")", null);
    }

    /** The url of the page the web view shows, or null. */
    public static String getWebViewUrl(WebView webView) {
        return webView == null ? null : webView.getUrl();
    }

    /** The list's scroll state, or -1 when there is no list. */
    public static int getRecyclerScrollState(RecyclerView recyclerView) {
        return recyclerView == null ? -1 : recyclerView.getScrollState();
    }

    /** Scrolls the view (a list or a scroll view) back to its top. */
    public static void scrollViewToTop(View view) {
        if (view instanceof RecyclerView) {
            ((RecyclerView) view).scrollToPosition(0);
        } else if (view instanceof ScrollView) {
            ((ScrollView) view).scrollTo(0, 0);
        } else if (view != null) {
            view.scrollTo(0, 0);
        }
    }

    /** What a share of the link carries: its address, title, subtitle and icon. */
    public static app.share.ShareModel.PicCallback buildShareInfo(app.reco.tag.ShareLinkInfo linkInfo) {
        app.share.ShareModel.PicCallback info = new app.share.ShareModel.PicCallback();
        info.mShareUrl = linkInfo.mKwaiUrl;
        info.mTitle = linkInfo.mTitle;
        info.mDescription = linkInfo.mSubTitle;
        info.mCoverPath = linkInfo.mIcon;
        return info;
    }
}

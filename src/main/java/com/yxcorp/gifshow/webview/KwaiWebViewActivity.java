/*
 * Opens a web address in its own screen. The static builders make an intent that carries the
 * address under KEY_URL, and the page URI under KEY_PAGE_URI when one is given. onCreate reads the
 * address back and puts a WebViewFragment for it into web_view_container. The fragment is made
 * only when the activity starts fresh; after a restore from saved state, the fragment manager
 * brings back the old one.
 */
package com.yxcorp.gifshow.webview;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.smile.gifmaker.R;
import com.yxcorp.gifshow.activity.GifshowActivity;
import com.yxcorp.gifshow.webview.api.WebViewFragment;

/** The screen that shows a web address in a web view page. */
public class KwaiWebViewActivity extends GifshowActivity {
    public static final String KEY_URL = "KEY_URL";
    public static final String KEY_PAGE_URI = "KEY_PAGE_URI";

    /**
     * Set only when onCreate makes the fragment. After the activity is recreated from saved state
     * it stays null, even though the restored fragment is on screen.
     */
    public WebViewFragment webViewFragment;

    /** Builds the intent that opens a web address in a web view screen. */
    public static class IntentBuilder {
        public final Context context;
        public final Class<? extends KwaiWebViewActivity> activityClass;
        public final String url;
        /** The page the log names this screen after. */
        public String pageUri;

        public IntentBuilder(Context context, Class<? extends KwaiWebViewActivity> activityClass, String url) {
            this.context = context;
            this.activityClass = activityClass;
            this.url = url;
        }

        public Intent build() {
            Intent intent = new Intent(context, activityClass);
            intent.putExtra(KEY_URL, url);
            // KEY_PAGE_URI is put in only when pageUri was set, so a reader of that extra gets
            // null otherwise.
            if (pageUri != null) {
                intent.putExtra(KEY_PAGE_URI, pageUri);
            }
            return intent;
        }
    }

    public static IntentBuilder intentBuilder(Context context, String url) {
        return new IntentBuilder(context, KwaiWebViewActivity.class, url);
    }

    /**
     * The class argument lets a subclass screen be opened with the same extras.
     */
    public static IntentBuilder intentBuilder(Context context, Class<? extends KwaiWebViewActivity> activityClass, String url) {
        return new IntentBuilder(context, activityClass, url);
    }

    public static IntentBuilder newIntentBuilder(Context context, String url) {
        return intentBuilder(context, url);
    }

    public static void start(Activity activity, String url) {
        activity.startActivity(intentBuilder(activity, url).build());
    }

    public String getWebUrl() {
        return getIntent().getStringExtra(KEY_URL);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.web_view_activity);
        // On a restore, the fragment manager has already re-added the earlier fragment, so adding
        // a new one would load the page twice.
        if (savedInstanceState == null) {
            webViewFragment = WebViewFragment.create(getWebUrl());
            // commitNow runs the transaction at once, so the fragment is attached before onCreate
            // returns.
            getSupportFragmentManager().beginTransaction().replace(R.id.web_view_container, webViewFragment).commitNow();
        }
    }
}

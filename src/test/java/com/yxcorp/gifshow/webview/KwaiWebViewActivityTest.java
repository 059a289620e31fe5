/*
 * Robolectric tests for the web view activity, built from its intent builder. The first test
 * checks that the address given to `intentBuilder` is the URL the activity's fragment last loaded,
 * while `pageUri` travels separately as the `KEY_PAGE_URI` extra. The second attaches a fragment
 * created with an empty address into the activity's container and checks that its error callback
 * receives "no url".
 */
package com.yxcorp.gifshow.webview;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.yxcorp.gifshow.webview.api.WebViewFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class KwaiWebViewActivityTest {
    @Test
    public void showsTheIntentsAddressInItsWebPage() {
        KwaiWebViewActivity.IntentBuilder builder =
                KwaiWebViewActivity.intentBuilder(RuntimeEnvironment.getApplication(), "https://app.video.example/rule");
        // Set on the builder before `build()`, so it lands in the intent as the `KEY_PAGE_URI`
        // extra; the URL the page loads stays the address given to `intentBuilder`.
        builder.pageUri = "ks://rule";
        Intent intent = builder.build();
        KwaiWebViewActivity activity = Robolectric.buildActivity(KwaiWebViewActivity.class, intent).setup().get();
        assertEquals("https://app.video.example/rule",
                shadowOf(activity.webViewFragment.getWebView()).getLastLoadedUrl());
        assertEquals("ks://rule", intent.getStringExtra(KwaiWebViewActivity.KEY_PAGE_URI));
    }

    @Test
    public void aPageWithoutAddressReportsTheError() {
        WebViewFragment fragment = WebViewFragment.create("");
        // A one-element array lets the lambda store the reported description, since a local
        // captured by a lambda must be effectively final.
        String[] error = {null};
        fragment.setErrorCallback((code, description, url) -> error[0] = description);
        KwaiWebViewActivity activity = Robolectric.buildActivity(KwaiWebViewActivity.class,
                KwaiWebViewActivity.intentBuilder(RuntimeEnvironment.getApplication(), "https://x.example/").build()).setup().get();
        // `commitNow` attaches the fragment synchronously, so the assertion below follows the
        // attach with no looper idling.
        activity.getSupportFragmentManager().beginTransaction().replace(com.smile.gifmaker.R.id.web_view_container, fragment).commitNow();
        assertEquals("no url", error[0]);
    }
}

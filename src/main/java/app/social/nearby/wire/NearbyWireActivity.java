/*
 * Hosts WireFragment in the page container and copies the wireId and renderId query parameters of
 * the launching intent's URI into the fragment's arguments.
 */
package app.social.nearby.wire;

import android.net.Uri;
import android.os.Bundle;

import com.smile.gifmaker.R;
import com.yxcorp.gifshow.activity.GifshowActivity;

/** The nearby wire's screen (kwai://nearbywire?wireId=..&renderId=..). */
public class NearbyWireActivity extends GifshowActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.page_container_activity);
        // Runs only on a fresh start; after recreation the fragment manager restores the existing
        // fragment, so adding another would duplicate it.
        if (savedInstanceState == null) {
            Uri uri = getIntent().getData();
            Bundle args = new Bundle();
            // Without a URI the fragment gets empty arguments and reads both ids as null.
            if (uri != null) {
                args.putString(WireFragment.ARG_WIRE_ID, uri.getQueryParameter("wireId"));
                args.putString(WireFragment.ARG_RENDER_ID, uri.getQueryParameter("renderId"));
            }
            WireFragment page = new WireFragment();
            page.setArguments(args);
            getSupportFragmentManager().beginTransaction().replace(R.id.page_container, page).commitNow();
        }
    }
}

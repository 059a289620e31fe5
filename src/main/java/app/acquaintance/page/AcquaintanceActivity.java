/*
 * Hosts the acquaintance page. On a first creation with a link, it gathers the photo ids and hands
 * them, the link and the feed key to a new AcquaintanceFragment placed in the page container.
 */
package app.acquaintance.page;

import android.net.Uri;
import android.os.Bundle;

import com.smile.gifmaker.R;
import com.yxcorp.gifshow.activity.GifshowActivity;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * The acquaintance page (kwai://acquaintance?cardId=..&pageType=..): the photos the intent's
 * "ACQUAINTANCE_PHOTO_IDS" (else the link's comma-separated "photoIds") name, and the feed kept
 * under its "RECO_FEED_KEY".
 */
public class AcquaintanceActivity extends GifshowActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.page_container_activity);
        Uri uri = getIntent().getData();
        // On recreation the fragment manager restores the page itself, so no second fragment is
        // added. Without a link, nothing is shown.
        if (savedInstanceState != null || uri == null) {
            return;
        }
        ArrayList<String> photoIds = getIntent().getStringArrayListExtra("ACQUAINTANCE_PHOTO_IDS");
        String ids = uri.getQueryParameter("photoIds");
        // The intent's list wins over the link; for example, photoIds=a,b,c becomes [a, b, c].
        if (photoIds == null && ids != null) {
            photoIds = new ArrayList<>(Arrays.asList(ids.split(",")));
        }
        AcquaintanceFragment page = AcquaintanceFragment.newInstance(uri, photoIds, getIntent().getIntExtra("RECO_FEED_KEY", 0));
        if (page != null) {
            // commitNow adds the page synchronously, before onCreate returns.
            getSupportFragmentManager().beginTransaction().replace(R.id.page_container, page).commitNow();
        }
    }
}

/*
 * Opens a POI page from a link: it reads poiId and source from the intent's URI, wraps them in a
 * PoiPageConfig and a PoiListHelper, and puts a new PoiListFragment into the page container.
 */
package travel.poi;

import android.net.Uri;
import android.os.Bundle;

import com.smile.gifmaker.R;
import com.yxcorp.gifshow.activity.GifshowActivity;

/** A POI's page on a screen of its own (kwai://poi?poiId=..&source=..): the POI over its photos. */
public class PoiListActivity extends GifshowActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.page_container_activity);
        Uri data = getIntent().getData();
        PoiListFragment page = new PoiListFragment();
        // With no URI, both the POI id and the source are null, and the fragment is still made
        // with them.
        page.pageConfig = new PoiPageConfig(data != null ? data.getQueryParameter("poiId") : null);
        page.loadMoreHelper = new PoiListHelper(data != null ? data.getQueryParameter("source") : null);
        getSupportFragmentManager().beginTransaction().replace(R.id.page_container, page).commitNow();
    }
}

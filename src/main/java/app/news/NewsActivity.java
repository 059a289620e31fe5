/*
 * Hosts the news page in one container, and uses the grid page when the launching intent's data
 * path is "/grid" or the list page otherwise.
 */
package app.news;

import android.net.Uri;
import android.os.Bundle;

import com.smile.gifmaker.R;
import com.yxcorp.gifshow.activity.GifshowActivity;

/** The friends' news screen: its list (kwai://news), or its grid (kwai://news/grid). */
public class NewsActivity extends GifshowActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.page_container_activity);
        // A restored activity returns early because the fragment manager brings back the page
        // already placed, so a page is built only on first creation.
        if (savedInstanceState != null) {
            return;
        }
        Uri data = getIntent().getData();
        NewsListFragment page = data != null && "/grid".equals(data.getPath()) ? new NewsGridFragment() : new NewsListFragment();
        getSupportFragmentManager().beginTransaction().replace(R.id.page_container, page).commitNow();
    }
}

package app.live.feed.cover;

import android.os.Bundle;

import com.smile.gifmaker.R;
import com.yxcorp.gifshow.activity.GifshowActivity;

/**
 * The page of the live cover list: the live streams now on; a tap on a cover opens its room.
 */
public class LiveCoverListActivity extends GifshowActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.page_container_activity);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.page_container, new CoverFragment())
                    .commitNow();
        }
    }
}

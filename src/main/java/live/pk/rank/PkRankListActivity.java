/*
 * Hosts PkRankListFragment in a page container, copying the intent extras and the current user's
 * id onto the fragment's fields before committing it synchronously.
 */
package live.pk.rank;

import android.os.Bundle;

import com.kwai.framework.model.user.QCurrentUser;
import com.smile.gifmaker.R;
import com.yxcorp.gifshow.activity.GifshowActivity;

/**
 * The PK rank page of a live stream's anchor ("liveStreamId" and "authorId" extras; "isAnchor" when
 * the anchor looks at their own ranks).
 */
public class PkRankListActivity extends GifshowActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.page_container_activity);
        // The fragment is built only on first creation, because after a restore the fragment
        // manager brings back the existing one and a second would duplicate it.
        if (savedInstanceState == null) {
            PkRankListFragment fragment = new PkRankListFragment();
            fragment.liveStreamId = getIntent().getStringExtra("liveStreamId");
            String authorId = getIntent().getStringExtra("authorId");
            // The authorId extra arrives as a string, so null or empty becomes 0 and anything else
            // is parsed, for example "12345" gives 12345L.
            fragment.authorId = authorId == null || authorId.isEmpty() ? 0 : Long.parseLong(authorId);
            fragment.isAnchor = getIntent().getBooleanExtra("isAnchor", false);
            fragment.currentUserId = QCurrentUser.me().getId();
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.page_container, fragment)
                    .commitNow();
        }
    }
}

/*
 * Hosts a user's story page. It reads the user id extra, finishes at once when the extra is
 * missing, and otherwise puts the story fragment into the page container.
 */
package app.base.main.story.detail;

import android.os.Bundle;

import com.smile.gifmaker.R;
import com.yxcorp.gifshow.activity.GifshowActivity;

/** A user's story page (the "userId" extra). */
public class StoryDetailActivity extends GifshowActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.page_container_activity);
        String userId = getIntent().getStringExtra(StoryDetailPageFragment.ARG_USER_ID);
        if (userId == null) {
            finish();
            return;
        }
        // On recreation the fragment manager restores the fragment itself, so adding it again
        // would stack a second copy.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.page_container, StoryDetailPageFragment.newInstance(userId))
                    .commitNow();
        }
    }
}

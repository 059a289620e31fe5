/*
 * Hosts the notice list by inflating a container layout and placing a NoticeListFragment in it.
 */
package app.notice;

import android.os.Bundle;

import com.smile.gifmaker.R;
import com.yxcorp.gifshow.activity.GifshowActivity;

/** The notices screen (kwai://notice). */
public class NoticeActivity extends GifshowActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.page_container_activity);
        // This runs only on a fresh start: after recreation the restored fragment is kept, so
        // replacing it again would build a second one.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().replace(R.id.page_container, new NoticeListFragment()).commitNow();
        }
    }
}

/*
 * Hosts the settings page in a plain container layout.
 */
package app.home.entry;

import android.os.Bundle;

import com.smile.gifmaker.R;
import com.yxcorp.gifshow.activity.GifshowActivity;

/** The settings screen (kwai://settings). */
public class SettingsActivity extends GifshowActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.page_container_activity);
        // Only a fresh start adds the page; after recreation the fragment manager restores the old
        // one, and adding again would stack a second copy.
        if (savedInstanceState == null) {
            SettingsFragment page = new SettingsFragment();
            page.setUserVisibleHint(true);
            // commitNow puts the page in place before onCreate returns.
            getSupportFragmentManager().beginTransaction().replace(R.id.page_container, page).commitNow();
        }
    }
}

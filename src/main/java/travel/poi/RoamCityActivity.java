/*
 * Hosts a RoamCityFragment in the page container, and the intent's extras become the fragment's
 * arguments.
 */
package travel.poi;

import android.os.Bundle;

import com.smile.gifmaker.R;
import com.yxcorp.gifshow.activity.GifshowActivity;

/** The roam city page on a screen of its own (kwai://roamcity). */
public class RoamCityActivity extends GifshowActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.page_container_activity);
        // After a restore the fragment manager brings back the earlier fragment, so a new one is
        // made only on a fresh start.
        if (savedInstanceState == null) {
            RoamCityFragment page = new RoamCityFragment();
            page.setArguments(getIntent().getExtras());
            getSupportFragmentManager().beginTransaction().replace(R.id.page_container, page).commitNow();
        }
    }
}

/*
 * Hosts a NearbyTopicHomeFragment in the page container and marks it as shown on a screen of its
 * own, which its cards later report as "from_activity". When the intent's data has a non-empty
 * city parameter, the page's city is preset to a CityInfo that holds only that name.
 */
package nearby.topic.home;

import android.net.Uri;
import android.os.Bundle;

import com.smile.gifmaker.R;
import com.yxcorp.gifshow.activity.GifshowActivity;

import app.shared.feature.city.model.CityInfo;

/** The nearby topic page on a screen of its own (kwai://nearbytopic, its city the "city" parameter). */
public class NearbyTopicActivity extends GifshowActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.page_container_activity);
        NearbyTopicHomeFragment page = new NearbyTopicHomeFragment();
        page.topicContext.showAsActivity = true;
        Uri data = getIntent().getData();
        String city = data != null ? data.getQueryParameter("city") : null;
        // A missing data URI, a missing parameter and an empty string all leave cityInfo null, and
        // the page titles that as all cities.
        if (city != null && !city.isEmpty()) {
            CityInfo cityInfo = new CityInfo();
            cityInfo.mCityName = city;
            page.topicContext.cityInfo.value = cityInfo;
        }
        getSupportFragmentManager().beginTransaction().replace(R.id.page_container, page).commitNow();
    }
}

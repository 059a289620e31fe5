package travel.poi;

import android.os.Bundle;

import com.smile.gifmaker.R;
import com.yxcorp.gifshow.activity.GifshowActivity;

import java.util.ArrayList;

import app.page.tab.BaseFragment;
import j.a.p.location.ResortPlace;

/**
 * The travel pages' screen: a city's resorts on the map ("page" extra "map") or as a list
 * ("resorts"). The resorts come as the "resort_places" extra, or, from a link, as the "resorts"
 * text "name@latitude,longitude" separated by "|".
 */
public class TravelActivity extends GifshowActivity {
    public static final String KEY_PAGE = "page";
    public static final String KEY_RESORT_PLACES = "resort_places";
    public static final String KEY_RESORTS = "resorts";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.page_container_activity);
        if (savedInstanceState != null) {
            return;
        }
        Bundle arguments = new Bundle();
        ArrayList<ResortPlace> places = getIntent().getParcelableArrayListExtra(KEY_RESORT_PLACES);
        arguments.putParcelableArrayList(KEY_RESORT_PLACES, places != null ? places : parseResorts(getIntent().getStringExtra(KEY_RESORTS)));
        BaseFragment page = "map".equals(getIntent().getStringExtra(KEY_PAGE)) ? new MapFragment() : new ResortListFragment();
        page.setArguments(arguments);
        getSupportFragmentManager().beginTransaction().replace(R.id.page_container, page).commitNow();
    }

    static ArrayList<ResortPlace> parseResorts(String text) {
        ArrayList<ResortPlace> places = new ArrayList<>();
        if (text == null || text.isEmpty()) {
            return places;
        }
        for (String resort : text.split("\\|")) {
            String[] nameAndPosition = resort.split("@", 2);
            String[] position = nameAndPosition.length > 1 ? nameAndPosition[1].split(",", 2) : new String[0];
            try {
                places.add(new ResortPlace(String.valueOf(places.size()), nameAndPosition[0],
                        position.length > 0 ? Double.parseDouble(position[0]) : 0,
                        position.length > 1 ? Double.parseDouble(position[1]) : 0));
            } catch (NumberFormatException e) {
                // a resort whose position is not a number is skipped
            }
        }
        return places;
    }
}

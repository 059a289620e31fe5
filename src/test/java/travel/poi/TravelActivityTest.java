/*
 * Runs TravelActivity under Robolectric with resorts given as name@latitude,longitude entries
 * joined by '|'. It checks the markers and camera centre of the map page and the text rows of the
 * resorts page, including that an entry with no position is dropped.
 */
package travel.poi;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.mapapi.map.MapView;
import com.smile.gifmaker.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TravelActivityTest {
    /**
     * Shared input with two resorts, so index 1 of the markers or rows is Lingyin, at
     * 30.25,120.10.
     */
    private static TravelActivity open(String page) {
        Intent intent = new Intent().putExtra(TravelActivity.KEY_PAGE, page)
                .putExtra(TravelActivity.KEY_RESORTS, "West Lake@30.24,120.14|Lingyin@30.25,120.10");
        return Robolectric.buildActivity(TravelActivity.class, intent).setup().get();
    }

    @Test
    public void mapPageMarksEachResortAndCentresOnTheFirst() {
        MapView map = open("map").findViewById(R.id.map_view);
        assertEquals(2, map.getMap().markers.size());
        // 30.24 is West Lake's latitude, so the camera centres on the first entry, not on Lingyin
        // at 30.25.
        assertEquals(30.24, map.getMap().getMapStatus().target.latitude, 1e-9);
        assertEquals(120.10, map.getMap().markers.get(1).getPosition().longitude, 1e-9);
        assertEquals("Lingyin", map.getMap().markers.get(1).getTitle());
    }

    @Test
    public void resortListShowsEachResortByName() {
        LinearLayout list = open("resorts").findViewById(R.id.resort_list);
        assertEquals(2, list.getChildCount());
        assertEquals("Lingyin", ((TextView) list.getChildAt(1)).getText().toString());
    }

    @Test
    public void aResortWithoutANumericPositionIsLeftOut() {
        Intent intent = new Intent().putExtra(TravelActivity.KEY_PAGE, "resorts")
                .putExtra(TravelActivity.KEY_RESORTS, "West Lake@|Lingyin@30.25,120.10");
        LinearLayout list = Robolectric.buildActivity(TravelActivity.class, intent).setup().get().findViewById(R.id.resort_list);
        assertEquals(1, list.getChildCount());
        assertEquals("Lingyin", ((TextView) list.getChildAt(0)).getText().toString());
    }
}

package travel.poi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import com.smile.gifmaker.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import api.server.DataStore;
import app.nearby.roam.data.CityListItem;
import app.shared.feature.city.model.CityInfo;
import nearby.roam.cache.RecentCityHelper;

/**
 * The roam city page (kwai://roamcity): the hot places and resorts nearest the device over the
 * cities by their pinyin initial; a city picked becomes the most recent one, at most four kept.
 */
@RunWith(RobolectricTestRunner.class)
public class RoamCityFragmentTest {
    private ActivityController<RoamCityActivity> controller;

    @Before
    public void setUp() {
        System.setProperty("start.data", new File("data/example.json").getAbsolutePath());
        System.setProperty("start.location", "30.24,120.14,Hangzhou");
        DataStore.reset();
    }

    @After
    public void tearDown() {
        if (controller != null) {
            controller.pause().stop().destroy();
        }
        System.clearProperty("start.data");
        System.clearProperty("start.location");
        DataStore.reset();
    }

    private static void idle() throws InterruptedException {
        for (int i = 0; i < 20; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
    }

    private static List<String> rows(RoamCityFragment page) {
        List<String> rows = new ArrayList<>();
        for (CityListItem item : page.cityListFragment.getPageList().getItems()) {
            rows.add(item.city == null ? item.title : item.city.mCityName);
        }
        return rows;
    }

    @Test
    public void aCityPickedBecomesTheMostRecent() throws Exception {
        controller = Robolectric.buildActivity(RoamCityActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse("kwai://roamcity"))).setup();
        idle();
        RoamCityFragment page = (RoamCityFragment) controller.get().getSupportFragmentManager().findFragmentById(R.id.page_container);
        View root = page.getView();
        assertEquals("Night Market  Old Town Square", ((TextView) root.findViewById(R.id.hot_places)).getText().toString());
        assertEquals("West Lake  Summit Gate", ((TextView) root.findViewById(R.id.resorts)).getText().toString());
        List<String> rows = rows(page);
        assertEquals(java.util.Arrays.asList("Hot cities", "北京", "杭州", "B", "北京", "C", "成都", "H", "杭州", "N", "North Ridge"), rows);
        assertEquals("杭州", ((TextView) page.cityListFragment.recyclerView.getChildAt(2)).getText().toString());

        page.cityListFragment.recyclerView.getChildAt(2).performClick();
        assertEquals("杭州", RecentCityHelper.getLastVisitedCity().mCityName);
        assertTrue(controller.get().isFinishing());
    }

    @Test
    public void recentCitiesKeepTheFourLatestWithoutRepeats() {
        for (String name : new String[] {"A", "B", "C", "D", "B", "E"}) {
            CityInfo city = new CityInfo();
            city.mCityName = name;
            RecentCityHelper.saveRecentCity(city);
        }
        List<String> names = new ArrayList<>();
        for (CityInfo city : RecentCityHelper.loadRecentCities()) {
            names.add(city.mCityName);
        }
        assertEquals(java.util.Arrays.asList("E", "B", "D", "C"), names);
    }

    @Test
    public void aChineseNameIsIndexedByItsPinyinInitial() throws Exception {
        assertEquals('C', RecentCityHelper.getInitialChar("成都"));
        assertEquals('N', RecentCityHelper.getInitialChar("North Ridge"));
        assertEquals(0, RecentCityHelper.getInitialChar(""));
    }
}

/*
 * Each test starts with "start.data" and "start.location" set, DataStore reset and no home city
 * saved in CityStore, and ends the same way after taking down every activity it opened. open()
 * starts RoamCityActivity, keeps its controller and waits until the city list has its page list,
 * is not loading and shows rows. One test drives the page, opening it twice; three call
 * RecentCityHelper directly.
 */
package travel.poi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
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

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import api.server.DataStore;
import app.local.home.header.city.CityStore;
import app.nearby.roam.data.CityListItem;
import app.shared.feature.city.model.CityInfo;
import nearby.roam.cache.RecentCityHelper;
import start.Wait;

/**
 * The roam city page (kwai://roamcity): the hot places and resorts nearest the device over the
 * cities by their pinyin initial; a city picked becomes the most recent one, at most four kept.
 */
@RunWith(RobolectricTestRunner.class)
public class RoamCityFragmentTest {
    /**
     * Every activity open() started; the first test opens two.
     */
    private final List<ActivityController<RoamCityActivity>> controllers = new ArrayList<>();

    @Before
    public void setUp() {
        System.setProperty("start.data", new File("data/example.json").getAbsolutePath());
        System.setProperty("start.location", "30.24,120.14,Hangzhou");
        DataStore.reset();
        // save(null) here and in tearDown keeps a home city that one test saves from reaching
        // another.
        CityStore.save(null);
    }

    @After
    public void tearDown() {
        for (ActivityController<RoamCityActivity> controller : controllers) {
            controller.pause().stop().destroy();
        }
        System.clearProperty("start.data");
        System.clearProperty("start.location");
        DataStore.reset();
        CityStore.save(null);
    }

    /**
     * Section titles where a row has no city, city names otherwise, in list order.
     */
    private static List<String> rows(RoamCityFragment page) {
        List<String> rows = new ArrayList<>();
        for (CityListItem item : page.cityListFragment.getPageList().getItems()) {
            rows.add(item.city == null ? item.title : item.city.mCityName);
        }
        return rows;
    }

    private RoamCityFragment open() throws InterruptedException {
        ActivityController<RoamCityActivity> controller = Robolectric.buildActivity(RoamCityActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse("kwai://roamcity"))).setup();
        controllers.add(controller);
        RoamCityFragment page = (RoamCityFragment) controller.get().getSupportFragmentManager().findFragmentById(R.id.page_container);
        // Wait.loading is true while the list has no page list yet, so rows are counted only after
        // the load.
        Wait.until(() -> page.cityListFragment != null && !Wait.loading(page.cityListFragment)
                && page.cityListFragment.recyclerView.getChildCount() > 0);
        return page;
    }

    @Test
    public void aCityPickedBecomesTheMostRecent() throws Exception {
        RoamCityFragment page = open();
        View root = page.getView();
        assertEquals("Night Market  Old Town Square", ((TextView) root.findViewById(R.id.hot_places)).getText().toString());
        assertEquals("West Lake  Summit Gate", ((TextView) root.findViewById(R.id.resorts)).getText().toString());
        List<String> rows = rows(page);
        // A city can appear twice, once among the hot cities and once under its initial: 北京 under
        // Hot cities and again under B.
        assertEquals(java.util.Arrays.asList("Hot cities", "北京", "杭州", "B", "北京", "C", "成都", "H", "杭州", "N", "North Ridge"), rows);
        // Children match rows here from the top, so child 2 is the second hot city.
        assertEquals("杭州", ((TextView) page.cityListFragment.recyclerView.getChildAt(2)).getText().toString());

        // The pick is stored as the last visited city and ends the activity; a page opened after
        // it lists that city under Recently visited, first.
        page.cityListFragment.recyclerView.getChildAt(2).performClick();
        assertEquals("杭州", RecentCityHelper.getLastVisitedCity().mCityName);
        assertTrue(page.getActivity().isFinishing());
        assertEquals(java.util.Arrays.asList("Recently visited", "杭州", "Hot cities"), rows(open()).subList(0, 3));
    }

    @Test
    public void recentCitiesOfTheHomeCityAloneShowNoSection() {
        CityInfo home = new CityInfo();
        home.mCityName = "杭州";
        CityStore.save(home);
        CityInfo other = new CityInfo();
        other.mCityName = "成都";
        // A recent list holding only the home city counts as blank.
        assertTrue(RecentCityHelper.isRecentListBlank(java.util.Collections.singletonList(home)));
        assertFalse(RecentCityHelper.isRecentListBlank(java.util.Arrays.asList(home, other)));
    }

    @Test
    public void recentCitiesKeepTheFourLatestWithoutRepeats() {
        // Newest first, four kept: after A B C D the list is D C B A, B again moves to the front
        // (B D C A), E gives E B D C A, and A drops.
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
        // The empty name gives char 0, compared here as a number.
        assertEquals(0, RecentCityHelper.getInitialChar(""));
    }
}

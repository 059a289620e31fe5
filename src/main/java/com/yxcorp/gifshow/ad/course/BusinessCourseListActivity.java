/*
 * Hosts the business course list fragment in the page container.
 */
package com.yxcorp.gifshow.ad.course;

import android.os.Bundle;

import com.smile.gifmaker.R;
import com.yxcorp.gifshow.activity.GifshowActivity;

import app.ad.course.live.list.BusinessCourseListFragment;

/** The business live courses on their own screen (the app's link kwai://business/course). */
public class BusinessCourseListActivity extends GifshowActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.page_container_activity);
        // Runs only on first creation; after recreation the fragment manager restores the page,
        // and adding it again would stack a second one.
        if (savedInstanceState == null) {
            BusinessCourseListFragment page = new BusinessCourseListFragment();
            // Marks the page as visible, since no pager is there to set the hint.
            page.setUserVisibleHint(true);
            // commitNow attaches the page before onCreate returns.
            getSupportFragmentManager().beginTransaction().replace(R.id.page_container, page).commitNow();
        }
    }
}

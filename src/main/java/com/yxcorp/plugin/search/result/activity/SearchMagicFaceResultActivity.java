/*
 * Opens a screen holding one result fragment that shows the aggregate results for the keyword in
 * the intent. start is the way in, and it puts the keyword under KEY_KEYWORD.
 */
package com.yxcorp.plugin.search.result.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.smile.gifmaker.R;
import com.yxcorp.gifshow.activity.GifshowActivity;

import app.search.SearchFilterData;
import app.search.SearchSource;
import app.search.result.SearchResultFragment;
import j.a.b.a.v0.SearchContextType;

/** The results of a keyword on a screen of their own (the magic faces' "more"). */
public class SearchMagicFaceResultActivity extends GifshowActivity {
    public static final String KEY_KEYWORD = "keyword";

    public static void start(Activity activity, String keyword) {
        activity.startActivity(new Intent(activity, SearchMagicFaceResultActivity.class).putExtra(KEY_KEYWORD, keyword));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.search_magic_face_result_activity);
        // On recreation the fragment manager restores the fragment it already held, so a new
        // fragment is built and searched only on first creation.
        if (savedInstanceState == null) {
            SearchResultFragment fragment = new SearchResultFragment();
            fragment.setArguments(SearchResultFragment.buildPageArguments(SearchFilterData.AGGREGATE));
            fragment.search(SearchContextType.simpleContext(getIntent().getStringExtra(KEY_KEYWORD)), SearchSource.SEARCH, "");
            // commitNow attaches the fragment before onCreate returns rather than at some later
            // point.
            getSupportFragmentManager().beginTransaction().replace(R.id.search_result_container, fragment).commitNow();
        }
    }
}

package com.yxcorp.plugin.search;

import android.net.Uri;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.smile.gifmaker.R;
import com.yxcorp.gifshow.activity.GifshowActivity;
import com.yxcorp.plugin.search.entity.SearchKwaiLinkParam;

import app.scene.SearchSceneSource;
import app.search.SearchFragment;
import app.search.SearchTabFragment;

import org.parceler.Parcels;

/**
 * The search screen, as the app's link kwai://search opens it (keyword=, scene=tag or live for a
 * vertical search): the link's values are the page's "uriParam", its keyword the page's first search.
 */
public class SearchActivity extends GifshowActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.search_activity);
        if (savedInstanceState == null) {
            Uri data = getIntent().getData();
            SearchKwaiLinkParam param = SearchKwaiLinkParam.fromUri(data != null ? data : Uri.parse("kwai://search"));
            Bundle arguments = new Bundle();
            arguments.putParcelable("uriParam", Parcels.wrap(param));
            arguments.putString("searchEntrySource", getIntent().getStringExtra("searchEntrySource"));
            // a vertical scene (tags, live streams) has its own page; any other search the search page
            Fragment page = param.getSearchSceneSource() == SearchSceneSource.UNKNOWN ? new SearchFragment() : new SearchTabFragment();
            arguments.putString("searchKeyword", param.getKeyword());
            page.setArguments(arguments);
            getSupportFragmentManager().beginTransaction().replace(R.id.search_activity_container, page).commitNow();
        }
    }
}

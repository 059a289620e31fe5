/*
 * Base for game-zone list pages. It works out where the page was opened from and which home tab it
 * sits in, then joins both into the page-params string. getUtmSource is read again on each
 * getPageParams call, while homeTabName is fixed once in onCreate from the arguments.
 * onViewCreated adds a scroll listener to the recycler, and getObjectsByTag adds this class as a
 * key to the base class's tag map.
 */
package app.gamezone;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;

import com.kuaishou.gamezone.GzoneSingleFragmentActivity;

import app.core.main.log.FollowStateSource;
import app.page.tab.RecyclerFragment;
import app.inject.InjectorProvider;
import app.util.CommonUtils;

import java.util.Map;

public abstract class GameZoneBaseListFragment<MODEL> extends RecyclerFragment<MODEL>
        implements InjectorProvider {

    public String homeTabName;

    public FollowStateSource presenter = new FollowStateSource(this);

    @Override
    public String getPageName() {
        return "GAME_ZONE_LIST_PAGE";
    }

    /**
     * Sources are tried in order: the fragment's own arguments, then a GzoneSingleFragmentActivity
     * host, then the host intent's extra. With no such argument and no activity, the result is
     * null.
     */
    public String getUtmSource() {
        if (getArguments() != null && getArguments().containsKey("utm_source")) {
            return getArguments().getString("utm_source");
        }
        if (getActivity() instanceof GzoneSingleFragmentActivity) {
            return ((GzoneSingleFragmentActivity) getActivity()).getUtmSource();
        }
        if (getActivity() != null && getActivity().getIntent() != null) {
            return CommonUtils.getStringExtraSafe(getActivity().getIntent(), "utm_source");
        }
        return null;
    }

    @Override
    public void onCreate(@androidx.annotation.Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // Stays null when there are no arguments; when the key is missing it becomes ""
            // instead.
            homeTabName = getArguments().getString("HOME_TAB_NAME", "");
        }
    }

    @Override
    public String getPageParams() {
        // With utm source "push" and tab "hot" the result is "utm_source=push&home_tab=hot"; with
        // only the tab it is "home_tab=hot"; with neither, an empty string.
        StringBuilder paramsString = new StringBuilder();
        if (!TextUtils.isEmpty(getUtmSource())) {
            paramsString.append("utm_source=").append(getUtmSource());
        }
        if (!TextUtils.isEmpty(homeTabName)) {
            if (paramsString.length() > 0) {
                paramsString.append("&");
            }
            paramsString.append("home_tab=").append(homeTabName);
        }
        return paramsString.toString();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        getRecyclerView().addOnScrollListener(new ScrollListener(this));
    }

    @Override
    public Object getObjectByTag(String tag) {
        return null;
    }

    @Override
    public Map<Class, Object> getObjectsByTag(String tag) {
        Map<Class, Object> tagObjects = super.getObjectsByTag(tag);
        // The key is this class with a null value, added on top of whatever the base class put in
        // the map.
        tagObjects.put(GameZoneBaseListFragment.class, null);
        return tagObjects;
    }
}

/*
 * Base for game-zone pages that hold tabs in a pager. It builds the tab adapter from the child
 * fragment manager and reports the page's utm source in its page params. It also attaches a
 * swipe-out listener to the pager, unless a subclass turns that off through shouldHandleSwipeOut.
 */
package app.gamezone;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.kuaishou.gamezone.GzoneSingleFragmentActivity;
import com.yxcorp.gifshow.gamezone.GameZonePlugin;
import com.yxcorp.gifshow.widget.viewpager.CustomViewPager;

import app.core.main.log.FollowStateSource;
import app.page.tab.TabPagerFragment;
import app.helper.CommonHelper;
import app.kwai.tabs.widget.pager.fragment.TabFragmentAdapter;
import app.util.CommonUtils;

public abstract class GameZoneBaseTabFragment extends TabPagerFragment {

    public FollowStateSource presenter = new FollowStateSource(this);

    @Override
    public String getPageName() {
        return "GAME_ZONE_TAB_PAGE";
    }

    @Override
    public void initAdapter() {
        this.tabAdapter = new TabFragmentAdapter(getActivity(), getChildFragmentManager());
    }

    public boolean shouldHandleSwipeOut() {
        return true;
    }

    /**
     * Fragment arguments are not consulted here. The fallback is the name of the external utm
     * constant, reached only when there is no activity or the activity has no intent.
     */
    public String getUtmSource() {
        if (getActivity() instanceof GzoneSingleFragmentActivity) {
            return ((GzoneSingleFragmentActivity) getActivity()).getUtmSource();
        }
        if (getActivity() != null && getActivity().getIntent() != null) {
            return CommonUtils.getStringExtraSafe(getActivity().getIntent(), "utm_source");
        }
        return GameZonePlugin.UtmSource.external.name();
    }

    /** The source the page was opened from, as the pages it opens pass it on. */
    public String getPageSource() {
        return getUtmSource();
    }

    @Override
    public String getPageParams() {
        // When the utm source is null or empty, the base class's params are used instead.
        return !TextUtils.isEmpty(getUtmSource())
                ? CommonHelper.newBuilderFromString("utm_source=").append(getUtmSource()).toString()
                : super.getPageParams();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Only a CustomViewPager gets the listener, so any other pager type skips swipe-out
        // handling.
        if (shouldHandleSwipeOut() && viewPager instanceof CustomViewPager) {
            ((CustomViewPager) viewPager).setOnSwipeOutListener(new SwipeOutListener(this));
        }
    }
}

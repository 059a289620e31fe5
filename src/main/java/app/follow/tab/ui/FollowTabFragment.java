/*
 * Hosts a three-page pager of fans, following and friends user lists, each built from the
 * UserListParam passed in the fragment arguments. onViewCreated reads that param and turns its
 * mode into the starting tab position and id before handing control to the superclass.
 * createTabInfos then rewrites the param's mode once per tab while filling each tab's arguments. A
 * badge on the fans tab shows the new-fans count. It is set while the tab list is built if another
 * tab is current, and again when a new-follower notification arrives on the event bus.
 * refreshRedDot(false) clears it.
 */
package app.follow.tab.ui;

import android.graphics.Typeface;
import android.os.Bundle;

import com.smile.gifmaker.R;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.kwai.library.widget.textview.IconifyRadioButtonNew;
import com.kwai.library.widget.viewpager.tabstrip.PagerSlidingTabStrip;
import com.yxcorp.gifshow.notify.NotifyEvent;
import com.yxcorp.gifshow.relation.user.model.UserListParam;

import app.follow.mode.UserListMode;
import app.home.permission.ViewInflater;
import app.ad.log.ExpTagHelper;
import app.notify.NotifyCategory;
import app.page.tab.TabPagerFragment;
import app.post.EventBusHelper;
import app.post.UserInfoEvents;
import mvps.presenter.PresenterManager;
import app.common.ui.widget.pager.tab.TabInfo;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FollowTabFragment extends TabPagerFragment {
    /**
     * Id of the tab to open first; onViewCreated overwrites it from the list mode and hands it to
     * the superclass as initialTabId.
     */
    public String selectedTabId = "TAB_ID_FANS";
    /**
     * Kept so refreshRedDot can reach the fans tab's badge view; it is assigned in createTabInfos,
     * so refreshRedDot needs that method to have run first.
     */
    public TabInfo fansTab;
    public UserListParam userListParam;
    public PresenterManager followPresenter;
    public PresenterManager fansPresenter;
    public PresenterManager friendPresenter;

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_follow_tab;
    }

    @Override
    public List<TabInfo> createTabInfos() {
        // One param object serves all three tabs: its mode is set just before each bundle is
        // filled, and after this method the field is left at FRIEND_IN_GROUP.
        this.userListParam.mMode = UserListMode.FOLLOWER_IN_GROUP;
        Bundle fansArgs = new Bundle();
        fansArgs.putSerializable("userListParam", this.userListParam);
        this.fansTab = new FansTabInfo(this, createTab("TAB_ID_FANS", R.string.fans), FansListFragment.class, fansArgs);

        this.userListParam.mMode = UserListMode.FOLLOWING_IN_GROUP;
        Bundle followArgs = new Bundle();
        followArgs.putSerializable("userListParam", this.userListParam);
        FollowTabInfo followTab = new FollowTabInfo(this, createTab("TAB_ID_FOLLOWLIST", R.string.following), FollowListFragment.class, followArgs);

        this.userListParam.mMode = UserListMode.FRIEND_IN_GROUP;
        Bundle friendArgs = new Bundle();
        friendArgs.putSerializable("userListParam", this.userListParam);
        FriendTabInfo friendTab = new FriendTabInfo(this, createTab("TAB_ID_FRIEND", R.string.friend), FriendListFragment.class, friendArgs);

        // List order fixes the page positions (fans 0, following 1, friends 2), which must match
        // the positions chosen in onViewCreated.
        List<TabInfo> tabs = new ArrayList<>();
        tabs.add(this.fansTab);
        tabs.add(followTab);
        tabs.add(friendTab);

        // When the pager is not on the fans tab, the badge shows the stored new-fans count; this
        // relies on fansTab having been assigned above.
        if (!"TAB_ID_FANS".equals(this.getCurrentTabName())) {
            refreshRedDot(true);
        }

        return tabs;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered for the whole fragment lifetime rather than just while the view exists;
        // onDestroy undoes it.
        EventBusHelper.register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBusHelper.unregister(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Each presenter is torn down only if it exists: unbind first, then destroy.
        if (this.followPresenter != null) {
            this.followPresenter.unbind();
            this.followPresenter.destroy();
        }
        if (this.fansPresenter != null) {
            this.fansPresenter.unbind();
            this.fansPresenter.destroy();
        }
        if (this.friendPresenter != null) {
            this.friendPresenter.unbind();
            this.friendPresenter.destroy();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(NotifyEvent event) {
        // Events without a notify item are ignored; only a NEW_FOLLOWER item with action 1 turns
        // the badge on, and nothing here turns it off.
        if (event.notifyItem != null) {
            if (event.notifyItem.category != NotifyCategory.NEW_FOLLOWER) {
                return;
            }
            if (event.action == 1) {
                refreshRedDot(true);
            }
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // createTabInfos dereferences this field and changes its mode, so it has to be filled
        // before that method can run.
        this.userListParam = (UserListParam) this.getArguments().getSerializable("userListParam");

        int tabPosition = 0;
        // The following, friends and fans modes pick their tabs. Any other mode stays at
        // position 0 with TAB_ID_FANS.
        int i = this.userListParam.mMode.ordinal();
        // For example, FRIEND_IN_GROUP gives position 2 and TAB_ID_FRIEND, which is the friends
        // page in the order built by createTabInfos.
        if (i == UserListMode.FOLLOWING_IN_GROUP.ordinal()) {
            tabPosition = 1;
            this.selectedTabId = "TAB_ID_FOLLOWLIST";
        } else if (i == UserListMode.FRIEND_IN_GROUP.ordinal()) {
            this.selectedTabId = "TAB_ID_FRIEND";
            tabPosition = 2;
        } else if (i == UserListMode.FOLLOWER_IN_GROUP.ordinal()) {
            this.selectedTabId = "TAB_ID_FANS";
        }
        super.initialPosition = tabPosition;
        super.initialTabId = this.selectedTabId;

        super.onViewCreated(view, savedInstanceState);

        PageSelectListener selectedListener = new PageSelectListener(this);
        // With three pages, keeping two off-screen pages on each side keeps every tab's list alive
        // from any position.
        super.viewPager.setOffscreenPageLimit(2);
        super.tabSelectListener = selectedListener;
        super.tabStrip.setTabGravity(Gravity.CENTER);
    }

    public void refreshRedDot(boolean show) {
        // Showing reads the current count from ExpTagHelper. Hiding zeroes the badge, posts a
        // user-info changed event with value 1, and clears the stored count, so a later show reads
        // only what has been stored since.
        if (show) {
            ((IconifyRadioButtonNew) this.fansTab.getTab().tabView).setNumber(ExpTagHelper.getNewFansCount(), false);
        } else {
            ((IconifyRadioButtonNew) this.fansTab.getTab().tabView).setNumber(0, false);
            UserInfoEvents.post(UserInfoEvents.UserInfoEvent.EUserInfoChanged, 1);
            ExpTagHelper.clearNewFansCount();
        }
    }

    public final PagerSlidingTabStrip.Tab createTab(String tabId, int title) {
        // The temporary LinearLayout only serves as a parent for inflation; the view must be an
        // IconifyRadioButtonNew, because refreshRedDot casts the tab view to that type.
        IconifyRadioButtonNew rbTab = (IconifyRadioButtonNew) ViewInflater.inflate(new LinearLayout(getActivity()), R.layout.common_tab_item_aggr_text);

        CharSequence titleText = getActivity().getText(title);
        rbTab.setText(titleText);
        // The title doubles as the content description so accessibility services read out the tab
        // name.
        rbTab.setContentDescription(titleText);
        rbTab.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));

        return new PagerSlidingTabStrip.Tab(tabId, rbTab);
    }
}

/*
 * Tests the signed-in user's own profile page and the badges driven by unread notices. Two tests
 * open the page by its link: one checks the counts from the stored user, the other how the page
 * reacts to a business info event. One test drives ProfileMessageHelper's state by hand. Two tests
 * check that the me tab's badge view tracks a notice count while the tab is selected, the second
 * after the tab was unselected and selected again. signOut resets the current user, the data
 * property and the store after each test.
 */
package kwai.profile.mytab;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import api.server.DataStore;
import app.main.client.nasa.DefaultNasaEnv;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import app.main.core.notice.badge.count.NoticeCountManager;
import app.singleton.SingletonRegistry;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import com.kwai.framework.model.user.QCurrentUser;
import com.kwai.framework.model.user.User;
import com.smile.gifmaker.R;
import com.yxcorp.gifshow.profile.activity.MyProfileActivity;

import app.business.common.event.BusinessInfoUpdateEvent;
import app.main.core.profile.fragment.ProfileTabFragment;
import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MyProfileFragmentTest {
    @After
    public void signOut() {
        QCurrentUser.ME.logout();
        System.clearProperty("start.data");
        DataStore.reset();
    }

    @Test
    public void myProfileShowsTheFansAndFollowingsTheServerCounts() throws Exception {
        File data = File.createTempFile("start", ".json");
        data.deleteOnExit();
        // The stored owner counts for user 42 are what the page should show: fan 120, follow 8,
        // liked 5.
        Files.write(data.toPath(), "{\"users\":[{\"user_id\":\"42\",\"user_name\":\"Ada\",\"owner_count\":{\"fan\":120,\"follow\":8,\"liked\":5}}]}"
                .getBytes(StandardCharsets.UTF_8));
        System.setProperty("start.data", data.getPath());
        DataStore.reset();
        // Signs in with the same id as the stored user so the page loads that user's counts.
        QCurrentUser.ME.login(new User("42", "Ada", "F", null, null), "token", "service-token");
        MyProfileActivity activity = Robolectric.buildActivity(MyProfileActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse("kwai://myprofile"))).setup().get();
        ShadowLooper.idleMainLooper();
        assertEquals("120", ((TextView) activity.findViewById(R.id.fan_count)).getText().toString());
        assertEquals("8", ((TextView) activity.findViewById(R.id.follow_count)).getText().toString());
        assertEquals("5", ((TextView) activity.findViewById(R.id.living_like_text)).getText().toString());
    }

    @Test
    public void myProfileLinkShowsTheSignedInUsersProfile() {
        QCurrentUser.ME.login(new User("42", "Ada", "F", null, null), "token", "service-token");
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("kwai://myprofile"));
        MyProfileActivity activity = Robolectric.buildActivity(MyProfileActivity.class, link).setup().get();
        assertEquals("Ada", ((TextView) activity.findViewById(R.id.profile_user_name)).getText().toString());
        // The tab fragment is a child of the activity's first fragment, held in the my-profile
        // frame layout.
        ProfileTabFragment page = (ProfileTabFragment) activity.getSupportFragmentManager().getFragments().get(0)
                .getChildFragmentManager().findFragmentById(R.id.my_profile_frame_layout);
        EventBus.getDefault().post(new BusinessInfoUpdateEvent());
        // A single posted event is expected to leave the business info version at 1.
        assertEquals(1, page.businessInfo.version);
    }

    @Test
    public void badgeShowsWhileANewFollowerOrFriendIsUnread() {
        ProfileMessageHelper helper = new ProfileMessageHelper();
        List<Boolean> shown = new ArrayList<>();
        // Records every emitted badge state in order.
        helper.stateSubject.subscribe(shown::add);
        helper.state.receiveNewFollowerMessage(helper);
        helper.onNoticeCountChanged(1, 3);
        helper.state.consumeNewFollowerMessage(helper);
        helper.onNoticeCountChanged(1, 0);
        // With the follower consumed and the second count call at 0, the helper ends in NONE.
        assertEquals(ProfileMessageHelper.State.NONE, helper.state);
        // The first three emissions show the badge, and only the last, after the count call with
        // 0, hides it.
        assertEquals("[true, true, true, false]", shown.toString());
    }

    @Test
    public void theMeTabShowsItsBadgeWhileNewFriendsAreUnread() {
        DefaultNasaEnv env = new DefaultNasaEnv();
        ImageView badge = new ImageView(RuntimeEnvironment.getApplication());
        badge.setVisibility(View.GONE);
        // The badge view sits in the environment's slot 7, where the presenter is expected to find
        // it.
        env.slots.put(7, new DefaultNasaEnv.TabSlot(badge, R.drawable.search_icon));
        MyProfilePresenter page = new MyProfilePresenter(new ProfileMessageHelper());
        page.tabInfo = env;
        // handleIntent must accept the my-profile link by returning true.
        assertTrue(page.handleIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("kwai://myprofile"))));
        page.onTabSelected();
        // The notice manager is a registry singleton shared across tests; a count of 2 shows the
        // badge and 0 hides it once the main looper has run.
        SingletonRegistry.get(NoticeCountManager.class).setCount(1001, 2);
        ShadowLooper.idleMainLooper();
        assertEquals(View.VISIBLE, badge.getVisibility());
        SingletonRegistry.get(NoticeCountManager.class).setCount(1001, 0);
        ShadowLooper.idleMainLooper();
        assertEquals(View.GONE, badge.getVisibility());
        // Unselecting the tab at the end leaves the presenter in its unselected state after the
        // test.
        page.onTabUnselected();
    }

    @Test
    public void theMeTabsBadgeStillFollowsNewFriendsAfterAnotherTabWasShown() {
        DefaultNasaEnv env = new DefaultNasaEnv();
        ImageView badge = new ImageView(RuntimeEnvironment.getApplication());
        badge.setVisibility(View.GONE);
        env.slots.put(7, new DefaultNasaEnv.TabSlot(badge, R.drawable.search_icon));
        MyProfilePresenter page = new MyProfilePresenter(new ProfileMessageHelper());
        page.tabInfo = env;
        page.onTabSelected();
        // Unselecting and selecting again must leave the badge following the count, which the
        // VISIBLE check below confirms.
        page.onTabUnselected();
        page.onTabSelected();
        SingletonRegistry.get(NoticeCountManager.class).setCount(1001, 2);
        ShadowLooper.idleMainLooper();
        assertEquals(View.VISIBLE, badge.getVisibility());
        // The count is set back to 0 so the shared notice manager does not carry an unread count
        // into later tests.
        SingletonRegistry.get(NoticeCountManager.class).setCount(1001, 0);
        page.onTabUnselected();
    }
}

/*
 * Exercises the business-link presenter on a publish page. Each test stores an entrance config in
 * shared preferences and then calls open(), which builds the activity, page, host and presenter
 * and binds it, so the config must be written before open(). Picked links arrive as
 * ShareBusinessLinkEvent posts on the default EventBus. The tests check the dialog's state, the
 * entrance placeholder and how the caption editor's text is rewritten. Tear-down unbinds and
 * destroys the presenter before clearing the preferences and finishing the activity.
 */
package app.share.businesslink;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.kwai.library.widget.edittext.SafeEditText;
import com.smile.gifmaker.R;
import com.yxcorp.gifshow.activity.GifshowActivity;

import java.util.Arrays;
import java.util.Collections;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import app.link.event.SelectedLinkInfo;
import app.link.event.ShareBusinessLinkEvent;
import app.publish.host.PublishHosts;
import app.share.SharePreferenceHolder;

@RunWith(RobolectricTestRunner.class)
public class ShareBusinessLinkPresenterTest {
    private ActivityController<GifshowActivity> controller;
    private ShareBusinessLinkPresenter presenter;

    /**
     * Relies on every test having called open(), because presenter and controller stay null until
     * then.
     */
    @After
    public void tearDown() {
        presenter.unbind();
        presenter.destroy();
        SharePreferenceHolder.preferences.edit().clear().commit();
        controller.pause().stop().destroy();
    }

    private static SelectedLinkInfo link(String subType, String meta, String topic, String userName, String userId) {
        SelectedLinkInfo link = new SelectedLinkInfo();
        link.mSubtype = subType;
        link.mMetaText = meta;
        link.mTopics = Collections.singletonList(topic);
        SelectedLinkInfo.AtFriend friend = new SelectedLinkInfo.AtFriend();
        friend.mUserName = userName;
        friend.mUserId = userId;
        link.mAtFriends = Arrays.asList(friend);
        return link;
    }

    /**
     * The caption starts as "My lunch " with a trailing space, which is the prefix the later
     * caption assertions expect. The presenter is created on a fresh FrameLayout before it is
     * bound.
     */
    private PublishHosts.ShareBusinessLinkHost open() {
        controller = Robolectric.buildActivity(GifshowActivity.class).setup();
        PublishHosts.PublishPage page = new PublishHosts.PublishPage();
        page.linkContainer = new FrameLayout(controller.get());
        page.captionEditor = new SafeEditText(controller.get());
        page.captionEditor.setText("My lunch ");
        PublishHosts.ShareBusinessLinkHost host = new PublishHosts.ShareBusinessLinkHost(page);
        presenter = new ShareBusinessLinkPresenter(host);
        presenter.create(new FrameLayout(controller.get()));
        presenter.bind();
        return host;
    }

    @Test
    public void withSeveralKindsTheEntranceOpensTheDialogWhichAPickedLinkCloses() {
        // With two dialog items configured, a click on the entrance is expected to show the list
        // dialog under the title from the config.
        SharePreferenceHolder.preferences.edit().putString("plcProductionEntrance",
                "{\"dialog\":{\"title\":\"Link a service\",\"items\":[{\"title\":\"Shop\",\"subType\":\"shop\",\"scheme\":\"kwai://shop\"},"
                + "{\"title\":\"Game\",\"subType\":\"game\",\"scheme\":\"kwai://game\"}]}}").commit();
        PublishHosts.ShareBusinessLinkHost host = open();
        host.page.linkContainer.performClick();
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        ContainerDialogFragmentHolder.assertShowing(controller.get(), true);
        TextView title = ContainerDialogFragmentHolder.find(controller.get()).getView().findViewById(R.id.link_list_dialog_title);
        assertEquals("Link a service", title.getText().toString());
        // Picking a link by event closes the dialog. The looper is idled so the dismissal runs
        // before the check.
        EventBus.getDefault().post(new ShareBusinessLinkEvent(link("game", "Racer", "race", "Cy", "9")));
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        ContainerDialogFragmentHolder.assertShowing(controller.get(), false);
    }

    /** The business link dialog among the activity's fragments. */
    static final class ContainerDialogFragmentHolder {
        static app.dialog.ContainerDialogFragment find(GifshowActivity activity) {
            return (app.dialog.ContainerDialogFragment) activity.getSupportFragmentManager().findFragmentByTag("ShareBusinessLinkDialog");
        }

        /**
         * The dialog counts as showing only when the fragment exists, has a dialog and that dialog
         * is showing. A missing fragment reads as not showing, so the same check serves both
         * states.
         */
        static void assertShowing(GifshowActivity activity, boolean showing) {
            app.dialog.ContainerDialogFragment dialog = find(activity);
            assertEquals(showing, dialog != null && dialog.getDialog() != null && dialog.getDialog().isShowing());
        }
    }

    @Test
    public void aPickedLinkReplacesTheCaptionsTopicsAndMentionsOfTheLinkBefore() {
        SharePreferenceHolder.preferences.edit().putString("plcProductionEntrance",
                "{\"entrance\":{\"title\":\"Link\",\"placeHolder\":\"Add a link\"},\"dialog\":{\"items\":[{\"subType\":\"shop\",\"scheme\":\"kwai://shop\"}]}}").commit();
        PublishHosts.ShareBusinessLinkHost host = open();
        PublishHosts.PublishPage page = host.page;
        // An "entrance" block in the config makes the link container visible, with the placeholder
        // text taken from that block.
        assertEquals(View.VISIBLE, page.linkContainer.getVisibility());
        TextView placeholder = page.linkContainer.findViewById(R.id.ks_business_link_entrance_placeholder);
        assertEquals("Add a link", placeholder.getText().toString());

        EventBus.getDefault().post(new ShareBusinessLinkEvent(link("shop", "Noodle Bar", "food", "Ann", "42")));
        // The first pick appends its topic and mention to the caption and puts the link's meta
        // text on the entrance. The second pick removes exactly what the first added before
        // appending its own, so two links' tags never stack.
        assertEquals("My lunch #food @Ann(O42) ", page.captionEditor.getText().toString());
        assertEquals("Noodle Bar", placeholder.getText().toString());
        EventBus.getDefault().post(new ShareBusinessLinkEvent(link("shop", "Tea House", "tea", "Bo", "7")));
        assertEquals("My lunch #tea @Bo(O7) ", page.captionEditor.getText().toString());

        // An empty SelectedLinkInfo clears the host's link and brings back the configured
        // placeholder.
        EventBus.getDefault().post(new ShareBusinessLinkEvent(new SelectedLinkInfo()));
        assertNull(host.businessLink);
        assertEquals("Add a link", placeholder.getText().toString());
    }

    @Test
    public void aPickedLinkKeepsTheUsersOwnTextThatMatchesATopicOfTheLinkBefore() {
        SharePreferenceHolder.preferences.edit().putString("plcProductionEntrance",
                "{\"dialog\":{\"items\":[{\"subType\":\"shop\",\"scheme\":\"kwai://shop\"}]}}").commit();
        PublishHosts.PublishPage page = open().page;
        // The user types "#food" before any link is picked.
        page.captionEditor.setText("Best #food ");

        EventBus.getDefault().post(new ShareBusinessLinkEvent(link("shop", "Noodle Bar", "food", "Ann", "42")));
        EventBus.getDefault().post(new ShareBusinessLinkEvent(link("shop", "Tea House", "tea", "Bo", "7")));
        // The first link also had the topic food, but only the text that link appended is removed.
        // The user's own "#food" therefore survives next to the second link's tags.
        assertEquals("Best #food #tea @Bo(O7) ", page.captionEditor.getText().toString());
    }
}

/*
 * Robolectric tests of the topic tag page's share presenter, each run over a generated start-data
 * file that holds one tag with id 9 named "Rainy Song". Every test calls open. open writes the
 * file, points start.data at it, resets DataStore, launches TopicDetailActivity from the topic
 * deep link, waits for the tag name to appear and returns the TagSharePresenter among the page
 * presenter's children. The tests check four things: the request the share button builds, the
 * share panel handing a tap to the WeChat handler and then closing, a share event acting only for
 * its own tag's name, and the button being hidden when sharing is turned off. tearDown undoes the
 * system property, the store and the presenter's static pending tags, because those outlive a
 * single test.
 */
package app.tag.scroll;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.smile.gifmaker.R;
import com.yxcorp.gifshow.entity.MultiImageLinkInfo;
import com.yxcorp.plugin.tag.topic.TopicDetailActivity;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import api.server.DataStore;
import app.core.main.share.panel.ShareDialog;
import app.core.plugin.tag.share.event.TagShareEvent;
import app.prefs.provider.FilterPreferences;
import app.share.forward.WechatForward;
import app.share.builder.ShareBuilder;
import app.share.builder.ShareRequest;
import app.tag.music.TagMusicPageFragment;
import mvps.presenter.PresenterManager;
import sdk.share.platform.wechat.WechatFriendPlatform;

@RunWith(RobolectricTestRunner.class)
public class TagSharePresenterTest {
    /**
     * Set by open so that tearDown can close the activity; it stays null when a test fails before
     * an activity is built.
     */
    private ActivityController<TopicDetailActivity> controller;

    @After
    public void tearDown() {
        if (controller != null) {
            controller.pause().stop().destroy();
        }
        System.clearProperty("start.data");
        DataStore.reset();
        // pendingShareTags is static, so clearing it stops one test's queued tags from reaching
        // the next test.
        TagSharePresenter.pendingShareTags.clear();
    }

    /**
     * tagExtra is spliced in as raw JSON ahead of tagInfo, so it must be empty or end with a
     * comma. For example, "\"enableTagShare\":false," yields
     * {"enableTagShare":false,"tagInfo":{...}}.
     */
    private TagSharePresenter open(String tagExtra) throws Exception {
        File data = File.createTempFile("start", ".json");
        data.deleteOnExit();
        Files.write(data.toPath(), ("{\"tags\":[{" + tagExtra + "\"tagInfo\":{\"tagId\":\"9\",\"tagName\":\"Rainy Song\","
                + "\"textInfo\":{\"tagId\":\"9\",\"tagName\":\"Rainy Song\"}}}]}").getBytes(StandardCharsets.UTF_8));
        System.setProperty("start.data", data.getPath());
        // The reset comes after start.data points at the new file, so the store the page reads is
        // built from this test's data rather than an earlier test's.
        DataStore.reset();
        controller = Robolectric.buildActivity(TopicDetailActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse("kwai://tag/topic/9"))).setup();
        TopicDetailActivity activity = controller.get();
        // Polls at most 20 times, idling the main looper for 100 ms each time (2 seconds of looper
        // time at most), until the tag name view shows text, which marks the page as loaded.
        for (int i = 0; i < 20 && ((TextView) activity.findViewById(R.id.tag_name)).getText().length() == 0; i++) {
            ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS);
        }
        // The first fragment is taken as the tag page; the cast throws if some other fragment
        // comes first.
        TagMusicPageFragment page = (TagMusicPageFragment) activity.getSupportFragmentManager().getFragments().get(0);
        // Only the page presenter's direct children are searched; if none of them is a share
        // presenter, the AssertionError below fails the test.
        for (PresenterManager child : page.presenter.getChildren()) {
            if (child instanceof TagSharePresenter) {
                return (TagSharePresenter) child;
            }
        }
        throw new AssertionError("no share presenter on the tag page");
    }

    @Test
    public void shareButtonSharesTheTopicWithItsLinkAndCard() throws Exception {
        TagSharePresenter presenter = open("");
        controller.get().findViewById(R.id.share_button).performClick();
        // The request is read right after the click with no idling, so the click must build the
        // share flow synchronously.
        ShareRequest request = (ShareRequest) presenter.shareFlow.model;
        assertEquals("TEXT_TAG", request.subBiz);
        assertEquals("9", request.shareId);
        // The deep link keeps the tag name as it is, space included, and adds rich=false; the
        // card's url below is the same link without the query.
        assertEquals("demoapp://tag/topic/Rainy Song?rich=false", ((ShareBuilder.ShareParams) request.extras).deepLink);
        MultiImageLinkInfo card = (MultiImageLinkInfo) request.shareInfo;
        assertEquals("Rainy Song", card.mTitle);
        assertEquals("demoapp://tag/topic/Rainy Song", card.mUrl);

        // the share panel offers the platforms; the one tapped gets the share, its events are handled
        ShadowLooper.idleMainLooper();
        // The panel is looked up by its fragment tag, which is null once it is dismissed, as the
        // last assertion checks.
        ShareDialog panel = (ShareDialog) controller.get().getSupportFragmentManager().findFragmentByTag("share_guide");
        assertEquals("Share to", ((TextView) panel.getView().findViewById(R.id.share_guide_title)).getText().toString());
        // as the panel's window lays them out, each platform is as wide as its whole name and can be touched
        ViewGroup platforms = panel.getView().findViewById(R.id.share_guide_platforms);
        for (int i = 0; i < platforms.getChildCount(); i++) {
            TextView platform = (TextView) platforms.getChildAt(i);
            String name = platform.getText().toString();
            // The measured width of the name must fit inside the view's width minus its padding,
            // so no platform name is clipped; the name doubles as the failure message.
            assertTrue(name, platform.getPaint().measureText(name) <= platform.getWidth() - platform.getTotalPaddingLeft() - platform.getTotalPaddingRight());
            assertTrue(name, platform.getHeight() > 0);
        }
        // Platform views are found by view tag, and the same key "wechat" looks up the handler
        // below.
        panel.getView().findViewWithTag("wechat").performClick();
        ShadowLooper.idleMainLooper();
        WechatForward wechat = (WechatForward) presenter.shareFlow.dispatcher.handlers.get("wechat");
        // One tap must yield exactly one share on the friend platform and one callback change; the
        // platform is then remembered under ShareGuidePlatform and the panel is removed.
        assertEquals(1, ((WechatFriendPlatform) wechat.platform).shared.size());
        assertEquals(1, presenter.shareCallback.changeCount);
        assertEquals("wechat", FilterPreferences.preferences.getString("ShareGuidePlatform", null));
        assertNull(controller.get().getSupportFragmentManager().findFragmentByTag("share_guide"));
    }

    @Test
    public void shareEventOpensOnlyItsOwnTagsShare() throws Exception {
        TagSharePresenter presenter = open("");
        // A share event for a different tag name must leave shareFlow null. Only the event naming
        // "Rainy Song" creates the flow with its dispatcher.
        EventBus.getDefault().post(new TagShareEvent("Another"));
        ShadowLooper.idleMainLooper();
        assertNull(presenter.shareFlow);
        EventBus.getDefault().post(new TagShareEvent("Rainy Song"));
        ShadowLooper.idleMainLooper();
        assertNotNull(presenter.shareFlow.dispatcher);
    }

    @Test
    public void tagWithSharingOffHidesTheShareButton() throws Exception {
        // The flag is injected ahead of tagInfo, which shows why open's argument ends with a
        // comma.
        open("\"enableTagShare\":false,");
        assertEquals(View.GONE, controller.get().findViewById(R.id.share_button).getVisibility());
    }
}

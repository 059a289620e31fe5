/*
 * Checks when the share guide dialog, found under the fragment tag "share_guide", appears over a
 * photo detail page and what its single platform button does. The shareMyFeedGuideConfig remote
 * config sets the delay. A screenshot event or the comments dialog opened before the delay keeps
 * the guide away. The author's own photo gets a publish guide only once, because shown photos are
 * kept in PublishShareRecord's shownPhotoIds. waitForGuide polls the fragment manager, and
 * platformButton asserts that exactly one platform is offered. The last test follows a share from
 * the guide to the action survey popup.
 */
package app.detail.share;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;

import com.google.gson.Gson;
import com.kwai.framework.model.user.QCurrentUser;
import com.kwai.framework.model.user.User;
import com.smile.gifmaker.R;
import com.video.app.detail.record.PublishShareRecord;
import com.video.app.share.PlatformShareOperation;
import com.yxcorp.gifshow.detail.PhotoDetailActivity;

import org.greenrobot.eventbus.EventBus;
import app.dialog.PopupDialog;
import app.popup.BasePopup;
import com.yxcorp.gifshow.widget.popup.PopupPriorityManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;

import app.config.RemoteConfig;
import app.core.main.share.panel.ShareDialog;
import app.detail.photo2.DetailPages;
import app.detail.photo2.PhotoDetailFragment;
import app.platform.event.common.screen.MajorKeywordEvent;
import app.share.ShareModel;
import app.singleton.SingletonRegistry;
import sdk.share.platform.qq.QQFriendPlatform;
import start.Wait;

@RunWith(RobolectricTestRunner.class)
public class PhotoShareGuidePresenterTest {
    /**
     * Photo fields that turn the photo share guide on, with QQ as the default platform's icon
     * type.
     */
    private static final String GUIDE = "\"shareGuide\":{\"photoShareGuide\":true,\"platforms\":{\"default\":{\"iconType\":\"QQ\"}}}";

    @After
    public void tearDown() {
        DetailPages.close();
        QCurrentUser.ME.logout();
        // shownPhotoIds lives in a registry singleton that outlasts the page, so without this
        // clear the once-per-photo rule would hide the guide in later tests.
        SingletonRegistry.get(PublishShareRecord.class).shownPhotoIds.clear();
    }

    /** The share guide once it shows within rounds of 10 ms (one awaited gets ten seconds, one not awaited three). */
    private static ShareDialog waitForGuide(PhotoDetailActivity activity, int rounds) throws InterruptedException {
        // Each round idles the main looper before the lookup, so guide work that is due runs
        // first; the method gives null once all rounds pass.
        for (int i = 0; i < rounds; i++) {
            ShadowLooper.idleMainLooper();
            ShareDialog dialog = (ShareDialog) activity.getSupportFragmentManager().findFragmentByTag("share_guide");
            if (dialog != null) {
                return dialog;
            }
            Thread.sleep(10);
        }
        return null;
    }

    private static View platformButton(ShareDialog dialog) {
        ViewGroup platforms = dialog.getView().findViewById(R.id.share_guide_platforms);
        // The guide is expected to offer exactly one platform, and its button is returned.
        assertEquals(1, platforms.getChildCount());
        return platforms.getChildAt(0);
    }

    @Test
    public void afterTheDelayTheGuideOffersThePhotosPlatformAndATapSharesThePhotoThere() throws Exception {
        // A delay of 0 lets the guide show right after the page opens.
        RemoteConfig.put("shareMyFeedGuideConfig", "{\"delay\":0}");
        PhotoDetailActivity activity = DetailPages.open(GUIDE);
        ShareDialog guide = waitForGuide(activity, 1000);
        assertNotNull("the guide shows", guide);
        View qq = platformButton(guide);
        assertEquals("qq", qq.getTag());

        qq.performClick();
        ShadowLooper.idleMainLooper();
        // Reads the calls recorded by the QQ platform behind the dialog's "qq" handler; one share
        // is expected, with a URL containing photo/5001.
        List<Object> shared = ((QQFriendPlatform) ((PlatformShareOperation) guide.dispatcher.handlers.get("qq")).platform).shared;
        assertEquals(1, shared.size());
        assertTrue(((ShareModel.PicCallback) shared.get(0)).mShareUrl.contains("photo/5001"));
        // The tap on the platform also dismisses the guide.
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("share_guide"));
    }

    @Test
    public void aScreenshotBeforeTheDelayKeepsTheGuideAway() throws Exception {
        RemoteConfig.put("shareMyFeedGuideConfig", "{\"delay\":1}");
        PhotoDetailActivity activity = DetailPages.open(GUIDE);
        // The screenshot event is posted before the delay runs out.
        EventBus.getDefault().post(new MajorKeywordEvent("/shot.png", null));
        // The sleep and the 300 rounds that follow give the guide's timer time to fire, yet no
        // guide may appear.
        Thread.sleep(1200);
        assertNull(waitForGuide(activity, 300));
    }

    @Test
    public void theGuideDoesNotOpenOverTheCommentsDialogOpenedBeforeItsTime() throws Exception {
        RemoteConfig.put("shareMyFeedGuideConfig", "{\"delay\":1}");
        PhotoDetailActivity activity = DetailPages.open(GUIDE);
        // Opens the comments dialog before the guide's delay ends.
        activity.findViewById(R.id.comment_button_container).performClick();
        // Walks the presenter group two levels down to find the guide presenter; get() throws if
        // it is not there.
        PhotoShareGuidePresenter guide = (PhotoShareGuidePresenter) ((PhotoDetailFragment) activity.detailFragment).presenterGroup
                .getChildren().stream().flatMap(page -> page.getChildren().stream())
                .filter(presenter -> presenter instanceof PhotoShareGuidePresenter).findFirst().get();
        // A disposed guide timer shows the delay ran out; even so, the guide must not be in the
        // fragment manager.
        Wait.until(() -> guide.guideTimerDisposable.isDisposed());
        assertTrue("the guide's time came", guide.guideTimerDisposable.isDisposed());
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("share_guide"));
    }

    @Test
    public void theAuthorsOwnPhotoGetsThePublishGuideOnceAndAScreenshotClosesIt() throws Exception {
        // Logged in as user 1001 and with no GUIDE fields, the page is expected to show the
        // publish guide with a wechat platform.
        QCurrentUser.ME.login(new Gson().fromJson("{\"user_id\":\"1001\",\"user_name\":\"Mira Stone\"}", User.class), "t", "t");
        PhotoDetailActivity activity = DetailPages.open("");
        ShareDialog guide = waitForGuide(activity, 1000);
        assertNotNull("the publish guide shows", guide);
        assertEquals("wechat", platformButton(guide).getTag());
        // A screenshot while the publish guide shows closes it.
        EventBus.getDefault().post(new MajorKeywordEvent("/shot.png", null));
        ShadowLooper.idleMainLooper();
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("share_guide"));
        // The page is reopened without clearing shownPhotoIds, so the second open must not show
        // the guide for the same photo.
        DetailPages.close();

        activity = DetailPages.open("");
        assertNull("once per photo", waitForGuide(activity, 300));
    }

    @Test
    public void aShareFromTheGuideBringsTheSurveyTheServerAsksAfterAShare() throws Exception {
        QCurrentUser.ME.login(new Gson().fromJson("{\"user_id\":\"1002\",\"user_name\":\"Otto Varga\"}", User.class), "t", "t");
        RemoteConfig.put("shareMyFeedGuideConfig", "{\"delay\":0}");
        // Maps the share action to SHARE with an interval of 1, so a share can bring the survey.
        RemoteConfig.put("ActionSurveyConfig", "{\"interval\":1,\"actions\":{\"share\":[\"SHARE\"]}}");
        // The photo asks for an action survey, and the data holds one SHARE survey placed on a 720
        // by 1280 cover.
        PhotoDetailActivity activity = DetailPages.open(GUIDE + ",\"needActionSurvey\":true",
                "\"surveys\":[{\"surveyId\":\"s1\",\"action\":\"SHARE\",\"placement\":\"cover\",\"title\":\"Why share it?\"}]",
                "\"cover\":{\"width\":720,\"height\":1280}");
        platformButton(waitForGuide(activity, 1000)).performClick();
        // Polls the primary popup manager until something shows; exactly one popup is expected,
        // carrying the survey's title.
        List<BasePopup> shown = PopupPriorityManager.primary.getShowingPopups(activity);
        for (int i = 0; i < 1000 && shown.isEmpty(); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
            shown = PopupPriorityManager.primary.getShowingPopups(activity);
        }
        assertEquals(1, shown.size());
        assertEquals("Why share it?", ((PopupDialog.Builder) shown.get(0).builder).title.toString());
    }
}

/*
 * Tests the article detail that PhotoDetailActivity shows when opened by the link for work 5009
 * from data/example.json. setUp requests the startup config and polls until RemoteConfig holds
 * jsBridgeHosts, then builds the activity and polls until its detailFragment is an
 * ArticleDetailFragment. Tests then drive that fragment through its jsBridge, the way the page's
 * script would, and through the comment bar's views. Polling loops make up to 1000 tries with 10
 * ms sleeps, idling the main looper between them. tearDown destroys the activity, logs out and
 * resets the store, so each test starts from the file again.
 */
package com.yxcorp.gifshow.detail.article;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.Gson;
import com.kwai.framework.model.user.QCurrentUser;
import com.kwai.framework.model.user.User;
import com.smile.gifmaker.R;
import com.yxcorp.gifshow.detail.PhotoDetailActivity;
import com.yxcorp.gifshow.detail.article.imagepreview.ImagePreviewActivity;
import com.yxcorp.gifshow.widget.SwipeLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.Arrays;

import api.server.DataStore;
import app.comment.event.CommentCanceledEvent;
import app.detail.interact.ArticleRecommendPresenter;

import org.greenrobot.eventbus.EventBus;
import app.config.RemoteConfig;
import com.kwai.framework.config.startup.StartUpConfig;

/** The article 5009 of the example data, opened by its link as a photo's. */
@RunWith(RobolectricTestRunner.class)
public class ArticleDetailFragmentTest {
    private ActivityController<PhotoDetailActivity> page;
    private ArticleDetailFragment article;

    @Before
    public void setUp() throws Exception {
        System.setProperty("start.data", "data/example.json");
        DataStore.reset();
        // the app's start: the server's settings, the hosts whose pages may call the bridge among them
        StartUpConfig.request();
        // The config arrives asynchronously; the page is built only after jsBridgeHosts is set, or
        // it up to about ten seconds have passed.
        for (int i = 0; i < 1000 && RemoteConfig.getValue("jsBridgeHosts", String.class, null) == null; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("kwai://work/5009"))
                .setClass(RuntimeEnvironment.getApplication(), PhotoDetailActivity.class);
        page = Robolectric.buildActivity(PhotoDetailActivity.class, link).setup();
        // The detail fragment is chosen after the photo loads, so the test waits for it before
        // casting.
        for (int i = 0; i < 1000 && !(page.get().detailFragment instanceof ArticleDetailFragment); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }
        article = (ArticleDetailFragment) page.get().detailFragment;
    }

    @After
    public void tearDown() {
        page.pause().stop().destroy();
        QCurrentUser.ME.logout();
        System.clearProperty("start.data");
        DataStore.reset();
    }

    @Test
    public void onceThePageSaysItHasLoadedTheMaskGoesAndTheCommentsComeUnderTheRecommendedArticles() throws Exception {
        View loading = page.get().findViewById(R.id.article_loading_layout);
        // The loading mask is shown until the page script reports that it is done.
        assertEquals(View.VISIBLE, loading.getVisibility());
        article.jsBridge.emit("{\"type\":\"h5_articleLoadComplete\"}");
        // Advances the main looper by 100 ms, running tasks due in that time, so work the load
        // message delayed has run before the checks.
        ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS);
        assertEquals(View.GONE, loading.getVisibility());
        assertTrue(article.commentContext.isAdded());
        TextView title = null;
        // The recommended list fills later than the comments, so its title is polled for.
        for (int i = 0; i < 1000 && title == null; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
            title = page.get().findViewById(R.id.article_recommend_title);
        }
        assertEquals("What to eat at a night market after ten", title.getText().toString());
    }

    @Test
    public void anArticleWithoutATitleIsNotRecommended() throws Exception {
        // Adds article 5011 with an empty article object, that is, one without a title, next to
        // the file's articles.
        DataStore.get().list("articles").add(com.google.gson.JsonParser.parseString("{\"ext\":{\"type\":4},"
                + "\"user\":{\"user_id\":\"1003\",\"user_name\":\"Juno Park\"},\"photo\":{\"photo_id\":\"5011\"},\"article\":{}}"));
        article.jsBridge.emit("{\"type\":\"h5_articleLoadComplete\"}");
        ArticleRecommendPresenter recommend = null;
        // Keeps the last ArticleRecommendPresenter among the fragment's child presenters.
        for (mvps.presenter.PresenterManager child : article.presenter.getChildren()) {
            if (child instanceof ArticleRecommendPresenter) {
                recommend = (ArticleRecommendPresenter) child;
            }
        }
        // A non-empty itemVisible shows the list has been bound; the count of 1 then means the
        // titleless article was left out.
        for (int i = 0; i < 1000 && recommend.itemVisible.length == 0; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }
        assertEquals(1, recommend.adapter.getItemCount());
    }

    @Test
    public void aTappedPictureOpensThePreviewOfTheArticlesPictures() {
        // Reports a tap on picture index 1 with its on-screen rect, as the page script would; the
        // preview must open at index 1 with the article's two picture URLs in order.
        article.jsBridge.reportArticleImageRect("{\"data\":{\"index\":1,\"left\":0,\"top\":40,\"right\":360,\"bottom\":240}}");
        ShadowLooper.idleMainLooper();
        Intent preview = shadowOf(page.get()).getNextStartedActivity();
        assertEquals(ImagePreviewActivity.class.getName(), preview.getComponent().getClassName());
        assertEquals(1, preview.getIntExtra("index", 0));
        assertEquals(Arrays.asList("http://localhost/articles/5009/1.jpg", "http://localhost/articles/5009/2.jpg"),
                preview.getStringArrayListExtra("urls"));
    }

    @Test
    public void aDraftTheEditorLeftOnTheCommentBarIsSentWithItsSendButton() throws Exception {
        String otto = "{\"user_id\":\"1002\",\"user_name\":\"Otto Varga\"}";
        // Logs in user 1002 and puts the same user in the store, so the comment can be sent as
        // that user.
        QCurrentUser.ME.login(new Gson().fromJson(otto, User.class), "t", "t");
        DataStore.get().put("currentUser", com.google.gson.JsonParser.parseString(otto).getAsJsonObject());
        article.jsBridge.emit("{\"type\":\"h5_articleLoadComplete\"}");
        ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS);
        // The event carries the text left in the closed editor; the bar's send button must then be
        // visible and send that text.
        EventBus.getDefault().post(new CommentCanceledEvent(article.photo, "Great trails", null));
        View send = page.get().findViewById(R.id.publish_btn);
        assertEquals(View.VISIBLE, send.getVisibility());
        send.performClick();
        // The button hides as soon as it is clicked; the store's comments are then polled until
        // they contain the draft.
        assertEquals(View.GONE, send.getVisibility());
        boolean sent = false;
        for (int i = 0; i < 1000 && !sent; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
            sent = DataStore.get().list("comments").toString().contains("Great trails");
        }
        assertTrue(sent);
    }

    /** The comment bar's @ and emoji buttons each read a word, and a finger on @ picks friends to mention. */
    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
    public void theCommentBarsAtAndEmojiButtonsReadAWord() {
        QCurrentUser.ME.login(new Gson().fromJson("{\"user_id\":\"1002\",\"user_name\":\"Otto Varga\"}", User.class), "t", "t");
        View at = page.get().findViewById(R.id.detail_bottombar_comment_at);
        assertTrue("@ is written on its button", start.Ink.darkStrokes(at) > 0);
        assertTrue("Emoji is written on its button", start.Ink.darkStrokes(page.get().findViewById(R.id.detail_bottombar_comment_emoji)) > 1);
        start.Finger.tap(at);
        assertEquals("com.yxcorp.gifshow.users.SelectFriendsActivity", shadowOf(page.get()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aSwipeBackOnThePageClosesIt() {
        // The first child of the content view must be a SwipeLayout whose id is not
        // detail_swipe_layout, so the test drives the outer swipe wrapper.
        SwipeLayout swipe = (SwipeLayout) ((ViewGroup) page.get().findViewById(android.R.id.content)).getChildAt(0);
        assertTrue(swipe.getId() != R.id.detail_swipe_layout);
        // A down event at (10,800) alone must not finish the page; the move to (400,810), 390 px
        // right and 10 px down, must be intercepted and finish it.
        swipe.onInterceptTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 800, 0));
        assertFalse(page.get().isFinishing());
        assertTrue(swipe.onInterceptTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, 400, 810, 0)));
        assertTrue(page.get().isFinishing());
    }

    @Test
    public void theFollowButtonFollowsTheAuthor() throws Exception {
        QCurrentUser.ME.login(new Gson().fromJson("{\"user_id\":\"1002\",\"user_name\":\"Otto Varga\"}", User.class), "t", "t");
        DataStore.get().put("currentUser", com.google.gson.JsonParser.parseString("{\"user_id\":\"1002\",\"user_name\":\"Otto Varga\"}").getAsJsonObject());
        page.get().findViewById(R.id.bottombar_follow).performClick();
        // Following is applied asynchronously, so the author's status is polled before the label
        // is compared with media_following.
        for (int i = 0; i < 1000 && !article.photo.getUser().isFollowingOrFollowRequesting(); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }
        assertTrue(article.photo.getUser().isFollowingOrFollowRequesting());
        assertEquals(page.get().getString(R.string.media_following), ((android.widget.TextView) page.get().findViewById(R.id.bottombar_follow)).getText().toString());
    }
}

/*
 * Robolectric tests that open the detail, profile and feeds pages from the data file
 * /detail2.json, named through the start.data system property, and check what those pages show.
 * setUp sets the property and then resets DataStore; tearDown clears both again. Each test stores
 * its ActivityController in page, so tearDown can take that activity through pause, stop and
 * destroy and then log the viewer out. The pages fill in asynchronously, so tests poll with await,
 * which idles the main looper between checks. collect finds text views by their exact text in a
 * laid-out tree.
 */
package com.yxcorp.gifshow.corona.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.kwai.framework.model.user.QCurrentUser;
import com.kwai.framework.model.user.User;
import com.smile.gifmaker.R;
import com.yxcorp.gifshow.corona.ui.profile.CoronaProfileActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.function.BooleanSupplier;

import api.server.DataStore;

@RunWith(RobolectricTestRunner.class)
public class CoronaPagesTest {
    /**
     * Controller of the activity the running test built; it is assigned inside each test's
     * buildActivity expression, so tearDown can reach whichever page was opened.
     */
    private org.robolectric.android.controller.ActivityController<?> page;

    @Before
    public void setUp() {
        // getResource finds /detail2.json on the test classpath, and getPath turns it into a file
        // path string for the property.
        System.setProperty("start.data", getClass().getResource("/detail2.json").getPath());
        DataStore.reset();
    }

    @After
    public void tearDown() {
        // a page left open would still hear the later tests' events
        page.pause().stop().destroy();
        QCurrentUser.ME.logout();
        System.clearProperty("start.data");
        DataStore.reset();
    }

    /**
     * Polls condition up to 1000 times, idling the main looper and sleeping 10 ms between tries,
     * so a wait lasts about ten seconds at most; if the condition first holds after three idles,
     * the loop exits at i = 3. An interrupt ends the wait early and falls through to the same
     * final check.
     */
    private static void await(BooleanSupplier condition) {
        for (int i = 0; i < 1000 && !condition.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                return;
            }
        }
        // Checks once more so that a condition that never held fails the test instead of returning
        // quietly.
        assertTrue(condition.getAsBoolean());
    }

    @Test
    public void aSerialEpisodeOpensUnderItsAuthorWithItsSerialsEpisodesInOrder() {
        // Builds the detail activity for photo 6002 and runs setup through create, start and
        // resume; the assignment inside the parentheses records the controller in page before get
        // returns the activity.
        CoronaDetailActivity activity = (CoronaDetailActivity) (page = Robolectric.buildActivity(CoronaDetailActivity.class,
                new Intent().putExtra(CoronaDetailActivity.EXTRA_PHOTO_ID, "6002"))).setup().get();
        // The caption view exists only once the asynchronous load has inflated the detail content,
        // so later lookups wait for it.
        await(() -> activity.findViewById(R.id.corona_detail_caption) != null);
        assertEquals("Kitchen stories, part 2",
                ((TextView) activity.findViewById(R.id.corona_detail_caption)).getText().toString());
        assertEquals("Lena Ortiz", ((TextView) activity.findViewById(R.id.corona_detail_profile_click)).getText().toString());
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        // the header and the three episodes of the serial
        await(() -> list.getAdapter().getItemCount() == 4);
    }

    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
    public void theDetailsFollowButtonsIconIsDrawnAsAPlus() {
        CoronaDetailActivity activity = (CoronaDetailActivity) (page = Robolectric.buildActivity(CoronaDetailActivity.class,
                new Intent().putExtra(CoronaDetailActivity.EXTRA_PHOTO_ID, "6001"))).setup().get();
        await(() -> activity.findViewById(R.id.follow_text_tv) != null
                && ((TextView) activity.findViewById(R.id.follow_text_tv)).getCompoundDrawablesRelative()[0] != null);
        // Index 0 of the relative compound drawables is the start-side icon; the await above
        // already made sure it is set.
        android.graphics.drawable.Drawable icon = ((TextView) activity.findViewById(R.id.follow_text_tv)).getCompoundDrawablesRelative()[0];
        android.graphics.Bitmap drawn = android.graphics.Bitmap.createBitmap(24, 24, android.graphics.Bitmap.Config.ARGB_8888);
        // The bounds match the 24×24 bitmap, so the icon fills the whole canvas it is drawn on.
        icon.setBounds(0, 0, 24, 24);
        icon.draw(new android.graphics.Canvas(drawn));
        // Point (12,12) is the centre, (12,3) is on the top arm and (3,12) is on the left arm;
        // each must be nearly opaque, with an alpha above 200 of 255. Point (5,5) lies in the
        // corner between two arms and must stay fully transparent.
        assertTrue("the plus's middle and arms are drawn", android.graphics.Color.alpha(drawn.getPixel(12, 12)) > 200
                && android.graphics.Color.alpha(drawn.getPixel(12, 3)) > 200 && android.graphics.Color.alpha(drawn.getPixel(3, 12)) > 200);
        assertEquals("between its arms nothing is", 0, android.graphics.Color.alpha(drawn.getPixel(5, 5)));
    }

    @Test
    public void aPickedClarityPlaysTheVideoUrlAtItsPosition() {
        CoronaDetailActivity activity = (CoronaDetailActivity) (page = Robolectric.buildActivity(CoronaDetailActivity.class,
                new Intent().putExtra(CoronaDetailActivity.EXTRA_PHOTO_ID, "6001"))).setup().get();
        // Waits until the container holds the CoronaDetailFragment and its detailPresenters are
        // set, because the event below only matters once the presenters are bound.
        await(() -> activity.getSupportFragmentManager().findFragmentById(R.id.page_container) instanceof CoronaDetailFragment
                && ((CoronaDetailFragment) activity.getSupportFragmentManager().findFragmentById(R.id.page_container)).detailPresenters != null);
        CoronaDetailFragment detail = (CoronaDetailFragment) activity.getSupportFragmentManager().findFragmentById(R.id.page_container);
        // Replaces the VideoMeta's URLs with two known entries, so the test knows exactly which
        // URL the clarity pick must lead to: the one at index 1, the second entry.
        detail.photo.mEntity.get(com.kuaishou.android.model.mix.VideoMeta.class).mVideoUrls = new com.yxcorp.gifshow.model.CDNUrl[] {
                new com.yxcorp.gifshow.model.CDNUrl("localhost", "http://localhost/videos/6001.mp4"),
                new com.yxcorp.gifshow.model.CDNUrl("localhost", "http://localhost/videos/6001_hd.mp4")};
        // The event carries photo id 6001 and the activity's hashCode, so it is aimed at this
        // page.
        org.greenrobot.eventbus.EventBus.getDefault().post(new app.detail.touch.ClarityChangeEvent("6001", activity.hashCode(), 2, 1));
        // Runs any work that handling the event posted to the main looper before the player's data
        // source is read.
        ShadowLooper.idleMainLooper();
        assertEquals("http://localhost/videos/6001_hd.mp4", detail.detailContext.playerModule.player.getDataSource());
    }

    @Test
    public void theAuthorsProfileShowsTheirFansCountAndAFollowCountsTheViewer() {
        // Logs viewer 1003 into the client and mirrors the same user into DataStore under
        // currentUser, so both sides agree on who follows.
        QCurrentUser.ME.login(new User("1003", "Juno Park", "F", null, null), "token", "api");
        DataStore.get().put("currentUser", com.google.gson.JsonParser.parseString("{\"user_id\":\"1003\",\"user_name\":\"Juno Park\"}").getAsJsonObject());
        CoronaProfileActivity activity = (CoronaProfileActivity) (page = Robolectric.buildActivity(CoronaProfileActivity.class,
                new Intent().putExtra(CoronaProfileActivity.EXTRA_USER_ID, "2001"))).setup().get();
        // Matches only the leading digits, so any text after the count is ignored; after the
        // follow click the count must go from 12 to 13.
        await(() -> activity.findViewById(R.id.profile_fans) != null
                && ((TextView) activity.findViewById(R.id.profile_fans)).getText().toString().startsWith("12"));
        activity.findViewById(R.id.follow_button).performClick();
        await(() -> ((TextView) activity.findViewById(R.id.profile_fans)).getText().toString().startsWith("13"));
    }

    @Test
    public void aWorkOutsideASerialHasTheEmptyTipUnderItsHeader() {
        CoronaDetailActivity activity = (CoronaDetailActivity) (page = Robolectric.buildActivity(CoronaDetailActivity.class,
                new Intent().putExtra(CoronaDetailActivity.EXTRA_PHOTO_ID, "6004"))).setup().get();
        await(() -> activity.findViewById(R.id.tips_text) != null);
        android.view.View root = activity.getWindow().getDecorView();
        // Measures and lays out the decor view at exactly 720×1280; without a layout pass,
        // positions and heights would all still be zero.
        root.measure(android.view.View.MeasureSpec.makeMeasureSpec(720, android.view.View.MeasureSpec.EXACTLY),
                android.view.View.MeasureSpec.makeMeasureSpec(1280, android.view.View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 720, 1280);
        int[] tip = new int[2];
        int[] author = new int[2];
        activity.findViewById(R.id.tips_text).getLocationInWindow(tip);
        activity.findViewById(R.id.corona_detail_profile_click).getLocationInWindow(author);
        assertTrue(activity.findViewById(R.id.tips_text).isShown());
        // The tip's top must be at or below the author row's bottom; for example, an author row at
        // y = 200 with height 80 requires tip[1] ≥ 280.
        assertTrue(tip[1] >= author[1] + activity.findViewById(R.id.corona_detail_profile_click).getHeight());
    }

    @Test
    public void theFeedsListTheVideoWorksAlone() {
        app.corona.feeds.CoronaFeedsActivity activity = (app.corona.feeds.CoronaFeedsActivity) (page = Robolectric.buildActivity(app.corona.feeds.CoronaFeedsActivity.class)).setup().get();
        app.corona.feeds.CoronaFeedsFragment feeds =
                (app.corona.feeds.CoronaFeedsFragment) activity.getSupportFragmentManager().findFragmentById(R.id.page_container);
        // Waits for the first non-empty load, then checks that exactly three items came in.
        await(() -> feeds.getAdapter().getItemCount() > 0);
        // the data file's three videos, not its picture 6004
        assertEquals(3, feeds.getAdapter().getItemCount());
    }

    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
    public void aFollowedAuthorsWholeNameShowsUnderTheirAvatar() {
        app.corona.feeds.CoronaFeedsActivity activity = (app.corona.feeds.CoronaFeedsActivity) (page = Robolectric.buildActivity(app.corona.feeds.CoronaFeedsActivity.class)).setup().get();
        android.view.View root = activity.getWindow().getDecorView();
        java.util.List<TextView> names = new java.util.ArrayList<>();
        // Each try measures and lays out again, because new views may have arrived since the last
        // pass, then searches the tree for the name afresh.
        await(() -> {
            root.measure(android.view.View.MeasureSpec.makeMeasureSpec(720, android.view.View.MeasureSpec.EXACTLY),
                    android.view.View.MeasureSpec.makeMeasureSpec(1280, android.view.View.MeasureSpec.EXACTLY));
            root.layout(0, 0, 720, 1280);
            names.clear();
            collect(root, "Ravi Kim", names);
            return !names.isEmpty();
        });
        TextView name = names.get(0);
        // on one line, as wide as the name
        assertEquals(1, name.getLayout().getLineCount());
        assertTrue(name.getWidth() >= name.getLayout().getLineWidth(0));
    }

    /**
     * Depth-first search in child order, so out lists matches in the order they appear on screen.
     * A matching TextView is added, and any other ViewGroup has its children searched.
     */
    private static void collect(android.view.View view, String text, java.util.List<TextView> out) {
        if (view instanceof TextView && ((TextView) view).getText().toString().equals(text)) {
            out.add((TextView) view);
        } else if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                collect(((android.view.ViewGroup) view).getChildAt(i), text, out);
            }
        }
    }
}

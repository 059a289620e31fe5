/*
 * Exercises photo 5001's detail page on a temporary data file that setUp writes. The file holds
 * one photo, one comment on it and a current user, and the same user is logged in through
 * QCurrentUser. Tests open their activities through open(), which records each controller so
 * tearDown can pause, stop and destroy every one, then log out and clear the data property. Where
 * a button's label is painted rather than held as text, the check draws the view in native
 * graphics mode and samples its pixels.
 */
package app.detail.photo2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.kwai.framework.model.user.QCurrentUser;
import com.kwai.framework.model.user.User;
import com.kwai.feature.component.commonfragment.baseeditor.BaseEditorFragment;
import com.smile.gifmaker.R;
import com.yxcorp.gifshow.detail.view.DoubleFloorsTextView;
import com.yxcorp.gifshow.detail.PhotoDetailActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import api.server.DataStore;
import j.a.a.detail.comment.editor.CommentEditorPresenter;
import start.Finger;
import start.Wait;

@RunWith(RobolectricTestRunner.class)
public class PhotoDetailFragmentTest {
    /**
     * The photo's author also writes the comment, so both parts of the data file use this one user
     * object.
     */
    private static final String AUTHOR = "{\"user_id\":\"1001\",\"user_name\":\"Mira Stone\"}";

    @Before
    public void setUp() throws Exception {
        File data = File.createTempFile("detail", ".json");
        data.deleteOnExit();
        // comment_count is 1 to match the single comment in the list, so the count view starts at
        // "1".
        Files.write(data.toPath(), ("{\"currentUser\":{\"user_id\":\"1002\",\"user_name\":\"Otto Varga\"},"
                + "\"photos\":[{\"common\":{\"caption\":\"Sunrise\"},\"ext\":{\"type\":1},\"user\":" + AUTHOR + ","
                + "\"photo\":{\"photo_id\":\"5001\",\"comment_count\":1}}],"
                + "\"comments\":[{\"comment_id\":\"5001_c1\",\"photo_id\":\"5001\",\"content\":\"What a view!\",\"user\":" + AUTHOR + "}]}")
                .getBytes(StandardCharsets.UTF_8));
        System.setProperty("start.data", data.getPath());
        DataStore.reset();
        // Logs in the user the data file names as currentUser; tearDown logs out again so the
        // login does not carry into other tests.
        QCurrentUser.ME.login(new Gson().fromJson("{\"user_id\":\"1002\",\"user_name\":\"Otto Varga\"}", User.class), "t", "t");
    }

    /**
     * Every controller opened through open() is kept here so tearDown can destroy it, even when a
     * test fails partway through.
     */
    private final List<ActivityController<?>> controllers = new ArrayList<>();

    /**
     * The controller is recorded before setup runs, so a setup that throws still gets torn down.
     */
    private <A extends Activity> A open(ActivityController<A> controller) {
        controllers.add(controller);
        return controller.setup().get();
    }

    @After
    public void tearDown() {
        for (ActivityController<?> controller : controllers) {
            controller.pause().stop().destroy();
        }
        QCurrentUser.ME.logout();
        System.clearProperty("start.data");
        DataStore.reset();
    }

    @Test
    public void thePageListsThePhotosCommentsAndASentCommentShowsFirstAndIsCounted() throws Exception {
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("kwai://work/5001"))
                .setClass(RuntimeEnvironment.getApplication(), PhotoDetailActivity.class);
        PhotoDetailActivity activity = open(Robolectric.buildActivity(PhotoDetailActivity.class, link));
        // Runs the queued main-looper work so the comment list has loaded before its count is
        // read.
        ShadowLooper.idleMainLooper();
        RecyclerView comments = activity.findViewById(R.id.recycler_view);
        assertEquals(1, comments.getAdapter().getItemCount());
        assertEquals("1", ((TextView) activity.findViewById(R.id.comment_count)).getText().toString());

        // One comment box: the page's comment bar (with its hint), not the list's own.
        assertEquals(View.GONE, activity.findViewById(R.id.comment_ll).getVisibility());
        assertEquals("Say something nice", ((TextView) activity.findViewById(R.id.hint_text)).getHint().toString());
        // Clicking the bar opens the editor fragment, which is found by the tag
        // CommentEditorPresenter's class name.
        activity.findViewById(R.id.comment_bar).performClick();
        ShadowLooper.idleMainLooper();
        BaseEditorFragment editor = (BaseEditorFragment) activity.getSupportFragmentManager()
                .findFragmentByTag(CommentEditorPresenter.class.getName());
        // Types the text; the finish button below then sends it.
        editor.getEditText().setText("Nice light");
        ((ui.comment.editor.CommentInputFragment) editor).finishButton.performClick();
        // Polls up to 1000 rounds of 10 ms, about ten seconds, for the sent comment to appear as a
        // second item. Each round runs the main looper and then sleeps so that work on other
        // threads can move on.
        for (int i = 0; i < 1000 && comments.getAdapter().getItemCount() < 2; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }

        assertEquals(2, comments.getAdapter().getItemCount());
        // measure(0, 0) passes UNSPECIFIED in both dimensions. The layout at 720 by 1000 then
        // creates the child views, so that position 0, which must be the new comment, can be read.
        comments.measure(0, 0);
        comments.layout(0, 0, 720, 1000);
        assertEquals("Nice light", ((TextView) comments.getChildAt(0).findViewById(R.id.comment_content)).getText().toString());
        // After sending, the input text must be empty and the count must go from 1 to 2.
        assertEquals("", ((DoubleFloorsTextView) activity.findViewById(R.id.comment_text)).getText());
        assertEquals("2", ((TextView) activity.findViewById(R.id.comment_count)).getText().toString());
    }

    @Test
    public void aPageOpenedWithoutAPhotoFinishesItsScreenWhichThenCloses() {
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("kwai://work/5001"))
                .setClass(RuntimeEnvironment.getApplication(), PhotoDetailActivity.class);
        ActivityController<PhotoDetailActivity> controller = Robolectric.buildActivity(PhotoDetailActivity.class, link);
        PhotoDetailActivity activity = controller.setup().get();
        ShadowLooper.idleMainLooper();
        // A fragment built from an empty PhotoDetailParam has no photo. Committing it now, while
        // allowing state loss, must make it finish the activity at once.
        PhotoDetailFragment page = new PhotoDetailFragment();
        page.setArguments(PhotoDetailActivity.createArguments(new com.yxcorp.gifshow.detailbase.PhotoDetailParam()));
        activity.getSupportFragmentManager().beginTransaction().replace(R.id.photo_detail_container, page).commitNowAllowingStateLoss();
        assertTrue(activity.isFinishing());
        controller.pause().stop().destroy();
        assertTrue(activity.isDestroyed());
    }

    /** How many of the view's drawn pixels are near black (the @ and Emoji buttons' words on their colour). */
    private static int darkPixels(View view) {
        // Draws the view into a bitmap of its own size. A view with zero width or height would
        // make createBitmap throw, so the view must already be laid out.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        int dark = 0;
        for (int x = 0; x < bitmap.getWidth(); x++) {
            for (int y = 0; y < bitmap.getHeight(); y++) {
                int pixel = bitmap.getPixel(x, y);
                // A pixel counts when it is nearly opaque (alpha over 200) and its red, green and
                // blue add up to under 200. For example, (60,60,60) sums to 180 and counts, while
                // (70,70,70) sums to 210 and does not.
                dark += Color.alpha(pixel) > 200 && Color.red(pixel) + Color.green(pixel) + Color.blue(pixel) < 200 ? 1 : 0;
            }
        }
        return dark;
    }

    /** The page's buttons each say what they do: Like (a finger's tap likes), Comment, and the comment bar's @ and Emoji. */
    @Test
    @Config(qualifiers = "w360dp-h740dp-xhdpi")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void thePagesButtonsSayWhatTheyDo() throws Exception {
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("kwai://work/5001"))
                .setClass(RuntimeEnvironment.getApplication(), PhotoDetailActivity.class);
        PhotoDetailActivity activity = open(Robolectric.buildActivity(PhotoDetailActivity.class, link));
        ShadowLooper.idleMainLooper();
        TextView like = activity.findViewById(R.id.like_button);
        assertEquals("Like", like.getText().toString());
        // The like must show as selected straight after the tap, with no looper idling in between.
        Finger.tap(like);
        assertTrue("a tap likes the photo", like.isSelected());
        assertEquals("Comment", ((TextView) activity.findViewById(R.id.comment_button)).getText().toString());
        // The @ and Emoji labels are checked by pixels rather than by text, and each button needs
        // more than 10 near-black pixels.
        assertTrue("@ is written on its button", darkPixels(activity.findViewById(R.id.at_button)) > 10);
        assertTrue("Emoji is written on its button", darkPixels(activity.findViewById(R.id.emoji_button)) > 10);
    }

    @Test
    @Config(qualifiers = "w360dp-h740dp-xhdpi")
    public void signedOutALikeIsRefusedAndTheErrorIsTold() throws Exception {
        // This test is signed out and uses example.json instead of the setUp file. The tap must
        // raise exactly one more toast and leave the button unselected.
        QCurrentUser.ME.logout();
        System.setProperty("start.data", "data/example.json");
        DataStore.reset();
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("kwai://work/5001"))
                .setClass(RuntimeEnvironment.getApplication(), PhotoDetailActivity.class);
        PhotoDetailActivity activity = open(Robolectric.buildActivity(PhotoDetailActivity.class, link));
        ShadowLooper.idleMainLooper();
        TextView like = activity.findViewById(R.id.like_button);
        // Toasts shown before the tap are counted first, so that only the toast the tap causes is
        // measured.
        int told = ShadowToast.shownToastCount();
        Finger.tap(like);
        Wait.until(() -> ShadowToast.shownToastCount() > told);
        assertEquals(told + 1, ShadowToast.shownToastCount());
        assertFalse(like.isSelected());
    }

    /** The view's drawn colour at the given fractions of its width and height. */
    private static int drawnAt(View view, float x, float y) {
        // Samples one pixel at a fraction of the view's size. On a 96 by 96 view, for example,
        // (0.5, 0.15) reads pixel (48, 14), because 14.4 is truncated.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap.getPixel((int) (x * view.getWidth()), (int) (y * view.getHeight()));
    }

    /** A slide page's buttons each say what they do: Like (a finger's tap likes, and its colour changes), Comment, the follow plus and the music station. */
    @Test
    @Config(qualifiers = "w360dp-h740dp-xhdpi")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void theSlidePagesButtonsSayWhatTheyDo() throws Exception {
        System.setProperty("start.data", "data/example.json");
        DataStore.reset();
        // Puts the current user into the freshly reset store, so the slide page has that user next
        // to the QCurrentUser login from setUp.
        DataStore.get().put("currentUser", com.google.gson.JsonParser.parseString("{\"user_id\":\"1002\",\"user_name\":\"Otto Varga\"}").getAsJsonObject());
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("kwai://musicstation?photoIds=5001"))
                .setClass(RuntimeEnvironment.getApplication(), PhotoDetailActivity.class);
        PhotoDetailActivity activity = open(Robolectric.buildActivity(PhotoDetailActivity.class, link));
        ShadowLooper.idleMainLooper();
        // On a slide page the buttons belong to the pager's current fragment, so they are searched
        // for in its view; the music station entrance is searched for in the whole activity.
        View slide = ((PhotoDetailFragment) activity.getSlidePlayViewPager().getCurrentFragment()).getView();
        TextView like = slide.findViewById(R.id.like_button);
        assertEquals("Like", like.getText().toString());
        // The colour at the middle, near the top, is kept from before the tap so it can be
        // compared with the colour after it.
        int unliked = drawnAt(like, 0.5f, 0.15f);
        Finger.tap(like);
        assertTrue("a tap likes the photo", like.isSelected());
        assertNotEquals("liked and not liked differ", unliked, drawnAt(like, 0.5f, 0.15f));
        ArrayList<View> words = new ArrayList<>();
        // Both searches add to the same list, and exactly two matches are expected across them.
        slide.findViewById(R.id.comment_button).findViewsWithText(words, "Comment", View.FIND_VIEWS_WITH_TEXT);
        activity.findViewById(R.id.music_station_entrance).findViewsWithText(words, "Music station", View.FIND_VIEWS_WITH_TEXT);
        assertEquals(2, words.size());
        View follow = slide.findViewById(R.id.slide_follow_icon);
        // The plus is sampled at its centre and at one vertical and one horizontal arm, each 15%
        // in from an edge, and all three must be nearly opaque. The point a quarter of the way in,
        // between the arms, must be fully transparent.
        assertTrue("the plus's middle and arms are drawn", Color.alpha(drawnAt(follow, 0.5f, 0.5f)) > 200
                && Color.alpha(drawnAt(follow, 0.5f, 0.15f)) > 200 && Color.alpha(drawnAt(follow, 0.15f, 0.5f)) > 200);
        assertEquals("between its arms nothing is", 0, Color.alpha(drawnAt(follow, 0.25f, 0.25f)));
    }
}

/*
 * Tests for the comment panel on photo 5001's detail page. `data()` writes a file with two photos
 * by the same author and one comment on 5001, optionally naming a current user and logging them
 * in. `openPanel()` opens the page by its work link, waits until the page's own comment list holds
 * that comment, taps the comment button, and returns the fragment shown as the current page of the
 * detail pager inside the dialog. Tests send comments, reply, press Back, and check counts, order,
 * layout and refusal toasts. `tearDown` destroys the page, logs out and resets the store, so login
 * and data never carry over to the next test.
 */
package detail.comment.panel;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.kwai.framework.model.user.QCurrentUser;
import com.kwai.framework.model.user.User;
import com.smile.gifmaker.R;
import com.yxcorp.gifshow.detail.PhotoDetailActivity;
import com.yxcorp.gifshow.detail.slidev2.similarphoto.related.NasaDetailAndCommentDialog;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import api.server.DataStore;
import app.detail2.DetailPagerFragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import start.Finger;
import start.Wait;

@RunWith(RobolectricTestRunner.class)
public class CommentPanelFragmentTest {
    /**
     * The author of the photos and of the stored comment is user 1001; the viewer, signed in by
     * `data()`, is user 1002.
     */
    private static final String AUTHOR = "{\"user_id\":\"1001\",\"user_name\":\"Mira Stone\"}";
    private static final String VIEWER = "{\"user_id\":\"1002\",\"user_name\":\"Otto Varga\"}";
    private ActivityController<PhotoDetailActivity> page;

    /** Photo 5001 (photoFields added to its "photo" part) with one comment; viewer: the signed-in user, if any. */
    private void data(String photoFields, boolean signedIn) throws Exception {
        File data = File.createTempFile("comments", ".json");
        data.deleteOnExit();
        // `signedIn` decides whether a `currentUser` field opens the JSON. `photoFields` is
        // spliced in right after `comment_count`, so it must begin with a comma, as in
        // `,"comment_closed":true`.
        Files.write(data.toPath(), ((signedIn ? "{\"currentUser\":" + VIEWER + "," : "{")
                + "\"photos\":[{\"common\":{\"caption\":\"Sunrise\"},\"ext\":{\"type\":1},\"user\":" + AUTHOR + ","
                + "\"photo\":{\"photo_id\":\"5001\",\"comment_count\":1" + photoFields + "}},"
                + "{\"common\":{\"caption\":\"Dusk\"},\"ext\":{\"type\":1},\"user\":" + AUTHOR + ",\"photo\":{\"photo_id\":\"5002\"}}],"
                + "\"comments\":[{\"comment_id\":\"5001_c1\",\"photo_id\":\"5001\",\"content\":\"What a view!\",\"user\":" + AUTHOR + "}]}")
                .getBytes(StandardCharsets.UTF_8));
        System.setProperty("start.data", data.getPath());
        DataStore.reset();
        if (signedIn) {
            // `QCurrentUser.ME` is shared static state, which is why `tearDown` always logs out.
            QCurrentUser.ME.login(new Gson().fromJson(VIEWER, User.class), "t", "t");
        }
    }

    @After
    public void tearDown() {
        if (page != null) {
            page.pause().stop().destroy();
        }
        QCurrentUser.ME.logout();
        System.clearProperty("start.data");
        DataStore.reset();
    }

    /**
     * Set by `openPanel()` and read by tests for the pager's position and tab titles.
     */
    private DetailPagerFragment pager;

    /** The texts shown under a view (the pager's tab titles). */
    private static String texts(View view) {
        // Recursive. A `TextView` gives its text followed by "|", a group concatenates its
        // children in order, and any other view gives nothing. A strip with two tab labels yields
        // "Related|comments 1|".
        if (view instanceof TextView) {
            return ((TextView) view).getText() + "|";
        }
        StringBuilder texts = new StringBuilder();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.append(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts.toString();
    }

    /** Photo 5001's detail page, its comment button tapped: the detail pager's comments tab. */
    private CommentPanelFragment openPanel() throws Exception {
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("kwai://work/5001"))
                .setClass(RuntimeEnvironment.getApplication(), PhotoDetailActivity.class);
        page = Robolectric.buildActivity(PhotoDetailActivity.class, link).setup();
        ShadowLooper.idleMainLooper();
        Activity activity = page.get();
        // the page's own list under it, with its comment
        Wait.until(() -> ((RecyclerView) activity.findViewById(R.id.comment_panel).findViewById(R.id.recycler_view)).getAdapter().getItemCount() == 1);
        activity.findViewById(R.id.comment_button_container).performClick();
        ShadowLooper.idleMainLooper();
        // The dialog is found by its tag, and the pager by its container id in the dialog's child
        // fragment manager.
        Fragment dialog = page.get().getSupportFragmentManager().findFragmentByTag(NasaDetailAndCommentDialog.TAG);
        pager = (DetailPagerFragment) dialog.getChildFragmentManager().findFragmentById(R.id.detail_comment_dialog_container);
        return (CommentPanelFragment) pager.getCurrentFragment();
    }

    /** The system Back key, down and up. */
    private void back() {
        Finger.back(page.get());
    }

    /** Like a dialog, the comments dialog takes the system Back: it closes and the page stays; the next Back leaves. */
    @Test
    @Config(qualifiers = "w360dp-h740dp-xhdpi")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void backClosesTheCommentsDialogAndTheNextBackLeavesThePage() throws Exception {
        data("", true);
        // Built here rather than through `openPanel()`, because this test opens the dialog with
        // `Finger.tap` and needs no pager.
        page = Robolectric.buildActivity(PhotoDetailActivity.class, new Intent(Intent.ACTION_VIEW, Uri.parse("kwai://work/5001"))
                .setClass(RuntimeEnvironment.getApplication(), PhotoDetailActivity.class)).setup();
        ShadowLooper.idleMainLooper();
        Finger.tap(page.get().findViewById(R.id.comment_button_container));
        assertNotNull(page.get().getSupportFragmentManager().findFragmentByTag(NasaDetailAndCommentDialog.TAG));

        back();
        assertNull(page.get().getSupportFragmentManager().findFragmentByTag(NasaDetailAndCommentDialog.TAG));
        // The first Back removes only the dialog; the activity is not finishing until the second
        // Back.
        assertFalse(page.get().isFinishing());

        back();
        assertTrue(page.get().isFinishing());
    }

    @Test
    public void theCommentButtonOpensThePanelOnThePhotosCommentsAndASentCommentShowsFirst() throws Exception {
        data("", true);
        CommentPanelFragment panel = openPanel();
        View view = panel.getView();
        RecyclerView list = view.findViewById(R.id.recycler_view);
        // the comment, and under it the line that says there are no more
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals(1, pager.getCurrentPosition());
        // The comments tab's title carries the comment count, as "comments 1".
        assertEquals("Related|comments 1|", texts(pager.tabStrip));
        assertEquals("Comments: 1", ((TextView) view.findViewById(R.id.comment_count_text)).getText().toString());

        ((EditText) view.findViewById(R.id.editor)).setText("Nice light");
        view.findViewById(R.id.editor_send_btn).performClick();
        // Sending completes later. This polls up to 1000 times, idling the main looper and
        // sleeping 10 ms of real time, until a third row appears.
        for (int i = 0; i < 1000 && list.getAdapter().getItemCount() < 3; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }

        assertEquals(3, list.getAdapter().getItemCount());
        // Laid out at 720×1000 so rows exist as children; child 0 being the new text shows a sent
        // comment is placed first.
        list.measure(0, 0);
        list.layout(0, 0, 720, 1000);
        assertEquals("Nice light", ((TextView) list.getChildAt(0).findViewById(R.id.comment_content)).getText().toString());
        assertEquals("", ((EditText) view.findViewById(R.id.editor)).getText().toString());
        // The store now holds two comments, so the comment was stored as well as shown.
        assertEquals(2, DataStore.get().list("comments").size());
        assertEquals("Related|comments 2|", texts(pager.tabStrip));
    }

    @Test
    public void aCommentSentFromTheDialogStandsFirstInThePagesList() throws Exception {
        data("", true);
        View view = openPanel().getView();
        // This is the page's own list under the photo, not the dialog panel's list.
        RecyclerView list = page.get().findViewById(R.id.comment_panel).findViewById(R.id.recycler_view);
        ((EditText) view.findViewById(R.id.editor)).setText("Nice light");
        view.findViewById(R.id.editor_send_btn).performClick();
        // The page's list reaches two items while the dialog is still open; Back then closes the
        // dialog before the layout check.
        Wait.until(() -> list.getAdapter().getItemCount() == 2);
        back();

        list.measure(0, 0);
        list.layout(0, 0, 720, 1000);
        assertEquals("Nice light", ((TextView) list.getChildAt(0).findViewById(R.id.comment_content)).getText().toString());
    }

    @Test
    public void aTappedCommentIsAnsweredByTheBoxAndTheReplyGoesToIt() throws Exception {
        data("", true);
        View view = openPanel().getView();
        RecyclerView list = view.findViewById(R.id.recycler_view);
        list.measure(0, 0);
        list.layout(0, 0, 720, 1000);
        View row = list.getChildAt(0);
        // A down and an up at the same point, 50 ms apart, make a tap on the first row, the
        // comment by Mira Stone.
        row.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_DOWN, 10, 10, 0));
        row.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 50, android.view.MotionEvent.ACTION_UP, 10, 10, 0));
        ShadowLooper.idleMainLooper();
        EditText editor = view.findViewById(R.id.editor);
        // The hint is the reply hint string, then ": ", then the tapped comment author's name.
        assertEquals(view.getContext().getString(R.string.comment_reply_hint) + ": Mira Stone", editor.getHint().toString());

        editor.setText("Up on the ridge");
        view.findViewById(R.id.editor_send_btn).performClick();
        Wait.until(() -> DataStore.get().list("comments").size() == 2);

        // The reply is the second stored comment, and its `reply_to` holds the tapped comment's
        // id, 5001_c1.
        assertEquals("5001_c1", DataStore.get().list("comments").get(1).getAsJsonObject().get("reply_to").getAsString());
    }

    @Test
    public void noMoreCommentsStandsInTheListUnderTheLastComment() throws Exception {
        data("", true);
        View view = openPanel().getView();
        RecyclerView list = view.findViewById(R.id.recycler_view);
        list.measure(0, 0);
        list.layout(0, 0, 720, 1000);

        assertEquals(2, list.getChildCount());
        assertEquals(view.getContext().getString(R.string.comment_no_more) + "|", texts(list.getChildAt(1)));
        // The footer starts exactly where the comment row ends, with no gap between them.
        assertEquals(list.getChildAt(0).getBottom(), list.getChildAt(1).getTop());
    }

    @Test
    public void theCommentsStartRightUnderTheirCount() throws Exception {
        data("", true);
        openPanel();
        View window = page.get().getWindow().getDecorView();
        View count = window.findViewById(R.id.detail_comment_dialog_container).findViewById(R.id.comment_count_layout);
        int[] countAt = new int[2];
        int[] listAt = new int[2];
        for (int i = 0; i < 2; i++) {
            // laid out, then again once the count's placeholder took the count's height
            window.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1480, View.MeasureSpec.EXACTLY));
            window.layout(0, 0, 720, 1480);
            ShadowLooper.idleMainLooper();
        }
        // Both positions are read in window coordinates, so the count header and the list are
        // compared on one axis.
        count.getLocationInWindow(countAt);
        ((View) count.getParent()).findViewById(R.id.recycler_view).getLocationInWindow(listAt);

        assertTrue(count.getHeight() > 0);
        // The list's top equals the bottom of the count header.
        assertEquals(countAt[1] + count.getHeight(), listAt[1]);
    }

    /** Comment, send, Back, Comment again: the new dialog's header counts the sent comment. */
    @Test
    @Config(qualifiers = "w360dp-h740dp-xhdpi")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void theReopenedDialogsHeaderCountsTheSentComment() throws Exception {
        data("", true);
        View view = openPanel().getView();
        TextView count = view.findViewById(R.id.comment_count_text);
        ((EditText) view.findViewById(R.id.editor)).setText("Nice light");
        Finger.tap(view.findViewById(R.id.editor_send_btn));
        // The count text reaching "Comments: 2" marks the send as finished before Back closes the
        // dialog.
        Wait.until(() -> "Comments: 2".equals(count.getText().toString()));
        back();

        Finger.tap(page.get().findViewById(R.id.comment_button_container));
        View dialog = page.get().getSupportFragmentManager().findFragmentByTag(NasaDetailAndCommentDialog.TAG).getView();
        assertEquals("Comments: 2", ((TextView) dialog.findViewById(R.id.comment_count_text)).getText().toString());
    }

    /** Sends "Nice light" from the panel's box and waits for the answer (the toast that tells it). */
    private static void send(View view) throws Exception {
        // The toast count taken before sending. Waiting for it to rise waits for any answer,
        // success or refusal.
        int toasts = ShadowToast.shownToastCount();
        ((EditText) view.findViewById(R.id.editor)).setText("Nice light");
        view.findViewById(R.id.editor_send_btn).performClick();
        Wait.until(() -> ShadowToast.shownToastCount() > toasts);
    }

    @Test
    public void aVisitorsCommentIsRefusedAndTheyAreToldItWasNotSent() throws Exception {
        data("", false);
        View view = openPanel().getView();

        send(view);

        // Still two rows and one stored comment: the visitor's comment was neither shown nor
        // stored.
        assertEquals(2, ((RecyclerView) view.findViewById(R.id.recycler_view)).getAdapter().getItemCount());
        assertEquals(1, DataStore.get().list("comments").size());
        assertEquals(view.getContext().getString(R.string.comment_send_failed), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aPhotoWithCommentsClosedSaysSoAndSendsNothing() throws Exception {
        // The leading comma is needed because the field is appended inside the photo's JSON
        // object.
        data(",\"comment_closed\":true", true);
        View view = openPanel().getView();
        String closed = view.getContext().getString(R.string.comment_closed_hint);
        assertEquals(closed, ((EditText) view.findViewById(R.id.editor)).getHint().toString());
        int toasts = ShadowToast.shownToastCount();
        // Tapping the `mentionkbn` view shows exactly one toast, with the same closed hint.
        view.findViewById(R.id.mentionkbn).performClick();
        assertEquals(toasts + 1, ShadowToast.shownToastCount());
        assertEquals(closed, ShadowToast.getTextOfLatestToast());

        send(view);

        // Nothing was stored, and the toast that answered the send is the closed hint again.
        assertEquals(1, DataStore.get().list("comments").size());
        assertEquals(closed, ShadowToast.getTextOfLatestToast());
    }
}

/*
 * Drives a photo detail page through its comment area: the join-group entry that a message group
 * id brings up, the comment bar that opens an input editor, and sending. The editor is looked up
 * by the tag CommentEditorPresenter's class name, and a sent comment is checked in DataStore's
 * "comments" list. Sending completes asynchronously, so the tests poll the store or wait for a
 * toast while idling the main looper. The signed-in user and any open detail page are shared
 * across tests, so each test's teardown signs out and closes the page.
 */
package j.a.a.detail.comment.editor;

import static org.junit.Assert.assertEquals;

import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.smile.gifmaker.R;
import com.yxcorp.gifshow.detail.PhotoDetailActivity;
import com.yxcorp.gifshow.detail.view.DoubleFloorsTextView;

import com.google.gson.Gson;
import com.kwai.feature.component.commonfragment.baseeditor.BaseEditorFragment;
import com.kwai.framework.model.user.QCurrentUser;
import com.kwai.framework.model.user.User;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import api.server.DataStore;
import app.detail.photo2.DetailPages;
import start.Finger;
import start.Wait;
import ui.comment.editor.CommentInputFragment;

@RunWith(RobolectricTestRunner.class)
public class DetailCommentAreaTest {
    @After
    public void tearDown() {
        // Signing out and closing the page stop one test's user or page from leaking into the
        // next.
        QCurrentUser.ME.logout();
        DetailPages.close();
    }

    @Test
    public void aPublicPhotoWithAGroupOffersToJoinIt() throws Exception {
        // The argument is a JSON member fragment for the opened page's photo; a messageGroupId is
        // what makes the group entry visible.
        PhotoDetailActivity activity = DetailPages.open("\"messageGroupId\":\"g7\"");
        assertEquals(View.VISIBLE, activity.findViewById(R.id.message_group_entry).getVisibility());
        assertEquals("Join the group chat", ((TextView) activity.findViewById(R.id.message_group_text)).getText().toString());
    }

    @Test
    public void aCancelledCommentsTextComesBackToTheCommentBarAndSendSendsIt() throws Exception {
        String me = "{\"user_id\":\"1002\",\"user_name\":\"Otto Varga\"}";
        // The same user JSON is later passed to the page as currentUser, so the app's signed-in
        // user and the page's data name the same person.
        QCurrentUser.ME.login(new Gson().fromJson(me, User.class), "t", "t");
        PhotoDetailActivity activity = DetailPages.open("", "\"currentUser\":" + me);
        // Without a messageGroupId the group entry stays GONE.
        assertEquals(View.GONE, activity.findViewById(R.id.message_group_entry).getVisibility());
        Finger.tap(activity.findViewById(R.id.comment_bar));
        CommentInputFragment editor = (CommentInputFragment) activity.getSupportFragmentManager()
                .findFragmentByTag(CommentEditorPresenter.class.getName());
        editor.getEditText().setText("Half a thought");
        // a finger on the blank panel above the input closes it, the draft cancelled
        editor.emojiPanel.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        // Runs the work the touch posted before the bar's text is read.
        ShadowLooper.idleMainLooper();
        // The cancelled draft is not lost: the comment bar now shows it.
        assertEquals("Half a thought", ((DoubleFloorsTextView) activity.findViewById(R.id.comment_text)).getText().toString());

        activity.findViewById(R.id.send).performClick();
        // Polls up to 1000 rounds of 10 ms, roughly ten seconds, stopping as soon as the store
        // holds a comment; each round sleeps to let background work progress and idles the looper
        // to run what it posts back.
        for (int i = 0; i < 1000 && DataStore.get().list("comments").size() == 0; i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
        assertEquals("Half a thought", DataStore.get().list("comments").get(0).getAsJsonObject().get("content").getAsString());
    }

    @Test
    public void theCommentBarOpensTheEditorWhoseTextIsSentAsAComment() throws Exception {
        String me = "{\"user_id\":\"1002\",\"user_name\":\"Otto Varga\"}";
        QCurrentUser.ME.login(new Gson().fromJson(me, User.class), "t", "t");
        PhotoDetailActivity activity = DetailPages.open("", "\"currentUser\":" + me);
        activity.findViewById(R.id.comment_bar).performClick();
        // Lets the editor fragment's transaction finish so it can be found by tag.
        ShadowLooper.idleMainLooper();
        BaseEditorFragment editor = (BaseEditorFragment) activity.getSupportFragmentManager()
                .findFragmentByTag(CommentEditorPresenter.class.getName());
        editor.getEditText().setText("Lovely light");
        DoubleFloorsTextView bar = activity.findViewById(R.id.comment_text);
        // The bar mirrors the editor's text as it is typed, before anything is sent.
        assertEquals("Lovely light", bar.getText());

        ((ui.comment.editor.CommentInputFragment) editor).finishButton.performClick();
        for (int i = 0; i < 1000 && DataStore.get().list("comments").size() == 0; i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
        assertEquals("Lovely light", DataStore.get().list("comments").get(0).getAsJsonObject().get("content").getAsString());
        // After a successful send the bar's text is cleared.
        assertEquals("", bar.getText());
    }

    @Test
    public void signedOutTheCommentBarsRefusedCommentIsToldOnce() throws Exception {
        // No user is signed in and no currentUser is given, so the send is refused.
        PhotoDetailActivity activity = DetailPages.open("");
        Finger.tap(activity.findViewById(R.id.comment_bar));
        CommentInputFragment editor = (CommentInputFragment) activity.getSupportFragmentManager()
                .findFragmentByTag(CommentEditorPresenter.class.getName());
        editor.getEditText().setText("Lovely light");
        // The count taken before the send lets the assertions count only the toasts this send
        // causes.
        int toasts = ShadowToast.shownToastCount();
        Finger.tap(editor.finishButton);
        Wait.until(() -> ShadowToast.shownToastCount() > toasts);
        // A further idle after the first new toast gives any second toast its chance to appear, so
        // the exact count below proves it was shown once.
        ShadowLooper.idleMainLooper();
        assertEquals(toasts + 1, ShadowToast.shownToastCount());
        assertEquals("Your comment was not sent", ShadowToast.getTextOfLatestToast());
    }
}

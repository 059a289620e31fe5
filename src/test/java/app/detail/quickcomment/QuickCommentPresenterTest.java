/*
 * Checks the quick-comment card on a photo detail page. A photo flagged relationPhoto shows a card
 * with four emoji buttons. One tap stores a comment whose content is that emoji's code, hides the
 * card, and the comment list then draws the code with one ImageSpan. A photo without the flag
 * never inflates the card. open() logs the viewer in before building the page, and tearDown closes
 * the page and logs out.
 */
package app.detail.quickcomment;

import android.view.View;
import android.view.ViewGroup;

import com.google.gson.Gson;
import com.kwai.framework.model.user.QCurrentUser;
import com.kwai.framework.model.user.User;
import com.smile.gifmaker.R;
import com.yxcorp.gifshow.detail.PhotoDetailActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;


import api.server.DataStore;
import app.detail.photo2.DetailPages;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

@RunWith(RobolectricTestRunner.class)
public class QuickCommentPresenterTest {
    /**
     * The same viewer JSON is used for the login and for the page data's currentUser, so both
     * sides name user 1002.
     */
    private static final String VIEWER = "{\"user_id\":\"1002\",\"user_name\":\"Otto Varga\"}";

    @After
    public void tearDown() {
        DetailPages.close();
        QCurrentUser.ME.logout();
    }

    private PhotoDetailActivity open(String photoFields) throws Exception {
        // The login comes before DetailPages.open, so the user is already set while the page is
        // built.
        QCurrentUser.ME.login(new Gson().fromJson(VIEWER, User.class), "t", "t");
        PhotoDetailActivity activity = DetailPages.open(photoFields, "\"currentUser\":" + VIEWER);
        // Advances the main looper by 600 ms, so delayed work posted while opening runs before the
        // test looks for the card.
        ShadowLooper.idleMainLooper(600, java.util.concurrent.TimeUnit.MILLISECONDS);
        return activity;
    }

    @Test
    public void aRelationPhotosCardShowsItsEmojisAndOneTapSendsItAsAQuickComment() throws Exception {
        PhotoDetailActivity activity = open("\"relationPhoto\":true");
        View card = activity.findViewById(R.id.quick_comment_view_stub_inflate_id);
        assertEquals(View.VISIBLE, card.getVisibility());
        ViewGroup emojis = card.findViewById(R.id.quick_comment_emojis);
        assertEquals(4, emojis.getChildCount());

        emojis.getChildAt(0).performClick();
        // Polls at most 1000 rounds of 10 ms, about ten seconds, until the sent comment shows up
        // in DataStore.
        for (int i = 0; i < 1000 && DataStore.get().list("comments").isEmpty(); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }
        // One more idle lets main-thread callbacks that follow the send run before the card's
        // visibility is checked.
        ShadowLooper.idleMainLooper();

        assertEquals("[5xd2vimwuii9sss]", DataStore.get().list("comments").get(0).getAsJsonObject().get("content").getAsString());
        assertEquals(View.GONE, card.getVisibility());
        // in the list the emoji's code shows as its picture
        View root = activity.getWindow().getDecorView();
        android.widget.TextView row = null;
        // The comment row only exists after layout, so each round measures and lays out the decor
        // view at 720 by 1480 and looks for comment_content again.
        for (int i = 0; i < 1000 && row == null; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
            root.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1480, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, 720, 1480);
            row = activity.findViewById(R.id.comment_content);
        }
        android.text.Spanned text = (android.text.Spanned) row.getText();
        assertEquals("[5xd2vimwuii9sss]", text.toString());
        // The text keeps the code as plain characters, but exactly one ImageSpan inside it draws
        // the picture.
        assertEquals(1, text.getSpans(0, text.length(), android.text.style.ImageSpan.class).length);
    }

    @Test
    public void aPhotoThatIsNotARelationPhotoGetsNoCard() throws Exception {
        PhotoDetailActivity activity = open("");
        // findViewById returns null because the stub was never inflated under its inflate id.
        assertNull(activity.findViewById(R.id.quick_comment_view_stub_inflate_id));
    }

}

/*
 * Opens a music-station slide page for one photo with twelve comments and taps the comment button
 * to open its comments panel. The test scrolls the list away from the top and sends a new comment.
 * Once the adapter holds the new comment, it forces layout and a global-layout pass. It then
 * expects the new comment as the first visible child, which shows the list scrolled back to it.
 */
package app.slide.play.panel;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.kwai.framework.model.user.QCurrentUser;
import com.kwai.framework.model.user.User;
import com.smile.gifmaker.R;
import com.yxcorp.gifshow.detail.PhotoDetailActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import api.server.DataStore;
import app.detail.photo2.DetailCommentsFragment;

/** A slide page (the music station's) with its comments panel open. */
@RunWith(RobolectricTestRunner.class)
public class PhotoListOffsetPresenterTest {
    /**
     * The viewer is both the data's current user and the logged-in user. The author owns the photo
     * and writes every comment.
     */
    private static final String VIEWER = "{\"user_id\":\"1002\",\"user_name\":\"Otto Varga\"}";
    private static final String AUTHOR = "{\"user_id\":\"1001\",\"user_name\":\"Mira Stone\"}";
    private ActivityController<PhotoDetailActivity> page;

    @After
    public void tearDown() {
        if (page != null) {
            page.pause().stop().destroy();
        }
        QCurrentUser.ME.logout();
        System.clearProperty("start.data");
        DataStore.reset();
    }

    @Test
    public void theCommentButtonOpensThePanelWhoseListScrollsBackToACommentJustAdded() throws Exception {
        File data = File.createTempFile("offset", ".json");
        data.deleteOnExit();
        StringBuilder comments = new StringBuilder();
        // Builds twelve comments, 5001_c1 to 5001_c12, joined by commas with none before the
        // first. This matches comment_count 12, so one new comment brings the adapter to 13.
        for (int i = 1; i <= 12; i++) {
            comments.append(i > 1 ? "," : "").append("{\"comment_id\":\"5001_c").append(i)
                    .append("\",\"photo_id\":\"5001\",\"content\":\"Comment ").append(i).append("\",\"user\":").append(AUTHOR).append("}");
        }
        Files.write(data.toPath(), ("{\"currentUser\":" + VIEWER + ",\"photos\":[{\"common\":{\"caption\":\"Sunrise\"},\"ext\":{\"type\":1},\"user\":" + AUTHOR + ","
                + "\"photo\":{\"photo_id\":\"5001\",\"comment_count\":12,\"music\":{\"id\":\"m1\",\"name\":\"Morning Air\"}},"
                + "\"video\":{\"duration\":30000,\"main_mv_urls\":[{\"cdn\":\"localhost\",\"url\":\"http://localhost/v.mp4\"}]}}],"
                + "\"comments\":[" + comments + "]}").getBytes(StandardCharsets.UTF_8));
        System.setProperty("start.data", data.getPath());
        DataStore.reset();
        // Logs in the same user that the data names as currentUser.
        QCurrentUser.ME.login(new Gson().fromJson(VIEWER, User.class), "t", "t");
        page = Robolectric.buildActivity(PhotoDetailActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse("kwai://musicstation?photoIds=5001"))).setup();
        ShadowLooper.idleMainLooper();

        page.get().findViewById(R.id.comment_button_container).performClick();
        ShadowLooper.idleMainLooper();
        // The panel's fragment is tagged with the photo id.
        DetailCommentsFragment panel = (DetailCommentsFragment) page.get().getSupportFragmentManager().findFragmentByTag("5001");
        View view = panel.getView();
        RecyclerView list = view.findViewById(R.id.recycler_view);
        // Scrolling to position 6 and laying out at 720 by 600 moves the list off its top. The
        // final check then fails unless something scrolls the list back.
        list.scrollToPosition(6);
        list.measure(0, 0);
        list.layout(0, 0, 720, 600);
        ((EditText) view.findViewById(R.id.editor)).setText("Nice light");
        view.findViewById(R.id.editor_send_btn).performClick();
        // Idles the looper every 10 ms, up to 1000 tries, until the adapter holds 13 items.
        for (int i = 0; i < 1000 && list.getAdapter().getItemCount() < 13; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }
        list.measure(0, 0);
        list.layout(0, 0, 720, 600);
        // Measure and layout are called by hand before and after the global-layout callback, so
        // any scroll started from that callback shows in the children read next.
        list.getViewTreeObserver().dispatchOnGlobalLayout();
        list.measure(0, 0);
        list.layout(0, 0, 720, 600);

        assertEquals("Nice light", ((TextView) list.getChildAt(0).findViewById(R.id.comment_content)).getText().toString());
    }
}

/*
 * Robolectric tests of the follow button on each row of the business course list. useData writes a
 * JSON feed to a temp file and points start.data at it. openCourses opens the course list and lays
 * the RecyclerView out at 1080 by 1920, so its rows exist as children. A course with liveStatus 1
 * offers a follow of its teacher, while the one with status 3 offers to watch live instead.
 * tearDown logs out and resets the store.
 */
package app.ad.course.live.follow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.kwai.framework.model.user.QCurrentUser;
import com.kwai.framework.model.user.User;
import com.smile.gifmaker.R;
import com.yxcorp.gifshow.ad.course.BusinessCourseListActivity;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import api.server.DataStore;

@RunWith(RobolectricTestRunner.class)
public class LiveCourseFollowPresenterTest {
    @After
    public void tearDown() {
        // Logs out after every test, so no session carries into the next one.
        QCurrentUser.ME.logout();
        System.clearProperty("start.data");
        DataStore.reset();
    }

    @Test
    public void courseButtonFollowsTheTeacherOrOpensTheCourseOnAir() throws Exception {
        useData("{\"currentUser\":{\"user_id\":\"42\",\"user_name\":\"Ada\"},\"users\":[{\"user_id\":\"42\",\"user_name\":\"Ada\"},{\"user_id\":\"5\",\"user_name\":\"Tutor\"}],"
                + "\"businessCourses\":[{\"user\":{\"user_id\":\"5\",\"user_name\":\"Tutor\"},\"title\":\"Latte art\",\"liveStatus\":1},"
                + "{\"user\":{\"user_id\":\"6\",\"user_name\":\"Brewer\"},\"title\":\"Pour over\",\"liveStatus\":3},"
                + "{\"user\":{\"user_id\":\"7\",\"user_name\":\"Baker\"},\"title\":\"Sourdough\",\"liveStatus\":1}]}");
        // The signed-in user 42 matches the feed's currentUser, so the follow can go through.
        QCurrentUser.ME.login(new User("42", "Ada", "F", null, null), "token", "service-token");
        BusinessCourseListActivity activity = openCourses();
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        TextView follow = list.getChildAt(0).findViewById(R.id.follow_icon);
        // Row order follows the feed: row 0 is user 5's course, row 1 user 6's live one, row 2
        // user 7's.
        assertEquals(activity.getString(R.string.follow_card_follow), follow.getText().toString());
        follow.performClick();
        ShadowLooper.idleMainLooper();
        // After idling, the button reads followed and is disabled.
        assertEquals(activity.getString(R.string.follow_card_followed), follow.getText().toString());
        assertFalse(follow.isEnabled());
        // The follow is written to the store's record for user 5.
        assertEquals("FOLLOWING", DataStore.get().findUser("5").get("follow_status").getAsString());
        // another teacher's row still offers its follow
        TextView other = list.getChildAt(2).findViewById(R.id.follow_icon);
        assertEquals(activity.getString(R.string.follow_card_follow), other.getText().toString());
        View live = list.getChildAt(1).findViewById(R.id.follow_icon);
        assertEquals(activity.getString(R.string.business_course_watch_live), ((TextView) live).getText().toString());
        live.performClick();
        // Watching live opens the live play link for the teacher's id 6.
        assertEquals("kwai://live/play/~6", shadowOf(activity).getNextStartedActivity().getDataString());
    }

    @Test
    public void signedOutARefusedFollowIsToldAndTheButtonReadsFollowAgain() throws Exception {
        // There is no currentUser and no login here, so the follow is refused.
        useData("{\"users\":[{\"user_id\":\"5\",\"user_name\":\"Tutor\"}],"
                + "\"businessCourses\":[{\"user\":{\"user_id\":\"5\",\"user_name\":\"Tutor\"},\"title\":\"Latte art\",\"liveStatus\":1}]}");
        BusinessCourseListActivity activity = openCourses();
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        TextView follow = list.getChildAt(0).findViewById(R.id.follow_icon);
        follow.performClick();
        ShadowLooper.idleMainLooper();
        // the server's refusal is told, and the page's follow event puts the button back
        assertEquals("not signed in", ShadowToast.getTextOfLatestToast());
        assertEquals(activity.getString(R.string.follow_card_follow), follow.getText().toString());
        // The button is enabled again, unlike after a successful follow.
        assertEquals(true, follow.isEnabled());
    }

    private static void useData(String json) throws Exception {
        // A fresh temp file for each call, removed when the JVM exits.
        File data = File.createTempFile("start", ".json");
        data.deleteOnExit();
        Files.write(data.toPath(), json.getBytes(StandardCharsets.UTF_8));
        System.setProperty("start.data", data.getPath());
        // Reset after the property, so the store loads this file.
        DataStore.reset();
    }

    /** Opens kwai://business/course and lays its list out at the start's size. */
    private static BusinessCourseListActivity openCourses() {
        BusinessCourseListActivity activity = Robolectric.buildActivity(BusinessCourseListActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse("kwai://business/course"))).setup().get();
        ShadowLooper.idleMainLooper();
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        // Zero specs measure as UNSPECIFIED, then an explicit layout follows, so the RecyclerView
        // creates and places the row views that getChildAt returns.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        return activity;
    }
}

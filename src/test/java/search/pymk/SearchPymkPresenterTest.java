/*
 * Robolectric tests of the recommended-users (pymk) panel under a search result. Following the
 * found user opens a strip of the users that user follows. The strip's cards lie side by side and
 * can be dragged to the last one, and a per-day count in SearchPreferences stops the panel once
 * reached. searchMira writes a temp data file in which viewer 42 is signed in and user 1 follows
 * users 2, 3 and 4, then opens a search for that user and lays the window out. followMira taps the
 * first result's follow button and lets the clock run. tearDown clears the preferences, signs out
 * and resets the store.
 */
package search.pymk;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.kwai.framework.model.user.QCurrentUser;
import com.kwai.framework.model.user.User;
import com.smile.gifmaker.R;
import com.yxcorp.plugin.search.SearchActivity;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import api.server.DataStore;
import app.search.SearchPreferences;
import start.Finger;
import start.Wait;

@RunWith(RobolectricTestRunner.class)
public class SearchPymkPresenterTest {
    @After
    public void tearDown() {
        SearchPreferences.PREFERENCES.edit().clear().commit();
        QCurrentUser.ME.logout();
        System.clearProperty("start.data");
        DataStore.reset();
    }

    /**
     * Measures and lays out the tree at exactly 720 by 1480 px, so the sizes and positions the
     * tests read are set.
     */
    private static void layout(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1480, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 720, 1480);
    }

    private SearchActivity searchMira() throws Exception {
        File data = File.createTempFile("start", ".json");
        data.deleteOnExit();
        Files.write(data.toPath(), ("{\"currentUser\":{\"user_id\":\"42\",\"user_name\":\"Ada\"},\"users\":[{\"user_id\":\"42\",\"user_name\":\"Ada\"},"
                + "{\"user_id\":\"1\",\"user_name\":\"Mira Stone\",\"followings\":[\"2\",\"3\",\"4\"]},{\"user_id\":\"2\",\"user_name\":\"Leo\"},"
                + "{\"user_id\":\"3\",\"user_name\":\"Nia\"},{\"user_id\":\"4\",\"user_name\":\"Omar\"}]}")
                .getBytes(StandardCharsets.UTF_8));
        // DataStore.reset comes after the property is set so the store is built from this file,
        // not from an earlier test's data.
        System.setProperty("start.data", data.getPath());
        DataStore.reset();
        // Signs in user 42 to match the file's currentUser, so follow requests are made as that
        // viewer.
        QCurrentUser.ME.login(new User("42", "Ada", "F", null, null), "token", "service-token");
        SearchActivity activity = Robolectric.buildActivity(SearchActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse("kwai://search?keyword=mira"))).setup().get();
        // Idles once so the search's answer is bound before the first layout.
        ShadowLooper.idleMainLooper();
        layout(activity.getWindow().getDecorView());
        return activity;
    }

    private static RecyclerView followMira(SearchActivity activity) {
        RecyclerView results = activity.findViewById(R.id.recycler_view);
        results.getChildAt(0).findViewById(R.id.ascb_follow).performClick();
        // Ten rounds of 50 ms clock each, so 500 ms in all, and a layout after each round. This
        // lets the follow answer and the panel's fetch land and gives newly bound rows a size.
        for (int i = 0; i < 10; i++) {
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            layout(activity.getWindow().getDecorView());
        }
        return results;
    }

    @Test
    public void followingAUserFoundOpensTheUsersRecommendedUnderIt() throws Exception {
        SearchActivity activity = searchMira();
        RecyclerView results = followMira(activity);
        // The fake server's store records the follow of user 1 as "FOLLOWING".
        assertEquals("FOLLOWING", DataStore.get().findUser("1").get("follow_status").getAsString());
        assertEquals(activity.getString(R.string.follow_card_followed),
                ((TextView) results.getChildAt(0).findViewById(R.id.ascb_follow)).getText().toString());
        RecyclerView recommended = results.getChildAt(0).findViewById(R.id.rv_pymk);
        // A height above zero is what the test takes as the panel being open.
        assertEquals("the panel is laid out open", true, recommended.getHeight() > 0);
        // The first card is expected to be user 2, the first id in user 1's followings in the data
        // file.
        assertEquals("Leo", ((TextView) recommended.getChildAt(0).findViewById(R.id.pymk_user_name)).getText().toString());
        results.getChildAt(0).findViewById(R.id.btn_pymk_follow).performClick();
        // After the header's btn_pymk_follow is tapped, the test expects closePymkCount stored as
        // true.
        assertEquals(true, SearchPreferences.PREFERENCES.getBoolean("closePymkCount", false));
    }

    @Test
    public void theRecommendedCardsStandSideBySideAndADragReachesTheLastToFollow() throws Exception {
        SearchActivity activity = searchMira();
        RecyclerView recommended = followMira(activity).getChildAt(0).findViewById(R.id.rv_pymk);
        // Converts 8 dp to pixels with the screen density and rounds the result; at density 2 this
        // gives 16 px.
        int cardMargin = Math.round(8 * activity.getResources().getDisplayMetrics().density);
        // The second card starts exactly one margin right of the first card's right edge, so the
        // cards sit in a row, not stacked.
        assertEquals(recommended.getChildAt(0).getRight() + cardMargin, recommended.getChildAt(1).getLeft());
        // Drags left by a whole strip width to scroll toward the end.
        Finger.drag(recommended, -recommended.getWidth(), 0);
        layout(activity.getWindow().getDecorView());
        View last = recommended.getChildAt(recommended.getChildCount() - 1);
        assertEquals("Omar", ((TextView) last.findViewById(R.id.pymk_user_name)).getText().toString());
        // The last child is expected to be user 4, the last of the followings, with its right edge
        // flush with the strip's width, so the drag reached the end.
        assertEquals(recommended.getWidth(), last.getRight());
        Finger.tap(last.findViewById(R.id.btn_follow_in_desc_light));
        // follow_status only appears in the store once the follow request is served, so the test
        // waits for it instead of checking at once.
        Wait.until(() -> DataStore.get().findUser("4").has("follow_status"));
        assertEquals("FOLLOWING", DataStore.get().findUser("4").get("follow_status").getAsString());
    }

    @Test
    public void theRecommendedUsersOpenNoMoreOnceShownTheDaysLimit() throws Exception {
        String today = com.yxcorp.gifshow.util.DateUtils.formatTimeYearMonthDay(System.currentTimeMillis(), null);
        // Seeds today's shown count for viewer 42 at 5. The date key is formatted with the same
        // DateUtils call the test expects the app to use, so the count counts as today's.
        SearchPreferences.PREFERENCES.edit().putString("showPymkCount", "{\"" + today + "\":{\"42\":5}}").commit();
        SearchActivity activity = searchMira();
        RecyclerView results = followMira(activity);
        assertEquals("FOLLOWING", DataStore.get().findUser("1").get("follow_status").getAsString());
        // Following still succeeds, but no rv_pymk view is found in the first result, so the panel
        // did not open.
        assertEquals(null, results.getChildAt(0).findViewById(R.id.rv_pymk));
    }
}

package app.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.smile.gifmaker.R;
import com.yxcorp.plugin.search.SearchActivity;

import api.server.DataStore;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class SearchPageTest {
    private static final String DATA = "{\"users\":[{\"user_id\":\"1\",\"user_name\":\"Mira Stone\"}],\"tags\":[{\"tagInfo\":{\"tagId\":\"9\",\"tagName\":\"Rainy Song\"}},"
            + "{\"tagInfo\":{\"tagId\":\"10\",\"tagName\":\"Sunny Day\"}}]}";

    @After
    public void tearDown() {
        System.clearProperty("start.data");
        DataStore.reset();
    }

    private SearchActivity open() throws Exception {
        return open("kwai://search?scene=tag");
    }

    private SearchActivity open(String link) throws Exception {
        File file = File.createTempFile("start", ".json");
        file.deleteOnExit();
        Files.write(file.toPath(), DATA.getBytes(StandardCharsets.UTF_8));
        System.setProperty("start.data", file.getPath());
        DataStore.reset();
        return Robolectric.buildActivity(SearchActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse(link))).setup().get();
    }

    /** Lays the screen out again, as the next frame would. */
    private static void layout(SearchActivity activity) {
        View root = activity.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1480, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 720, 1480);
    }

    private static void search(SearchActivity activity, String keyword) {
        EditText input = activity.findViewById(R.id.search_input);
        input.requestFocus();
        input.setText(keyword);
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void aTypedKeywordShowsItsResultsAndIsKeptInTheHistory() throws Exception {
        SearchActivity activity = open();
        search(activity, "rainy");
        RecyclerView results = activity.findViewById(R.id.recycler_view);
        assertEquals(1, results.getAdapter().getItemCount());
        View tag = results.getLayoutManager().findViewByPosition(0);
        assertTrue(tag.findViewById(R.id.search_tag_follow_container).getVisibility() == View.VISIBLE);

        EditText input = activity.findViewById(R.id.search_input);
        input.setText("");
        input.requestFocus();
        ShadowLooper.idleMainLooper();
        layout(activity);
        RecyclerView history = activity.findViewById(R.id.result_history);
        assertEquals("rainy", ((TextView) history.getChildAt(0)
                .findViewById(R.id.history_word)).getText().toString());
    }

    @Test
    public void aWordOfTheHistorySearchesAgain() throws Exception {
        SearchActivity activity = open();
        search(activity, "sunny");
        EditText input = activity.findViewById(R.id.search_input);
        input.setText("");
        input.requestFocus();
        ShadowLooper.idleMainLooper();
        layout(activity);
        RecyclerView history = activity.findViewById(R.id.result_history);
        history.getChildAt(0).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("sunny", ((EditText) activity.findViewById(R.id.search_input)).getText().toString());
        RecyclerView results = activity.findViewById(R.id.recycler_view);
        assertEquals(1, results.getAdapter().getItemCount());
    }

    @Test
    public void theSearchPageSearchesATypedKeywordAndItsHomeKeepsIt() throws Exception {
        SearchActivity activity = open("kwai://search");
        EditText input = activity.findViewById(R.id.search_home_input);
        input.setText("mira");
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        ShadowLooper.idleMainLooper();
        layout(activity);
        assertEquals("mira", ((TextView) activity.findViewById(R.id.search_header_keyword)).getText().toString());
        RecyclerView results = activity.findViewById(R.id.recycler_view);
        assertEquals("Mira Stone", ((TextView) results.getChildAt(0).findViewById(R.id.search_user_name)).getText().toString());

        activity.onBackPressed();
        ShadowLooper.idleMainLooper();
        LinearLayout history = activity.findViewById(R.id.search_home_history);
        assertEquals("mira", ((TextView) history.getChildAt(0)).getText().toString());
    }
}

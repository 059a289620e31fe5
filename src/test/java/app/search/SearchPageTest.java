/*
 * Robolectric tests of the search screen, each opened by a deep link over a JSON seed. open writes
 * the seed to a temp file, points start.data at it, resets DataStore and builds SearchActivity
 * through setup. It keeps the controller so tearDown can pause, stop and destroy the activity
 * before logging out and clearing the store. search types into the result page's input and fires
 * the keyboard search action. layout lays the window out at 720x1480 so recyclers attach their
 * rows. Tests then read rows, started intents and the store; pageOf and resultPage walk the
 * fragment tree to reach a result page.
 */
package app.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.kuaishou.live.core.basic.activity.LivePlayActivity;
import com.kwai.framework.model.user.QCurrentUser;
import com.kwai.framework.model.user.User;
import com.smile.gifmaker.R;
import com.yxcorp.gifshow.plugin.impl.live.LiveAudienceParam;
import com.yxcorp.gifshow.plugin.impl.live.LivePluginImpl;
import com.yxcorp.plugin.search.SearchActivity;
import com.yxcorp.plugin.search.entity.SearchItem;

import app.detail.slide.event.SearchScrollEvent;
import app.search.result.SearchResultFragment;

import api.server.DataStore;
import start.Finger;
import start.Wait;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class SearchPageTest {
    /**
     * Default seed: one user and two tags, 9 and 10, which "rainy" and "sunny" each match alone.
     */
    private static final String DATA = "{\"users\":[{\"user_id\":\"1\",\"user_name\":\"Mira Stone\"}],\"tags\":[{\"tagInfo\":{\"tagId\":\"9\",\"tagName\":\"Rainy Song\"}},"
            + "{\"tagInfo\":{\"tagId\":\"10\",\"tagName\":\"Sunny Day\"}}]}";

    /**
     * Set by every call to open; tearDown dereferences it, so each test must open the activity.
     */
    private ActivityController<SearchActivity> controller;

    @After
    public void tearDown() {
        controller.pause().stop().destroy();
        QCurrentUser.ME.logout();
        System.clearProperty("start.data");
        DataStore.reset();
    }

    private SearchActivity open() throws Exception {
        // Without another link, the screen opens in its tag scene over the default seed.
        return open("kwai://search?scene=tag");
    }

    private SearchActivity open(String link) throws Exception {
        return open(link, DATA);
    }

    private SearchActivity open(String link, String data) throws Exception {
        File file = File.createTempFile("start", ".json");
        file.deleteOnExit();
        Files.write(file.toPath(), data.getBytes(StandardCharsets.UTF_8));
        // The property is set before the reset so the rebuilt store reads this seed.
        System.setProperty("start.data", file.getPath());
        DataStore.reset();
        controller = Robolectric.buildActivity(SearchActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse(link))).setup();
        return controller.get();
    }

    /** Lays the screen out again, as the next frame would. */
    private static void layout(SearchActivity activity) {
        View root = activity.getWindow().getDecorView();
        // Exact specs give the same 720x1480 frame on every run; rows that changed since the last
        // pass are attached only after this layout.
        root.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1480, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 720, 1480);
    }

    private static void search(SearchActivity activity, String keyword) {
        EditText input = activity.findViewById(R.id.search_input);
        input.requestFocus();
        input.setText(keyword);
        // IME_ACTION_SEARCH stands for the search key on the soft keyboard.
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void aTypedKeywordShowsItsResultsAndIsKeptInTheHistory() throws Exception {
        SearchActivity activity = open();
        search(activity, "rainy");
        RecyclerView results = activity.findViewById(R.id.recycler_view);
        // "rainy" matches only tag 9, so one item.
        assertEquals(1, results.getAdapter().getItemCount());
        View tag = results.getLayoutManager().findViewByPosition(0);
        assertEquals("Rainy Song", ((TextView) tag.findViewById(R.id.search_tag_name)).getText().toString());
        assertTrue(tag.findViewById(R.id.search_tag_follow_container).getVisibility() == View.VISIBLE);
        tag.performClick();
        // Tapping a tag row starts an activity whose data is the topic link ending in tag id 9.
        assertEquals("kwai://tag/topic/9", shadowOf(activity).getNextStartedActivity().getDataString());

        EditText input = activity.findViewById(R.id.search_input);
        // Emptying the focused input brings back the history list; layout then attaches its rows
        // so getChildAt(0) exists.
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
        // The first history row is the keyword searched last.
        history.getChildAt(0).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("sunny", ((EditText) activity.findViewById(R.id.search_input)).getText().toString());
        RecyclerView results = activity.findViewById(R.id.recycler_view);
        // The repeated search for "sunny" matches only tag 10.
        assertEquals(1, results.getAdapter().getItemCount());
    }

    @Test
    public void theSearchPageSearchesATypedKeywordAndItsHomeKeepsIt() throws Exception {
        // A link with no scene opens the home page, which has its own input.
        SearchActivity activity = open("kwai://search");
        EditText input = activity.findViewById(R.id.search_home_input);
        input.setText("mira");
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        ShadowLooper.idleMainLooper();
        layout(activity);
        assertEquals("mira", ((TextView) activity.findViewById(R.id.search_header_keyword)).getText().toString());
        RecyclerView results = activity.findViewById(R.id.recycler_view);
        assertEquals("Mira Stone", ((TextView) results.getChildAt(0).findViewById(R.id.search_user_name)).getText().toString());
        // isShown is false when the view or any ancestor is not visible.
        assertFalse("the home is not drawn over the results", input.isShown());

        // Back leaves the results for the home, whose history row for the keyword is its first
        // child.
        activity.onBackPressed();
        ShadowLooper.idleMainLooper();
        LinearLayout history = activity.findViewById(R.id.search_home_history);
        assertEquals("mira", ((TextView) history.getChildAt(0)).getText().toString());
    }

    @Test
    public void aNewKeywordReachesTheTabsThatThePagerDetached() throws Exception {
        SearchActivity activity = open("kwai://search", "{\"users\":[{\"user_id\":\"1\",\"user_name\":\"Mira Stone\"},"
                + "{\"user_id\":\"2\",\"user_name\":\"Rainy Ray\"}]}");
        EditText input = activity.findViewById(R.id.search_home_input);
        input.setText("mira");
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        ShadowLooper.idleMainLooper();
        // on the tags tab the pager has detached the all and users tabs when the header's keyword searches again
        ArrayList<View> tabs = new ArrayList<>();
        activity.getWindow().getDecorView().findViewsWithText(tabs, "Tags", View.FIND_VIEWS_WITH_TEXT);
        // The first view whose text contains "Tags" is taken as that tab.
        tabs.get(0).performClick();
        ShadowLooper.idleMainLooper();
        activity.findViewById(R.id.search_header_keyword).performClick();
        ShadowLooper.idleMainLooper();
        ArrayList<View> inputs = new ArrayList<>();
        activity.getWindow().getDecorView().findViewsWithText(inputs, "mira", View.FIND_VIEWS_WITH_TEXT);
        // Text search also finds labels and the hidden home input, so only EditTexts on screen
        // remain, which leaves the input the header tap opened.
        inputs.removeIf(view -> !(view instanceof EditText) || !view.isShown());
        ((EditText) inputs.get(0)).setText("rainy");
        ((EditText) inputs.get(0)).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        ShadowLooper.idleMainLooper();
        layout(activity);
        assertEquals("rainy", ((TextView) activity.findViewById(R.id.search_header_keyword)).getText().toString());
        RecyclerView results = activity.findViewById(R.id.recycler_view);
        // The results list must be visible, not just attached, after the search from the tags tab.
        assertTrue(results.isShown());
        // The first row is the second seeded user, proving the new keyword reached the detached
        // tabs.
        assertEquals("Rainy Ray", ((TextView) results.getChildAt(0).findViewById(R.id.search_user_name)).getText().toString());
    }

    @Test
    public void aNewKeywordWhileTheLastOnesResultsLoadShowsOnlyItsOwnResults() throws Exception {
        SearchActivity activity = open();
        EditText input = activity.findViewById(R.id.search_input);
        input.requestFocus();
        input.setText("rainy");
        // The second search fires before the looper is idled, so the first search's results are
        // still pending when it starts.
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        input.setText("sunny");
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        ShadowLooper.idleMainLooper();
        RecyclerView results = activity.findViewById(R.id.recycler_view);
        assertEquals(1, results.getAdapter().getItemCount());
        // pageOf finds the fragment that owns this recycler to read its items; id "10" is the tag
        // that "sunny" matches.
        assertEquals("10", ((SearchItem) pageOf(activity.getSupportFragmentManager().getFragments(), results).getItems().get(0)).mTag.mId);
    }

    @Test
    public void theHomesTrendingWordsAreThePresetsAndATapSearchesOne() throws Exception {
        SearchActivity activity = open("kwai://search", "{\"users\":[{\"user_id\":\"1\",\"user_name\":\"Mira Stone\"}],"
                + "\"searchPresets\":[{\"query\":\"sunny\"},{\"query\":\"mira\"}]}");
        LinearLayout trends = activity.findViewById(R.id.trend_list);
        // Polls up to 200 rounds of 50 ms, looking the list up again each time because it may not
        // exist until the presets load, and stops once it has two rows.
        for (int i = 0; i < 200 && (trends == null || trends.getChildCount() < 2); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
            trends = activity.findViewById(R.id.trend_list);
        }
        // The trending words keep the seed's preset order.
        assertEquals("sunny", ((TextView) trends.getChildAt(0)).getText().toString());
        trends.getChildAt(1).performClick();
        ShadowLooper.idleMainLooper();
        layout(activity);
        assertEquals("mira", ((TextView) activity.findViewById(R.id.search_header_keyword)).getText().toString());
        RecyclerView results = activity.findViewById(R.id.recycler_view);
        assertEquals("Mira Stone", ((TextView) results.getChildAt(0).findViewById(R.id.search_user_name)).getText().toString());
    }

    @Test
    public void theAllTabRecommendsUsersWhenTheKeywordFindsNothing() throws Exception {
        // "zzz" matches nothing, so the all tab shows a label row and then recommended users.
        SearchActivity activity = open("kwai://search?keyword=zzz");
        layout(activity);
        assertFalse("the home's trending words are not drawn under the results", activity.findViewById(R.id.search_content).isShown());
        RecyclerView results = activity.findViewById(R.id.recycler_view);
        assertEquals(activity.getString(R.string.search_pymk_label),
                ((TextView) results.getChildAt(0).findViewById(R.id.search_label_text)).getText().toString());
        assertEquals("Mira Stone", ((TextView) results.getChildAt(1).findViewById(R.id.search_user_name)).getText().toString());
    }

    @Test
    public void theSignedInUserIsNotRecommendedToThemself() throws Exception {
        QCurrentUser.ME.login(new User("2", "Ada", "F", null, null), "t", "t");
        SearchActivity activity = open("kwai://search?keyword=zzz", "{\"currentUser\":{\"user_id\":\"2\",\"user_name\":\"Ada\"},"
                + "\"users\":[{\"user_id\":\"1\",\"user_name\":\"Mira Stone\"},{\"user_id\":\"2\",\"user_name\":\"Ada\"}]}");
        layout(activity);
        RecyclerView results = activity.findViewById(R.id.recycler_view);
        // Two rows: the label and the one other user; the signed-in user 2 is left out.
        assertEquals(2, results.getChildCount());
        assertEquals("Mira Stone", ((TextView) results.getChildAt(1).findViewById(R.id.search_user_name)).getText().toString());
    }

    @Test
    public void aFoundUserWithOneFanReadsOneFan() throws Exception {
        // A fan count of 1 must read in the singular.
        SearchActivity activity = open("kwai://search?keyword=sam", "{\"users\":[{\"user_id\":\"4\",\"user_name\":\"Sam Lee\",\"owner_count\":{\"fan\":1}}]}");
        layout(activity);
        RecyclerView results = activity.findViewById(R.id.recycler_view);
        assertEquals("1 fan", ((TextView) results.getChildAt(0).findViewById(R.id.search_user_fans)).getText().toString());
    }

    @Test
    public void anUnfollowFromAFoundUsersRowShowsOnTheRow() throws Exception {
        QCurrentUser.ME.login(new User("2", "Ada", "F", null, null), "t", "t");
        SearchActivity activity = open("kwai://search?keyword=mira", "{\"currentUser\":{\"user_id\":\"2\",\"user_name\":\"Ada\"},"
                + "\"users\":[{\"user_id\":\"1\",\"user_name\":\"Mira Stone\",\"follow_status\":\"FOLLOWING\",\"owner_count\":{\"fan\":5}}]}");
        layout(activity);
        View row = ((RecyclerView) activity.findViewById(R.id.recycler_view)).getChildAt(0);
        TextView button = row.findViewById(R.id.ascb_follow);
        assertEquals(activity.getString(R.string.follow_card_followed), button.getText().toString());
        Finger.tap(button);
        // The unfollow finishes after the tap returns, so the test waits for the button text to
        // change.
        Wait.until(() -> button.getText().toString().equals(activity.getString(R.string.follow_card_follow)));
        assertEquals(activity.getString(R.string.follow_card_follow), button.getText().toString());
        // The same row's fan count drops from the seed's 5 to 4.
        assertEquals("4 fans", ((TextView) row.findViewById(R.id.search_user_fans)).getText().toString());
    }

    @Test
    public void theSignedInUsersOwnRowOffersNoFollow() throws Exception {
        QCurrentUser.ME.login(new User("2", "Ada", "F", null, null), "t", "t");
        SearchActivity activity = open("kwai://search?keyword=a", "{\"users\":[{\"user_id\":\"1\",\"user_name\":\"Mira Stone\"},"
                + "{\"user_id\":\"2\",\"user_name\":\"Ada\"}]}");
        layout(activity);
        RecyclerView results = activity.findViewById(R.id.recycler_view);
        assertEquals("Ada", ((TextView) results.getChildAt(1).findViewById(R.id.search_user_name)).getText().toString());
        // The signed-in user's row, at position 1, hides its follow button, while the other user's
        // row keeps one.
        assertEquals(View.GONE, results.getChildAt(1).findViewById(R.id.ascb_follow).getVisibility());
        assertEquals(View.VISIBLE, results.getChildAt(0).findViewById(R.id.ascb_follow).getVisibility());
    }

    @Test
    public void aFoundTagsFollowButtonFollowsItForTheSignedInUser() throws Exception {
        QCurrentUser.ME.login(new User("2", "Ada", "F", null, null), "t", "t");
        // Inserts a currentUser entry by replacing the opening of the seed's "users" key.
        SearchActivity activity = open("kwai://search?keyword=rainy", DATA.replace("{\"users\"", "{\"currentUser\":{\"user_id\":\"2\",\"user_name\":\"Ada\"},\"users\""));
        layout(activity);
        RecyclerView results = activity.findViewById(R.id.recycler_view);
        View tag = results.getLayoutManager().findViewByPosition(0);
        tag.findViewById(R.id.search_tag_follow_container).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(activity.getString(R.string.follow_card_followed),
                ((TextView) tag.findViewById(R.id.search_tag_follow_text)).getText().toString());
        // The follow is stored on the first seeded tag's tagInfo as "following".
        assertTrue(DataStore.get().list("tags").get(0).getAsJsonObject().getAsJsonObject("tagInfo").get("following").getAsBoolean());
    }

    @Test
    public void theDetailPagersPhotoScrollsTheResultsToItsCardAndHighlightsIt() throws Exception {
        StringBuilder photos = new StringBuilder();
        // Builds 12 photo entries with captions "Harbour 1" to "Harbour 12" and ids 1 to 12, more
        // than fit on screen, so the last card starts unattached.
        for (int i = 1; i <= 12; i++) {
            photos.append(i > 1 ? "," : "").append("{\"common\":{\"caption\":\"Harbour ").append(i)
                    .append("\"},\"ext\":{\"type\":1},\"photo\":{\"photo_id\":\"").append(i).append("\"}}");
        }
        SearchActivity activity = open("kwai://search?keyword=harbour", "{\"photos\":[" + photos + "]}");
        ShadowLooper.idleMainLooper();
        SearchResultFragment page = resultPage(activity.getSupportFragmentManager().getFragments());
        int last = page.getItems().size() - 1;
        RecyclerView list = page.getRecyclerView();
        // Before the event, the last card is not laid out.
        assertNull(list.getLayoutManager().findViewByPosition(last));

        // The event carries the page's hashCode and the last item's photo, so only this page
        // scrolls to that card.
        EventBus.getDefault().post(new SearchScrollEvent(page.hashCode(), ((SearchItem) page.getItems().get(last)).mPhoto));
        // Advancing the looper clock 600 ms lets the scroll and the highlight run.
        ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS);
        View card = list.getLayoutManager().findViewByPosition(last);
        // A bottom edge within the list's height means the card is fully on screen; a foreground
        // is set as its highlight.
        assertTrue(card.getBottom() <= list.getHeight());
        assertNotNull(card.getForeground());
    }

    @Test
    public void aFingersTapOnAFoundLiveStreamOpensItsLiveRoom() throws Exception {
        SearchActivity activity = open("kwai://search?scene=live", "{\"liveStreams\":[{\"common\":{\"caption\":\"Piano requests\"},"
                + "\"ext\":{\"type\":3},\"user\":{\"user_id\":\"3\",\"user_name\":\"Juno Park\"},\"live\":{\"liveStreamId\":\"7001\"}}]}");
        search(activity, "piano");
        layout(activity);
        // The tap lands on the first row's cover view.
        Finger.tap(((RecyclerView) activity.findViewById(R.id.recycler_view)).getChildAt(0).findViewById(R.id.search_photo_cover));
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(LivePlayActivity.class.getName(), started.getComponent().getClassName());
        // The live room's audience parameter carries the seed's stream id 7001.
        assertEquals("7001", ((LiveAudienceParam) started.getSerializableExtra(LivePluginImpl.EXTRA_AUDIENCE_PARAM))
                .mLiveStreamFeed.mLiveStreamModel.mLiveStreamId);
    }

    /** The result page that shows the list, among the fragments and their children. */
    private static SearchResultFragment pageOf(List<Fragment> fragments, RecyclerView list) {
        for (Fragment fragment : fragments) {
            SearchResultFragment page = fragment instanceof SearchResultFragment && ((SearchResultFragment) fragment).getRecyclerView() == list
                    ? (SearchResultFragment) fragment : pageOf(fragment.getChildFragmentManager().getFragments(), list);
            if (page != null) {
                return page;
            }
        }
        return null;
    }

    /** The all tab's result page, among the fragments and their children. */
    private static SearchResultFragment resultPage(List<Fragment> fragments) {
        // The same depth-first walk, matching the first result page whose type is AGGREGATE.
        for (Fragment fragment : fragments) {
            SearchResultFragment page = fragment instanceof SearchResultFragment
                    && ((SearchResultFragment) fragment).getPageType() == SearchFilterData.AGGREGATE
                    ? (SearchResultFragment) fragment : resultPage(fragment.getChildFragmentManager().getFragments());
            if (page != null) {
                return page;
            }
        }
        return null;
    }
}

/*
 * Drives the comment input of a photo detail page end to end under Robolectric. A click on the
 * comment bar or its emoji button opens CommentInputFragment, found by the presenter's class name
 * as its tag. The tests then send an emoji-plus-text comment into DataStore or mention a friend
 * picked in SelectFriendsActivity. Each test turns the ConfigKey flag on before it opens the page,
 * and tearDown puts the shared singletons back.
 */
package ui.comment.editor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;

import com.google.gson.Gson;
import com.kwai.framework.model.user.QCurrentUser;
import com.kwai.framework.model.user.User;
import com.smile.gifmaker.R;
import com.yxcorp.gifshow.detail.PhotoDetailActivity;
import com.yxcorp.gifshow.users.SelectFriendsActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

import static org.robolectric.Shadows.shadowOf;

import api.server.DataStore;
import app.base.config.ConfigKey;
import app.detail.photo2.DetailPages;
import app.singleton.SingletonRegistry;
import j.a.a.detail.comment.editor.CommentEditorPresenter;

@RunWith(RobolectricTestRunner.class)
public class CommentInputFragmentTest {
    /**
     * Reloads ConfigKey, signs the user out and closes the detail pages, so a flag or login set by
     * one test never reaches the next.
     */
    @After
    public void tearDown() {
        SingletonRegistry.get(ConfigKey.class).load();
        QCurrentUser.ME.logout();
        DetailPages.close();
    }

    @Test
    public void withTheEmojiSetTheCommentBarOpensTheInputWhoseEmojiAndTextAreSent() throws Exception {
        // Set before DetailPages.open so the page is built with the flag already on.
        SingletonRegistry.get(ConfigKey.class).enabled = true;
        String me = "{\"user_id\":\"1002\",\"user_name\":\"Otto Varga\"}";
        QCurrentUser.ME.login(new Gson().fromJson(me, User.class), "t", "t");
        PhotoDetailActivity activity = DetailPages.open("", "\"currentUser\":" + me);
        activity.findViewById(R.id.comment_bar).performClick();
        // Runs the work the click posted, so the fragment has been added before it is looked up by
        // tag.
        ShadowLooper.idleMainLooper();
        CommentInputFragment input = (CommentInputFragment) activity.getSupportFragmentManager()
                .findFragmentByTag(CommentEditorPresenter.class.getName());
        View finish = input.getView().findViewById(R.id.finish_btn);
        // Finish starts disabled while the input is empty; the emoji and text below are what
        // enable it.
        assertFalse(finish.isEnabled());

        input.getView().findViewById(R.id.emoji_btn).performClick();
        GridView grid = input.getView().findViewById(R.id.emoji_board_panel);
        assertEquals(View.VISIBLE, grid.getVisibility());
        // Picks grid item 0, whose emoji is the surrogate pair the sent content is expected to
        // begin with.
        grid.performItemClick(null, 0, 0);
        input.getEditText().append(" Lovely light");
        assertTrue(finish.isEnabled());
        finish.performClick();
        // Sending completes asynchronously, so this polls up to 1000 times at 10 ms (about 10 s),
        // idling the main looper each round so the callbacks posted back can run.
        for (int i = 0; i < 1000 && DataStore.get().list("comments").size() == 0; i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
        assertEquals("\uD83D\uDE00 Lovely light", DataStore.get().list("comments").get(0).getAsJsonObject().get("content").getAsString());
    }

    @Test
    public void theCommentBarsEmojiButtonOpensTheInputOnTheEmojiGrid() throws Exception {
        SingletonRegistry.get(ConfigKey.class).enabled = true;
        PhotoDetailActivity activity = DetailPages.open("");
        activity.findViewById(R.id.emoji_button).performClick();
        ShadowLooper.idleMainLooper();
        CommentInputFragment input = (CommentInputFragment) activity.getSupportFragmentManager()
                .findFragmentByTag(CommentEditorPresenter.class.getName());
        assertEquals(View.VISIBLE, input.getView().findViewById(R.id.emoji_board_panel).getVisibility());
    }

    @Test
    public void theAtButtonOpensTheFriendPickerAndThePickedFriendIsMentionedInTheInput() throws Exception {
        SingletonRegistry.get(ConfigKey.class).enabled = true;
        String me = "{\"user_id\":\"1002\",\"user_name\":\"Otto Varga\"}";
        QCurrentUser.ME.login(new Gson().fromJson(me, User.class), "t", "t");
        // Of the two users, only one is listed by the picker, and picking it mentions 1003, the
        // user marked FOLLOWING.
        PhotoDetailActivity activity = DetailPages.open("", "\"currentUser\":" + me + ",\"users\":["
                + "{\"user_id\":\"1003\",\"user_name\":\"Ada Lind\",\"follow_status\":\"FOLLOWING\"},"
                + "{\"user_id\":\"1004\",\"user_name\":\"Bo Kim\"}]");
        activity.findViewById(R.id.comment_bar).performClick();
        ShadowLooper.idleMainLooper();
        CommentInputFragment input = (CommentInputFragment) activity.getSupportFragmentManager()
                .findFragmentByTag(CommentEditorPresenter.class.getName());
        input.getView().findViewById(R.id.at_friends_btn_container).performClick();
        // Robolectric records the started activity instead of launching it, so the picker is built
        // below from the recorded intent.
        ShadowActivity.IntentForResult picker = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(SelectFriendsActivity.class.getName(), picker.intent.getComponent().getClassName());

        ActivityController<SelectFriendsActivity> page = Robolectric.buildActivity(SelectFriendsActivity.class, picker.intent).setup();
        ListView list = page.get().findViewById(R.id.select_friends_list);
        for (int i = 0; i < 1000 && list.getCount() == 0; i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
        assertEquals(1, list.getCount());
        list.setItemChecked(0, true);
        page.get().findViewById(R.id.select_friends_done).performClick();
        Intent answer = shadowOf(page.get()).getResultIntent();
        // The picker is torn down before its result goes back, as it would be on finishing.
        page.pause().stop().destroy();
        // Passing the recorded intent matches the result to the pending request, so the fragment
        // receives the picked friend.
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK, answer);
        ShadowLooper.idleMainLooper();
        assertTrue(input.getEditText().getText().toString().contains("@1003"));
    }
}

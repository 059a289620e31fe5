package ui.comment.editor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.GridView;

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
import app.base.config.ConfigKey;
import app.detail.photo2.DetailPages;
import app.singleton.SingletonRegistry;
import j.a.a.detail.comment.editor.CommentEditorPresenter;

@RunWith(RobolectricTestRunner.class)
public class CommentInputFragmentTest {
    @After
    public void tearDown() {
        ((ConfigKey) SingletonRegistry.get(ConfigKey.class)).enabled = false;
        QCurrentUser.ME.logout();
        DetailPages.close();
    }

    @Test
    public void withTheEmojiSetTheCommentBarOpensTheInputWhoseEmojiAndTextAreSent() throws Exception {
        ((ConfigKey) SingletonRegistry.get(ConfigKey.class)).enabled = true;
        String me = "{\"user_id\":\"1002\",\"user_name\":\"Otto Varga\"}";
        QCurrentUser.ME.login(new Gson().fromJson(me, User.class), "t", "t");
        PhotoDetailActivity activity = DetailPages.open("", "\"currentUser\":" + me);
        activity.findViewById(R.id.comment_bar).performClick();
        ShadowLooper.idleMainLooper();
        CommentInputFragment input = (CommentInputFragment) activity.getSupportFragmentManager()
                .findFragmentByTag(CommentEditorPresenter.class.getName());
        View finish = input.getView().findViewById(R.id.finish_btn);
        assertFalse(finish.isEnabled());

        input.getView().findViewById(R.id.emoji_btn).performClick();
        GridView grid = input.getView().findViewById(R.id.emoji_board_panel);
        assertEquals(View.VISIBLE, grid.getVisibility());
        grid.performItemClick(null, 0, 0);
        input.getEditText().append(" Lovely light");
        assertTrue(finish.isEnabled());
        finish.performClick();
        for (int i = 0; i < 1000 && DataStore.get().list("comments").size() == 0; i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
        assertEquals("\uD83D\uDE00 Lovely light", DataStore.get().list("comments").get(0).getAsJsonObject().get("content").getAsString());
    }
}

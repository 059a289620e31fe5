/*
 * Opens the who-is-spy text game page from a launch link whose rule parameter is URL-encoded. It
 * checks that the rule is shown decoded and that the rule page's buttons turn the relayed ready
 * state over. Tapping the animation's start button must change the confirm button's label to the
 * ready-cancel text; tapping confirm then changes it back to its confirm label. Both changes
 * arrive later on the main thread, so each is awaited with the draw-guess tests' waitForText
 * helper. Setup and teardown load and unload the JSON test data, the login and the client flag, as
 * those tests do.
 */
package app.sogame.spy.ready.ui;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.net.Uri;
import android.widget.TextView;

import com.google.gson.Gson;
import com.kwai.chat.sdk.signal.KwaiSignalManager;
import com.kwai.framework.model.user.QCurrentUser;
import com.kwai.framework.model.user.User;
import com.smile.gifmaker.R;
import com.yxcorp.gifshow.gamecenter.sogame.nativegame.whospy.TextWhoSpyActivity;

import java.io.File;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import api.server.DataStore;
import app.sogame.drawguess.result.DrawGameResultFragmentTest;
import app.sogame.download2.MiniGameLaunchTest;

@RunWith(RobolectricTestRunner.class)
public class SpyRuleFragmentTest {
    @Before
    public void setUp() throws Exception {
        MiniGameLaunchTest.resumeMainThreadEvents();
    }

    @After
    public void tearDown() {
        KwaiSignalManager.instance.getClient().f = false;
        QCurrentUser.ME.logout();
        System.clearProperty("start.data");
        DataStore.reset();
    }

    @Test
    public void theRulePageShowsTheGamesRuleAndItsStartAndConfirmTapsTurnTheRelayedReadyStateOver() throws Exception {
        System.setProperty("start.data", new File("src/test/resources/tellefen.json").getAbsolutePath());
        DataStore.reset();
        QCurrentUser.ME.login(new Gson().fromJson("{\"user_id\":\"1001\",\"user_name\":\"Mira Stone\"}", User.class), "t", "t");
        KwaiSignalManager.instance.getClient().f = true;
        Intent intent = new Intent().putExtra("gameId", "1400000002").putExtra("room_id", "room-9")
                .setData(Uri.parse("kwai://tellefen/launch?gameid=1400000002&rule=One%20of%20you%20holds%20another%20word"));
        TextWhoSpyActivity activity = Robolectric.buildActivity(TextWhoSpyActivity.class, intent).setup().get();
        assertEquals("One of you holds another word", ((TextView) activity.findViewById(R.id.sogame_spy_rule_content_tv)).getText().toString());
        TextView confirm = activity.findViewById(R.id.sogame_spy_rule_confirm_btn);
        // Before any tap the confirm button has its default label. The final return to this same
        // label therefore shows that the ready was taken back.
        assertEquals(activity.getString(R.string.sogame_v2_rule_confirm_btn_text), confirm.getText().toString());

        activity.findViewById(R.id.sogame_spy_rule_animation_start_btn).performClick();

        String cancel = activity.getString(R.string.sogame_rot_ready_cancel_cn);
        assertEquals(cancel, DrawGameResultFragmentTest.waitForText(confirm, cancel));
        // the rule page's own button takes the ready back
        confirm.performClick();
        String gotIt = activity.getString(R.string.sogame_v2_rule_confirm_btn_text);
        assertEquals(gotIt, DrawGameResultFragmentTest.waitForText(confirm, gotIt));
    }
}

package app.gamecenter.competition;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.kwai.game.core.combus.ui.base.ZtGameBaseFragmentActivity;
import com.smile.gifmaker.R;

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

@RunWith(RobolectricTestRunner.class)
public class CompetitionFragmentTest {
    private static final String DATA = "{\"users\": [{\"user_id\": \"2001\", \"user_name\": \"Cup Official\", \"follow_status\": \"UNFOLLOW\"}],"
            + " \"photos\": [{\"common\": {\"caption\": \"Final round\"}, \"ext\": {\"type\": 1}, \"user\": {\"user_id\": \"2001\"},"
            + " \"photo\": {\"photo_id\": \"5001\"}}],"
            + " \"competitions\": [{\"competitionId\": \"c1\", \"mainTitle\": \"Spring Cup\", \"subTitle\": \"Puzzle league\","
            + " \"schedulerInfo\": \"Finals on Sunday\", \"userId\": \"2001\", \"followGuide\": \"Follow for results\", \"photoIds\": [\"5001\"]}]}";

    private ActivityController<ZtGameBaseFragmentActivity> controller;

    @After
    public void tearDown() {
        controller.pause().stop().destroy();
        System.clearProperty("start.data");
        DataStore.reset();
    }

    static void idle() throws InterruptedException {
        for (int i = 0; i < 10; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(30);
        }
    }

    @Test
    public void theCompetitionPageShowsItsHeaderAndVideosAndFollowsItsOfficialAccount() throws Exception {
        File file = File.createTempFile("start", ".json");
        file.deleteOnExit();
        Files.write(file.toPath(), DATA.getBytes(StandardCharsets.UTF_8));
        System.setProperty("start.data", file.getPath());
        DataStore.reset();
        Intent intent = new Intent().putExtra("KEY_FRAGMENT", CompetitionFragment.class.getName()).putExtra("competitionId", "c1");
        controller = Robolectric.buildActivity(ZtGameBaseFragmentActivity.class, intent).setup();
        idle();
        View page = controller.get().findViewById(R.id.competition_feed_list);
        assertEquals("Spring Cup", ((TextView) page.findViewById(R.id.competition_title)).getText().toString());
        assertEquals("Cup Official", ((TextView) page.findViewById(R.id.user_name)).getText().toString());
        assertEquals("Final round", ((TextView) page.findViewById(R.id.competition_feed_caption)).getText().toString());
        page.findViewById(R.id.follow_button).performClick();
        idle();
        assertEquals(View.VISIBLE, page.findViewById(R.id.following_label).getVisibility());
        assertEquals("FOLLOWING", DataStore.get().findUser("2001").get("follow_status").getAsString());
    }
}

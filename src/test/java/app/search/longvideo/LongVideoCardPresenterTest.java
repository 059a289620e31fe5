/*
 * Drives the search page under Robolectric with native graphics, so drawables really paint into
 * bitmaps. A deep link with a keyword loads a long-video card from the example data. The test then
 * taps the card, taps "want to see", samples the tip's button background and posts a web event.
 * Each result is read back through views, the next started activity or the store's "longVideos"
 * list. The order matters because the web event undoes the follow that the earlier tap made.
 */
package app.search.longvideo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.smile.gifmaker.R;
import com.yxcorp.plugin.search.SearchActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import api.server.DataStore;
import app.web.event.WebEvent;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LongVideoCardPresenterTest {
    private ActivityController<SearchActivity> controller;

    /**
     * Runs even after a failed assertion. It finishes the activity only if one was built, then
     * clears the start-data property and the store so no test inherits another's data.
     */
    @After
    public void tearDown() {
        if (controller != null) {
            controller.pause().stop().destroy();
        }
        System.clearProperty("start.data");
        DataStore.reset();
    }

    @Test
    public void aKeywordShowsTheLongVideoCardWhoseTapsOpenAndFollowIt() {
        // The property is set before the reset so that the store reloads from that file. The
        // current user is put into the freshly loaded store afterwards.
        System.setProperty("start.data", "data/example.json");
        DataStore.reset();
        DataStore.get().put("currentUser", com.google.gson.JsonParser.parseString("{\"user_id\":\"1002\",\"user_name\":\"Otto Varga\"}").getAsJsonObject());
        controller = Robolectric.buildActivity(SearchActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse("kwai://search?keyword=mirage"))).setup();
        SearchActivity activity = controller.get();
        // Idling the main looper lets work posted during setup run before any view is read.
        ShadowLooper.idleMainLooper();
        TextView title = activity.findViewById(R.id.search_result_longvideo_title_text);
        assertEquals("The Mirage Road", title.getText().toString());
        ViewGroup episodes = activity.findViewById(R.id.search_result_longvideo_episode_layout);
        assertEquals("...", ((TextView) ((ViewGroup) episodes.getChildAt(2)).getChildAt(1)).getText().toString());

        // The card's root is the episode row's parent. A click on it must start an activity whose
        // data is the work link for id 5001.
        View cardRoot = (View) episodes.getParent();
        cardRoot.performClick();
        assertEquals("kwai://work/5001", shadowOf(activity).getNextStartedActivity().getDataString());

        View wantSee = activity.findViewById(R.id.search_result_longvideo_right_sub_card);
        wantSee.performClick();
        ShadowLooper.idleMainLooper();
        // A btnStatus of 1 on the first stored long video shows that the follow reached the store,
        // not only the view.
        assertEquals(1, DataStore.get().list("longVideos").get(0).getAsJsonObject().get("btnStatus").getAsInt());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.search_result_longvideo_right_btn_view).getVisibility());
        TextView tip = activity.findViewById(R.id.subtitle_text);
        assertNotNull(tip);
        assertEquals("The Mirage Road", tip.getText().toString());
        // the tip's "My list" button stands on its whole background, not on a thin strip across its word
        View myList = activity.findViewById(R.id.unpin_button_layout);
        Bitmap drawn = Bitmap.createBitmap(myList.getWidth(), myList.getHeight(), Bitmap.Config.ARGB_8888);
        myList.getBackground().setBounds(0, 0, myList.getWidth(), myList.getHeight());
        myList.getBackground().draw(new Canvas(drawn));
        // Samples at half the width and a quarter of the height, away from the middle strip, and
        // expects a fully opaque pixel.
        assertEquals(255, Color.alpha(drawn.getPixel(myList.getWidth() / 2, myList.getHeight() / 4)));

        // a web page says the video is no longer followed: the card goes back to "want to see"
        WebEvent event = new WebEvent("h5_channel_collect", "{\"movieId\":\"lv1\",\"type\":\"FOLLOW\",\"isCollect\":false}");
        EventBus.getDefault().post(event);
        // The check runs without idling the looper, so the card must switch back within the post
        // call itself.
        assertEquals(View.VISIBLE, wantSee.getVisibility());
    }
}

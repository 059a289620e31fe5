/*
 * Opens a shop's profile page from data written into a temp JSON file and checks the coupon list:
 * folding, expanding, receiving a coupon, and removal through an event. Each test builds its
 * coupons from a format template, points "start.data" at the file, resets DataStore and builds
 * UserProfileActivity for profile 9. Heights are compared in dp, px times 160 divided by
 * densityDpi, so the expected numbers do not depend on the screen density. tearDown destroys the
 * activity, logs out and clears the data.
 */
package app.profile.business;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.smile.gifmaker.R;
import com.yxcorp.gifshow.profile.activity.UserProfileActivity;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import api.server.DataStore;
import app.business.event.CouponRemovedEvent;

@RunWith(RobolectricTestRunner.class)
public class CouponPresenterTest {
    /**
     * Set by each test before any assertion; tearDown relies on it.
     */
    private ActivityController<UserProfileActivity> controller;

    @After
    public void tearDown() {
        controller.pause().stop().destroy();
        com.kwai.framework.model.user.QCurrentUser.ME.logout();
        System.clearProperty("start.data");
        DataStore.reset();
    }

    @Test
    public void theShopsCouponListFoldsAndItsButtonReceivesACoupon() throws Exception {
        File data = File.createTempFile("start", ".json");
        data.deleteOnExit();
        // Both %d take the coupon number; for example, format(coupon, 3, 3) gives id "c3" and
        // title "Coupon 3", each with status 1 and a "Get" button.
        String coupon = "{\"couponId\":\"c%d\",\"title\":\"Coupon %d\",\"couponStatus\":1,\"adButton\":{\"desc\":\"Get\"}}";
        // showSize 2 with three coupons makes the list start folded. The top-level coupons array
        // holds c1, whose received_by field the last assertion reads.
        Files.write(data.toPath(), ("{\"users\":[{\"user_id\":\"9\",\"user_name\":\"Tea Shop\",\"adBusinessInfo\":{\"couponList\":{"
                + "\"id\":\"list\",\"title\":\"Shop coupons\",\"showMoreDesc\":\"More\",\"showSize\":2,\"couponList\":["
                + String.format(coupon, 1, 1) + "," + String.format(coupon, 2, 2) + "," + String.format(coupon, 3, 3)
                + "]}}}],\"coupons\":[{\"coupon_id\":\"c1\",\"title\":\"Coupon 1\"}]}").getBytes(StandardCharsets.UTF_8));
        System.setProperty("start.data", data.getPath());
        DataStore.reset();
        // User 77 is signed in, so receiving a coupon records id 77.
        com.kwai.framework.model.user.QCurrentUser.ME.login(new com.google.gson.Gson().fromJson(
                "{\"user_id\":\"77\",\"user_name\":\"Viewer\"}", com.kwai.framework.model.user.User.class), "t", "t");
        controller = Robolectric.buildActivity(UserProfileActivity.class, new Intent(Intent.ACTION_VIEW, Uri.parse("kwai://profile/9"))).setup();
        ShadowLooper.idleMainLooper();
        UserProfileActivity activity = controller.get();

        assertEquals("Shop coupons", ((TextView) activity.findViewById(R.id.slide_play_coupon_label)).getText().toString());
        LinearLayout list = activity.findViewById(R.id.slide_play_coupon_list);
        // All three rows are present while folded; folding is done through the list's height, not
        // by dropping rows.
        assertEquals(3, list.getChildCount());
        assertEquals("Coupon 3", ((TextView) list.getChildAt(2).findViewById(R.id.coupon_title)).getText().toString());
        View more = activity.findViewById(R.id.slide_play_coupon_more);
        assertEquals(View.VISIBLE, more.getVisibility());
        // Folded height is 146 dp; at 320 dpi, for example, a height of 292 px gives 292 × 160 /
        // 320 = 146. Integer division truncates any fraction.
        assertEquals(146, list.getLayoutParams().height * 160 / activity.getResources().getDisplayMetrics().densityDpi);
        more.performClick();
        // Idling 400 ms of looper time lets the expand step run to its end before the label and
        // height are read.
        ShadowLooper.idleMainLooper(400, TimeUnit.MILLISECONDS);
        assertEquals("Collapse", ((TextView) activity.findViewById(R.id.slide_play_coupon_more_text)).getText().toString());
        assertEquals(219, list.getLayoutParams().height * 160 / activity.getResources().getDisplayMetrics().densityDpi);

        TextView button = list.getChildAt(0).findViewById(R.id.coupon_ad_button);
        button.performClick();
        // Polls up to 20 times, advancing 100 ms of looper time each round, until the button reads
        // "Received".
        for (int i = 0; i < 20 && !"Received".contentEquals(button.getText()); i++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        }
        // the server's received coupon (no page to use it on: spent) takes the row's place, and says so
        assertEquals("Received", button.getText().toString());
        assertEquals(false, button.isEnabled());
        assertEquals("received Coupon 1", ((TextView) org.robolectric.shadows.ShadowToast.getLatestToast().getView()).getText().toString());
        // The server-side record for c1 now lists the viewer's id 77 first.
        assertEquals("77", DataStore.get().list("coupons").get(0).getAsJsonObject().getAsJsonArray("received_by").get(0).getAsString());
    }

    /** A coupon taken off a folded list of four leaves the list showing its first two rows, the More row under them. */
    @Test
    public void aCouponTakenOffTheFoldedListKeepsItFolded() throws Exception {
        File data = File.createTempFile("start", ".json");
        data.deleteOnExit();
        String coupon = "{\"couponId\":\"c%d\",\"title\":\"Coupon %d\",\"couponStatus\":1,\"adButton\":{\"desc\":\"Get\"}}";
        StringBuilder coupons = new StringBuilder();
        // Joins c1 to c4 with commas, with no leading comma before the first.
        for (int i = 1; i <= 4; i++) {
            coupons.append(i > 1 ? "," : "").append(String.format(coupon, i, i));
        }
        Files.write(data.toPath(), ("{\"users\":[{\"user_id\":\"9\",\"user_name\":\"Tea Shop\",\"adBusinessInfo\":{\"couponList\":{"
                + "\"id\":\"list\",\"title\":\"Shop coupons\",\"showMoreDesc\":\"More\",\"showSize\":2,\"couponList\":["
                + coupons + "]}}}]}").getBytes(StandardCharsets.UTF_8));
        System.setProperty("start.data", data.getPath());
        DataStore.reset();
        controller = Robolectric.buildActivity(UserProfileActivity.class, new Intent(Intent.ACTION_VIEW, Uri.parse("kwai://profile/9"))).setup();
        ShadowLooper.idleMainLooper();
        UserProfileActivity activity = controller.get();
        LinearLayout list = activity.findViewById(R.id.slide_play_coupon_list);
        // All four rows are present even though showSize 2 folds the list.
        assertEquals(4, list.getChildCount());

        // Removing c4 arrives as an EventBus event; idling the main looper lets the handler run
        // before the counts are read.
        EventBus.getDefault().post(new CouponRemovedEvent("c4"));
        ShadowLooper.idleMainLooper();
        assertEquals(3, list.getChildCount());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.slide_play_coupon_more).getVisibility());
        // The list keeps the same folded 146 dp height as the three-coupon list in the other test.
        assertEquals(146, list.getLayoutParams().height * 160 / activity.getResources().getDisplayMetrics().densityDpi);
    }
}

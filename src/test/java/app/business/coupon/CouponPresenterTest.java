/*
 * Opens UserProfileActivity through a kwai profile link for user 9, whose coupon data is written
 * to a temp JSON file that reaches DataStore through start.data, then exercises the coupon header.
 * With one coupon element a click opens the bar's url in KwaiWebViewActivity. With several
 * elements a click shows CouponListDialog instead, which a posted CloseCouponDialogEvent closes.
 * For a logged-in viewer, the bar's button records the viewer in the coupon's received_by list
 * once, however often it is clicked.
 */
package app.business.coupon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;

import com.smile.gifmaker.R;
import com.yxcorp.gifshow.profile.activity.UserProfileActivity;
import com.yxcorp.gifshow.webview.KwaiWebViewActivity;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import api.server.DataStore;
import app.business.photo.CouponListDialog;
import app.event.CloseCouponDialogEvent;

@RunWith(RobolectricTestRunner.class)
public class CouponPresenterTest {
    /**
     * Assigned only by openShop, so each test must call openShop before tearDown uses the
     * controller.
     */
    private ActivityController<UserProfileActivity> controller;

    @After
    public void tearDown() {
        controller.pause().stop().destroy();
        com.kwai.framework.model.user.QCurrentUser.ME.logout();
        System.clearProperty("start.data");
        DataStore.reset();
    }

    /**
     * Opens the shop with no extra fields on the bar.
     */
    private UserProfileActivity openShop(String elements) throws Exception {
        return openShop(elements, "");
    }

    /**
     * elements goes inside the adCouponElements array and barExtra at the start of the adCouponBar
     * object, so a non-empty barExtra must end with a comma; the bar and the coupons list both
     * name coupon k1.
     */
    private UserProfileActivity openShop(String elements, String barExtra) throws Exception {
        File data = File.createTempFile("start", ".json");
        data.deleteOnExit();
        Files.write(data.toPath(), ("{\"users\":[{\"user_id\":\"9\",\"user_name\":\"Tea Shop\",\"adBusinessInfo\":{\"couponInfo\":{"
                + "\"adCouponBar\":{" + barExtra + "\"type\":1,\"url\":\"https://m.example.com/coupon\",\"couponId\":\"k1\"},"
                + "\"adCouponElements\":[" + elements + "]}}}],\"coupons\":[{\"coupon_id\":\"k1\",\"title\":\"5 off\"}]}").getBytes(StandardCharsets.UTF_8));
        // Resetting after setting the property makes DataStore load this file.
        System.setProperty("start.data", data.getPath());
        DataStore.reset();
        controller = Robolectric.buildActivity(UserProfileActivity.class, new Intent(Intent.ACTION_VIEW, Uri.parse("kwai://profile/9"))).setup();
        // Idling lets the profile load posted to the main looper finish before the test clicks.
        ShadowLooper.idleMainLooper();
        return controller.get();
    }

    @Test
    public void aShopsOnlyCouponOpensItsPage() throws Exception {
        UserProfileActivity activity = openShop("{\"couponId\":\"k1\",\"title\":\"5 off\"}");
        activity.findViewById(R.id.profile_header_coupon_layout).performClick();
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(KwaiWebViewActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("https://m.example.com/coupon", opened.getStringExtra(KwaiWebViewActivity.KEY_URL));
    }

    @Test
    public void severalCouponsOpenTheirListWhichTheCloseEventCloses() throws Exception {
        UserProfileActivity activity = openShop("{\"couponId\":\"k1\",\"title\":\"5 off\"},{\"couponId\":\"k2\",\"title\":\"Free tea\"}");
        activity.findViewById(R.id.profile_header_coupon_layout).performClick();
        ShadowLooper.idleMainLooper();
        CouponListDialog dialog = (CouponListDialog) activity.getSupportFragmentManager().findFragmentByTag("CouponListDialogFragment");
        assertEquals(true, dialog.getDialog().isShowing());
        // No started activity shows that the click opened the list instead of the web page.
        assertNull(shadowOf(activity).getNextStartedActivity());
        EventBus.getDefault().post(new CloseCouponDialogEvent());
        ShadowLooper.idleMainLooper();
        // The dialog may already be gone after closing, so a null dialog also counts as not
        // showing.
        assertEquals(false, dialog.getDialog() != null && dialog.getDialog().isShowing());
    }

    @Test
    public void theBarsButtonReceivesTheCouponOnceForTheSignedInUser() throws Exception {
        com.kwai.framework.model.user.QCurrentUser.ME.login(new com.google.gson.Gson().fromJson(
                "{\"user_id\":\"77\",\"user_name\":\"Viewer\"}", com.kwai.framework.model.user.User.class), "t", "t");
        // The bar gets couponStatus 1 and an adButton whose desc supplies the button's text.
        UserProfileActivity activity = openShop("{\"couponId\":\"k1\",\"title\":\"5 off\"}",
                "\"couponStatus\":1,\"adButton\":{\"desc\":\"Get\"},");
        android.widget.TextView button = activity.findViewById(R.id.business_coupon_button);
        assertEquals("Get", button.getText().toString());
        button.performClick();
        // Waits, at most 20 looper idles of 100 ms each, until the button reads Get again after
        // the click.
        for (int i = 0; i < 20 && !"Get".contentEquals(button.getText()); i++) {
            ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS);
        }
        assertEquals("Get", button.getText().toString());
        // The first entry of received_by is the logged-in viewer, 77.
        assertEquals("77", DataStore.get().list("coupons").get(0).getAsJsonObject().getAsJsonArray("received_by").get(0).getAsString());
        button.performClick();
        for (int i = 0; i < 20 && !"Get".contentEquals(button.getText()); i++) {
            ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS);
        }
        // The second click leaves received_by with one entry.
        assertEquals(1, DataStore.get().list("coupons").get(0).getAsJsonObject().getAsJsonArray("received_by").size());
    }
}

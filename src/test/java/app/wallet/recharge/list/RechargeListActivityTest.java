package app.wallet.recharge.list;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import com.kuaishou.pay.sdk.PaySdk;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import api.server.DataStore;
import start.Wait;

@RunWith(RobolectricTestRunner.class)
public class RechargeListActivityTest {
    /**
     * A balance of 120 coins, WeChat as the only provider, the bonus already used, and two items:
     * 100 fen for 10 coins and 600 fen for 60 coins.
     */
    private static final String DATA = "{\"wallet\":{\"ksCoinBalance\":120,\"providers\":[\"WECHAT\"],\"bonusUsed\":true,"
            + "\"rechargeItems\":[{\"moneyFen\":100,\"ksCoinAmount\":10},{\"moneyFen\":600,\"ksCoinAmount\":60}]}}";

    private RechargeListFragment open() throws Exception {
        return open(DATA);
    }

    private RechargeListFragment open(String data) throws Exception {
        return open(data, "kwai://kscoinpay");
    }

    private RechargeListFragment open(String data, String url) throws Exception {
        File file = File.createTempFile("start", ".json");
        file.deleteOnExit();
        Files.write(file.toPath(), data.getBytes(StandardCharsets.UTF_8));
        System.setProperty("start.data", file.getPath());
        DataStore.reset();
        // the wallet as the app starts, no config kept yet (its plugin outlives a test's app)
        ((app.wallet.recharge.PaymentManagerImpl) app.availability.PluginManager.get(
                com.yxcorp.gifshow.plugin.impl.payment.PaymentPlugin.class).getPaymentManager()).config =
                new com.yxcorp.gifshow.model.response.PaymentConfigResponse();
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        // Resolving through the manifest makes the test fail if the link's intent filter stops
        // pointing at RechargeListActivity; the class name is then set explicitly for
        // buildActivity.
        ResolveInfo target = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(link, 0);
        assertNotNull(target);
        assertEquals(RechargeListActivity.class.getName(), target.activityInfo.name);
        link.setClassName(RuntimeEnvironment.getApplication(), target.activityInfo.name);
        RechargeListActivity activity = track(Robolectric.buildActivity(RechargeListActivity.class, link).setup()).get();
        // Five idles let startup work run, along with the work it posts in turn.
        for (int i = 0; i < 5; i++) {
            ShadowLooper.idleMainLooper();
        }
        return (RechargeListFragment) activity.getSupportFragmentManager().findFragmentById(com.smile.gifmaker.R.id.page_container);
    }

    private final java.util.List<org.robolectric.android.controller.ActivityController<?>> opened = new java.util.ArrayList<>();

    private <A extends android.app.Activity> org.robolectric.android.controller.ActivityController<A> track(
            org.robolectric.android.controller.ActivityController<A> controller) {
        opened.add(controller);
        return controller;
    }

    @After
    public void tearDown() {
        for (org.robolectric.android.controller.ActivityController<?> controller : opened) {
            controller.pause().stop().destroy();
        }
        PaySdk.setAnswerForTest(PaySdk.Result.UNPAID);
        System.clearProperty("start.data");
        DataStore.reset();
    }

    @Test
    public void theAppsLinkOpensTheRechargeListAndAnUnpaidOrderCreditsNothing() throws Exception {
        RechargeListFragment page = open();
        // the two amounts and the custom one
        assertEquals(3, page.recyclerView.getAdapter().getItemCount());
        // With DATA as is, the 60-coin item is the one chosen.
        assertEquals(60, page.rechargeController.ksCoinAmount);
        page.rechargeButton.performClick();
        for (int i = 0; i < 5; i++) {
            ShadowLooper.idleMainLooper();
        }
        // An unpaid order leaves the starting 120 coins unchanged.
        assertEquals(120, page.balance);
    }

    @Test
    public void aPaidOrderShowsTheServersBalanceWithItsFirstRechargeBonus() throws Exception {
        // Replacing bonusUsed with a 20-coin bonus on a 100-fen recharge puts the bonus on offer.
        RechargeListFragment page = open(DATA.replace("\"bonusUsed\":true", "\"bonusKsCoin\":20,\"bonusMoneyFen\":100"));
        // the bonus on offer is told, and its amount chosen
        assertEquals(android.view.View.VISIBLE, page.tipText.getVisibility());
        assertEquals("First recharge bonus: 20 coins", page.tipText.getText().toString());
        assertEquals(10, page.rechargeController.ksCoinAmount);
        PaySdk.setAnswerForTest(PaySdk.Result.PAID);
        page.rechargeButton.performClick();
        // Polls until the balance reaches 150, which is 120 at the start plus 10 plus 20; the
        // one-second idle after it lets the text and tip updates land.
        Wait.until(() -> page.balance == 150);
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        // the chosen 10 coins and the 20 of the bonus
        assertEquals(150, page.balance);
        assertEquals("150", page.balanceText.getText().toString());
        assertEquals(android.view.View.GONE, page.tipText.getVisibility());
    }

    @Test
    public void theWalletsNewConfigsFromAWechatReturnKeepEveryAmountInTheList() throws Exception {
        // A one-element array lets the lambda flag a config delivery.
        boolean[] told = new boolean[1];
        app.payment.PaymentManager manager = app.availability.PluginManager.get(
                com.yxcorp.gifshow.plugin.impl.payment.PaymentPlugin.class).getPaymentManager();
        app.payment.listener.PaymentConfigListener listener = response -> told[0] = true;
        // The manager outlives the test, so the listener is removed in finally.
        manager.addConfigListener(listener);
        try {
            // the link naming WeChat has the wallet's config asked for again while the page is open,
            // and the app's going to the background once more
            RechargeListFragment page = open(DATA, "kwai://kscoinpay?source=wechat");
            // Two rounds, one after opening and one after a ViewEvent; told is cleared before the
            // post so that the second wait needs a fresh config delivery.
            for (int i = 0; i < 2; i++) {
                Wait.until(() -> told[0]);
                ShadowLooper.idleMainLooper();
                // the two amounts and the custom one, the second still chosen
                assertEquals(3, page.recyclerView.getAdapter().getItemCount());
                assertEquals(60, page.rechargeController.ksCoinAmount);
                told[0] = false;
                org.greenrobot.eventbus.EventBus.getDefault().post(new app.framework.event.ViewEvent());
            }
        } finally {
            manager.removeConfigListener(listener);
        }
    }

    @Test
    public void aTapOnTheWayToPayTurnsToTheWalletsNextProvider() throws Exception {
        // With two providers, each tap moves to the next one and wraps from ALIPAY back to WECHAT.
        RechargeListFragment page = open(DATA.replace("[\"WECHAT\"]", "[\"WECHAT\",\"ALIPAY\"]"));
        android.widget.TextView provider = page.rootView.findViewById(com.smile.gifmaker.R.id.recharge_provider);
        assertEquals("WECHAT", provider.getText().toString());
        provider.performClick();
        assertEquals("ALIPAY", provider.getText().toString());
        // the recharge goes through the provider shown
        assertEquals(com.yxcorp.gifshow.model.response.PaymentConfigResponse.PayProvider.ALIPAY, page.selectedProvider);
        provider.performClick();
        assertEquals(com.yxcorp.gifshow.model.response.PaymentConfigResponse.PayProvider.WECHAT, page.selectedProvider);
    }
}

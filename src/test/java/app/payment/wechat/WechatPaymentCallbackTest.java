package app.payment.wechat;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.kuaishou.gifshow.network.degrade.RequestTiming;
import com.yxcorp.gifshow.plugin.impl.payment.PaymentPlugin;
import com.yxcorp.gifshow.plugin.impl.payment.PaymentPluginImpl;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

import app.availability.PluginManager;
import app.framework.event.ViewEvent;
import app.payment.PaymentManager;
import app.wallet.recharge.PaymentManagerImpl;

/** The app's WeChat payment callback: a launch back from WeChat asks for the payment config, the app's going to the background again. */
@RunWith(RobolectricTestRunner.class)
public class WechatPaymentCallbackTest {
    /**
     * Each updateConfig timing in call order, shared across the plugin factory and the asserts.
     */
    private final List<RequestTiming> timings = new ArrayList<>();
    private ActivityController<Activity> controller;

    @Before
    public void setUp() {
        // Records the timing and then still runs the real update.
        PaymentManagerImpl manager = new PaymentManagerImpl() {
            @Override
            public void updateConfig(RequestTiming timing) {
                timings.add(timing);
                super.updateConfig(timing);
            }
        };
        PluginManager.register(PaymentPlugin.class, () -> new PaymentPlugin() {
            @Override
            public boolean isAvailable() {
                return true;
            }

            @Override
            public PaymentManager getPaymentManager() {
                return manager;
            }
        });
    }

    @After
    public void tearDown() {
        if (controller != null) {
            controller.destroy();
        }
        // Puts the default plugin factory back so later tests do not get this recording manager.
        PluginManager.register(PaymentPlugin.class, PaymentPluginImpl::new);
    }

    private void open(String uri) {
        // Only create() runs, so the config request on launch must already happen at creation.
        controller = Robolectric.buildActivity(Activity.class, new Intent(Intent.ACTION_VIEW, Uri.parse(uri))).create();
    }

    @Test
    public void aLaunchBackFromWechatAsksForTheConfigAndTheBackgroundAgainOnce() {
        open("kwai://kscoinpay?from=wechat");
        assertEquals(List.of(RequestTiming.DEFAULT), timings);
        EventBus.getDefault().post(new ViewEvent());
        // The second ViewEvent must not add a second ON_BACKGROUND entry.
        EventBus.getDefault().post(new ViewEvent());
        assertEquals(List.of(RequestTiming.DEFAULT, RequestTiming.ON_BACKGROUND), timings);
    }

    @Test
    public void otherLaunchesLeaveTheConfigAlone() {
        open("kwai://kscoinpay");
        // The first activity is destroyed here because open() overwrites the controller field, and
        // tearDown destroys only the one still held.
        controller.destroy();
        // A URI that is not the deep link, even with wechat in its path, must not trigger a
        // request, even after a ViewEvent.
        open("https://localhost/wechat");
        EventBus.getDefault().post(new ViewEvent());
        assertEquals(List.of(), timings);
    }
}

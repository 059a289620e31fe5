/*
 * Tracks whether an activity was opened from a deep link whose decoded URL contains "wechat". When
 * such an activity is created, the payment manager's request timing is set to DEFAULT. On the next
 * ViewEvent it is set back to ON_BACKGROUND. The instance registers itself on the default EventBus
 * when constructed, and paymentState is the flag that the lifecycle callback sets and the event
 * handler reads, so the background switch only follows a matching activity creation.
 */
package app.payment.wechat;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.kuaishou.gifshow.network.degrade.RequestTiming;
import com.yxcorp.gifshow.plugin.impl.payment.PaymentPlugin;

import app.main.core.lifecycle.LifecycleCallbacksAdapter;
import app.view.util.AppUtils;
import app.availability.PluginManager;
import app.framework.event.ViewEvent;

import org.greenrobot.eventbus.EventBus;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class WechatPaymentCallback extends LifecycleCallbacksAdapter {
    public PaymentState paymentState = PaymentState.NONE;

    /**
     * The check is needed because the default EventBus throws when the same subscriber is
     * registered a second time.
     */
    public WechatPaymentCallback() {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        Intent intent = activity.getIntent();
        if (intent == null || intent.getData() == null || !"kwai".equals(intent.getData()
                .getScheme())) {
            return;
        }

        // Starting from an empty string means a failed decode leaves nothing for contains to
        // match, so the state and timing stay unchanged.
        String url = "";
        try {
            url = AppUtils.decode(intent.getData().toString());
        } catch (Exception exp) {
            // ingore
        }
        if (url.contains("wechat")) {
            paymentState = PaymentState.WECHAT;
            PluginManager.get(PaymentPlugin.class).getPaymentManager()
                    .updateConfig(RequestTiming.DEFAULT);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBackground(ViewEvent event) {
        // Every ViewEvent clears the flag, but the timing is only switched when an earlier
        // matching link set it.
        if (paymentState == PaymentState.WECHAT) {
            paymentState = PaymentState.NONE;
            PluginManager.get(PaymentPlugin.class).getPaymentManager()
                    .updateConfig(RequestTiming.ON_BACKGROUND);
        }
        paymentState = PaymentState.NONE;
    }
}

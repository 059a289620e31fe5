package app.payment;

import com.kuaishou.gifshow.network.degrade.RequestTiming;
import com.yxcorp.gifshow.model.response.PaymentConfigResponse;

import java.util.ArrayList;
import java.util.List;

import app.availability.PluginManager;
import app.wallet.recharge.PaymentManagerImpl;
import com.yxcorp.gifshow.plugin.impl.payment.PaymentPlugin;
import io.reactivex.Observable;

/**
 * The ways to pay a recharge, as the wallet's config lists them; asked for when not yet known.
 */
public class RechargeProvider {
    public List<PaymentConfigResponse.PayProvider> getProviders() {
        PaymentManager manager = PluginManager.get(PaymentPlugin.class).getPaymentManager();
        if (manager instanceof PaymentManagerImpl) {
            List<PaymentConfigResponse.PayProvider> providers = ((PaymentManagerImpl) manager).config.mProviders;
            return providers == null ? new ArrayList<>() : providers;
        }
        return new ArrayList<>();
    }

    /** The wallet's config asked for its providers: kept by the wallet, its listeners not told (the asker is). */
    public Observable<PaymentConfigResponse> requestProviders(RequestTiming timing) {
        PaymentManagerImpl manager = (PaymentManagerImpl) PluginManager.get(PaymentPlugin.class).getPaymentManager();
        return app.network.ResponseMapper.unwrap(PaymentApi.get().paymentConfig(timing.name()))
                .doOnNext(config -> manager.config = config);
    }
}

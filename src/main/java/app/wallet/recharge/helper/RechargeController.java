/*
 * Runs one recharge from the amount set beforehand with setSelectedAmount. It pays through PaySdk,
 * and on a paid result asks the server to credit the order, hands the returned config to the
 * payment manager and tells payResultListener. Each outcome, including a missing amount, reaches
 * the listener when one is set.
 */
package app.wallet.recharge.helper;

import com.kuaishou.pay.sdk.PaySdk;
import com.yxcorp.gifshow.activity.GifshowActivity;
import com.yxcorp.gifshow.model.response.PaymentConfigResponse;
import com.yxcorp.gifshow.plugin.impl.payment.PaymentPlugin;

import app.availability.PluginManager;
import app.network.ResponseMapper;
import app.payment.PaymentApi;
import app.payment.listener.PayResultListener;
import app.prefs.RechargePreferences;
import app.wallet.log.RechargeLogger;
import app.wallet.recharge.PaymentManagerImpl;

/**
 * A recharge of the wallet: the amount chosen, paid through the payment SDK with a provider; a
 * paid order is credited by the server, and the listener is told how it went.
 */
public class RechargeController {
    public final GifshowActivity activity;
    /**
     * In fen; zero until an amount is set, and recharge turns zero down.
     */
    public long moneyFen;
    public long ksCoinAmount;
    public String source;
    public PayResultListener payResultListener;

    public RechargeController(GifshowActivity activity) {
        this.activity = activity;
    }

    public void setSelectedAmount(long ksCoinAmount, long moneyFen) {
        this.ksCoinAmount = ksCoinAmount;
        this.moneyFen = moneyFen;
    }

    public void recharge(PaymentConfigResponse.PayProvider provider) {
        // Read once into locals, so the callbacks below use this payment's amount even if another
        // is selected meanwhile.
        long fen = moneyFen;
        long coins = ksCoinAmount;
        if (fen <= 0) {
            if (payResultListener != null) {
                payResultListener.onPayFailure(new IllegalArgumentException("no amount"));
            }
            return;
        }
        // When no provider is chosen, the payment falls back to WeChat.
        String providerName = provider == null ? PaymentConfigResponse.PayProvider.WECHAT.name() : provider.name();
        PaySdk.pay(providerName, fen, (orderId, result) -> {
            // Every SDK result is logged, paid or not, before the branches.
            RechargeLogger.logRecharge(fen, providerName, result.name());
            if (result == PaySdk.Result.PAID) {
                ResponseMapper.unwrap(PaymentApi.get().recharge(orderId, fen, coins, providerName))
                        .subscribe(config -> {
                            // Remembers this amount only after the server credited it.
                            RechargePreferences.PREFERENCES.edit().putLong("last_recharge_money", fen).apply();
                            ((PaymentManagerImpl) PluginManager.get(PaymentPlugin.class).getPaymentManager()).onConfig(config);
                            if (payResultListener != null) {
                                payResultListener.onPaySuccess(coins);
                            }
                        }, error -> {
                            if (payResultListener != null) {
                                payResultListener.onPayFailure(error);
                            }
                        });
            } else if (payResultListener != null) {
                // Any result that is neither paid nor cancelled counts as a failure.
                if (result == PaySdk.Result.CANCELLED) {
                    payResultListener.onPayCancel();
                } else {
                    payResultListener.onPayFailure(new IllegalStateException("unpaid"));
                }
            }
        });
    }
}

package app.payment;

import com.kuaishou.gifshow.network.degrade.RequestTiming;
import com.yxcorp.gifshow.model.response.PaymentConfigResponse;

import java.util.List;

import app.payment.listener.PaymentConfigListener;

/**
 * The wallet: the payment config (recharge amounts, bonus), the coin balance, and the listeners of
 * config changes.
 */
public interface PaymentManager {
    List<PaymentConfigResponse.RechargeItem> getRechargeItems();

    boolean isBonusUsed();

    long getBonusKsCoin();

    long getBonusMoneyFen();

    long getKsCoinBalance();

    void addConfigListener(PaymentConfigListener listener);

    void removeConfigListener(PaymentConfigListener listener);

    /** Asks the server for the config again, at a given moment of the app's life. */
    void updateConfig(RequestTiming timing);

    /** The wallet after a payment or a grab (its coin balance). */
    void updateWallet(app.base.main.wallet.WalletState wallet);

    /** The wallet's balance, asked of the server. */
    io.reactivex.Observable<app.base.main.wallet.WalletState> getWalletBalance();

    /** Loads the wallet's config ahead of a page that may pay. */
    default void preload() {
        updateConfig(com.kuaishou.gifshow.network.degrade.RequestTiming.DEFAULT);
    }

    /** The server's switch "disableWallet" turns the wallet off. */
    default boolean isWalletDisabled() {
        return app.config.RemoteConfig.getBoolean("disableWallet", false);
    }
}

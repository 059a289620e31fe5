/*
 * Holds the latest payment config and answers the wallet's getters from it. Each fetch runs
 * through requestPaymentConfig, whose doOnNext hands the response to onConfig. onConfig swaps the
 * held config and then posts the update to the listeners on the main thread. updateWallet only
 * patches the balance of the config held now, so the next fetch overwrites it.
 */
package app.wallet.recharge;

import com.kuaishou.gifshow.network.degrade.RequestTiming;
import com.yxcorp.gifshow.model.response.PaymentConfigResponse;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import app.network.ResponseMapper;
import app.payment.PaymentApi;
import app.payment.PaymentManager;
import app.payment.listener.PaymentConfigListener;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

/**
 * The wallet: keeps the server's payment config and tells its listeners when a new one comes.
 */
public class PaymentManagerImpl implements PaymentManager {
    /**
     * Empty until the first fetch, so before then the getters return its defaults.
     */
    public PaymentConfigResponse config = new PaymentConfigResponse();
    public final List<PaymentConfigListener> configListeners = new CopyOnWriteArrayList<>();

    public Observable<PaymentConfigResponse> requestPaymentConfig(RequestTiming timing) {
        return ResponseMapper.unwrap(PaymentApi.get().paymentConfig(timing.name()))
                .doOnNext(this::onConfig);
    }

    /** A new config: kept, and its listeners told on the main thread. */
    public void onConfig(PaymentConfigResponse response) {
        config = response;
        // The swap happens on the emitting thread; only the listener calls are posted, each with
        // this response.
        AndroidSchedulers.mainThread().scheduleDirect(() -> {
            for (PaymentConfigListener listener : configListeners) {
                listener.onConfigUpdated(response);
            }
        });
    }

    @Override
    public List<PaymentConfigResponse.RechargeItem> getRechargeItems() {
        // Returns a copy, so callers cannot change the held list; null when the config has none.
        return config.mRechargeItems == null ? null : new ArrayList<>(config.mRechargeItems);
    }

    @Override
    public boolean isBonusUsed() {
        return config.mBonusUsed;
    }

    @Override
    public long getBonusKsCoin() {
        return config.mBonusKsCoin;
    }

    @Override
    public long getBonusMoneyFen() {
        return config.mBonusMoneyFen;
    }

    @Override
    public long getKsCoinBalance() {
        return config.mKsCoinBalance;
    }

    @Override
    public void addConfigListener(PaymentConfigListener listener) {
        // Adding the same listener twice is ignored.
        if (!configListeners.contains(listener)) {
            configListeners.add(listener);
        }
    }

    @Override
    public void removeConfigListener(PaymentConfigListener listener) {
        configListeners.remove(listener);
    }

    @Override
    public void updateWallet(app.base.main.wallet.WalletState wallet) {
        if (wallet != null) {
            config.mKsCoinBalance = wallet.balance;
        }
    }

    @Override
    public Observable<app.base.main.wallet.WalletState> getWalletBalance() {
        // Fetches the whole config, so listeners hear of it too, and keeps only its balance.
        return requestPaymentConfig(RequestTiming.DEFAULT).map(response -> {
            app.base.main.wallet.WalletState wallet = new app.base.main.wallet.WalletState();
            wallet.balance = response.mKsCoinBalance;
            return wallet;
        });
    }

    @Override
    public void updateConfig(RequestTiming timing) {
        // Errors are swallowed; a result matters only through onConfig.
        requestPaymentConfig(timing).subscribe(response -> { }, error -> { });
    }
}

/*
 * Static logging for the recharge page, passed straight to ClientLogger: a click with an amount's
 * fen and coins when one is picked, and a custom event for each payment outcome.
 */
package app.wallet.log;

import com.yxcorp.gifshow.model.response.PaymentConfigResponse;

import app.log.ClientLogger;

/**
 * Logs of the recharge page.
 */
public final class RechargeLogger {
    private RechargeLogger() {
    }

    public static void logItemSelected(PaymentConfigResponse.RechargeItem item) {
        ClientLogger.logClickEvent("RECHARGE_ITEM", item.mMoneyFen, item.mKsCoinAmount);
    }

    public static void logRecharge(long moneyFen, String provider, String result) {
        ClientLogger.logCustomEvent("RECHARGE", moneyFen, provider, result);
    }
}

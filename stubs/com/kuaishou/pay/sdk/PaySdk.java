/*
 * Stand-in for the payment SDK (WeChat and Alipay payments can't be made here). An order is
 * answered asynchronously on the main thread: unpaid, unless a test's own call set the answer.
 */
package com.kuaishou.pay.sdk;

import android.os.Handler;
import android.os.Looper;

public final class PaySdk {
    /** How an order ends. */
    public enum Result {
        PAID, UNPAID, CANCELLED
    }

    /** Told how an order ended. */
    public interface Callback {
        void onResult(String orderId, Result result);
    }

    private static Result sAnswer = Result.UNPAID;
    private static int sOrderCount;

    private PaySdk() {
    }

    /** Only a test sets what the SDK answers. */
    public static void setAnswerForTest(Result answer) {
        sAnswer = answer;
    }

    /** Pays the amount through the provider; the callback gets the order's id and result. */
    public static String pay(String provider, long moneyFen, Callback callback) {
        String orderId = provider + "-" + (++sOrderCount);
        Result result = sAnswer;
        new Handler(Looper.getMainLooper()).post(() -> callback.onResult(orderId, result));
        return orderId;
    }
}

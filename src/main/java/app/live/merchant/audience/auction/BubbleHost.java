package app.live.merchant.audience.auction;

import android.os.Handler;
import android.os.Looper;

/**
 * The bubble presenter's host: the main-thread handler its delayed bubble runs on.
 */
public class BubbleHost {
    public final Handler handler = new Handler(Looper.getMainLooper());
}

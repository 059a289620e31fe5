package app.feed.model.meta;

import android.util.SparseArray;

/**
 * A feed's order ids by key, and their joined form once computed.
 */
public class KsOrderIdCollection {
    public final SparseArray<String> mOrderIds = new SparseArray<>();
    public String mJoinedOrderIds;

    public void put(int key, String orderId) {
        mOrderIds.put(key, orderId);
    }
}

/*
 * Keeps one Gift per id in a static SparseArray, and both methods lock the class so threads never
 * overlap. A later put with the same id replaces the earlier gift, and findGift gives null for an
 * id never put.
 */
package app.live.gift;

import android.util.SparseArray;

import app.gift.model.Gift;

/**
 * The gifts the live rooms know, by id.
 */
public final class GiftStore {
    private static final SparseArray<Gift> GIFTS = new SparseArray<>();

    private GiftStore() {
    }

    public static synchronized void putGift(Gift gift) {
        GIFTS.put(gift.mId, gift);
    }

    public static synchronized Gift findGift(int giftId) {
        return GIFTS.get(giftId);
    }
}

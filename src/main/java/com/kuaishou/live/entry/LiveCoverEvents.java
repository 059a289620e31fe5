/*
 * Event holders for the live entry page, each carrying one final value set when it is built and
 * read through a public field or its getter. A sender builds one per change, and a receiver reads
 * that value without sharing any state with the sender.
 */
package com.kuaishou.live.entry;

import com.yxcorp.gifshow.merchant.model.MerchantInfo;

/** The live entry page's switch events. */
public class LiveCoverEvents {
    /**
     * Carries the merchant info as given, with no null check, so receivers must handle a null.
     */
    public static class MerchantInfoEvent {
        public final MerchantInfo merchantInfo;

        public MerchantInfoEvent(MerchantInfo merchantInfo) {
            this.merchantInfo = merchantInfo;
        }

        public MerchantInfo getMerchantInfo() {
            return merchantInfo;
        }
    }

    /**
     * The flag is passed through unchanged, so receivers see exactly what the sender built the
     * event with.
     */
    public static class SwitchGiftEvent {
        public final boolean giftShown;

        public SwitchGiftEvent(boolean giftShown) {
            this.giftShown = giftShown;
        }

        public boolean isGiftShown() {
            return giftShown;
        }
    }

    public static class SwitchMirrorEvent {
        public final boolean mirrored;

        public SwitchMirrorEvent(boolean mirrored) {
            this.mirrored = mirrored;
        }

        public boolean isMirrored() {
            return mirrored;
        }
    }

    /**
     * The name is used as it stands; the event only carries the one flag given to its constructor.
     */
    public static class TuhaoOfflineEvent {
        public final boolean tuhaoOffline;

        public TuhaoOfflineEvent(boolean tuhaoOffline) {
            this.tuhaoOffline = tuhaoOffline;
        }

        public boolean isTuhaoOffline() {
            return tuhaoOffline;
        }
    }
}

package com.yxcorp.gifshow.camera.ktv.record.presenter;

/**
 * The KTV page's full-screen countdown numbers.
 */
public final class KtvFullScreenNumberTickerPresenter {
    private KtvFullScreenNumberTickerPresenter() {
    }

    /** Posted as each countdown number shows (3, 2, 1). */
    public static class NumberTickerEvent {
        public final int number;

        public NumberTickerEvent(int number) {
            this.number = number;
        }
    }
}

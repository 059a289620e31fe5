package app.social.nearby.wire.page.bridge;

import app.core.main.page.PageListener;

/** What the wire's web bridge reaches: the shown wire page's listener. */
public final class WireBridge {
    private WireBridge() {
    }

    public static final class WireListenerHolder {
        public static final WireListenerHolder instance = new WireListenerHolder();
        public PageListener listener;
    }
}

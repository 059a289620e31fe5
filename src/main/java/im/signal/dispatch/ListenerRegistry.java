package im.signal.dispatch;

import java.util.ArrayList;
import java.util.List;

import sdk.im.base.listener.biz.BizListener;

/**
 * The listeners of every biz's IM events.
 */
public final class ListenerRegistry {
    public static final List<BizListener> listeners = new ArrayList<>();

    private ListenerRegistry() {
    }
}

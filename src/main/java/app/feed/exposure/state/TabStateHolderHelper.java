package app.feed.exposure.state;

import j.a.a.bridge.Bridgeable;
import j.a.a.bridge.CallbackManager;
import j.a.a.bridge.DefaultCallbackManager;

import java.util.Map;
import java.util.WeakHashMap;

import app.home.tab.state.TabStateHolder;

/**
 * Each home tab page's callback manager for the pages bridged to it (made on first use).
 */
public final class TabStateHolderHelper {
    private static final Map<TabStateHolder, CallbackManager> MANAGERS = new WeakHashMap<>();

    private TabStateHolderHelper() {
    }

    public static synchronized CallbackManager getCallbackManager(TabStateHolder holder, Class<? extends Bridgeable> type) {
        CallbackManager manager = MANAGERS.get(holder);
        if (manager == null) {
            manager = new DefaultCallbackManager<>();
            MANAGERS.put(holder, manager);
        }
        return manager;
    }
}

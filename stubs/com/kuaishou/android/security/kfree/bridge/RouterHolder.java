package com.kuaishou.android.security.kfree.bridge;

import com.kuaishou.android.security.kfree.Router;

/**
 * Stand-in for the security library's bridge to its native dispatcher: holds the Router
 * stand-in that serves the crypto components.
 */
public class RouterHolder {
    public final Router router;

    public RouterHolder() {
        this(new Router());
    }

    public RouterHolder(Router router) {
        this.router = router;
    }

    public Router getRouter() {
        return router;
    }
}

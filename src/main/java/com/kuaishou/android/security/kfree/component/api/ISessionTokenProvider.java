/*
 * Fetches a session token for a request once a router is set; it returns a boolean and throws
 * KSException on failure.
 */
package com.kuaishou.android.security.kfree.component.api;

import com.kuaishou.android.security.kfree.bridge.RouterHolder;
import com.kuaishou.android.security.kfree.component.RequestContext;
import com.kuaishou.android.security.ku.KSException;

public interface ISessionTokenProvider {
    int setRouter(RouterHolder router, Object... args);

    boolean fetchSessionToken(RequestContext request) throws KSException;
}

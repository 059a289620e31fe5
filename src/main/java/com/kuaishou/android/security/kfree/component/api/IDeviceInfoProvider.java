/*
 * A device-info component: after setRouter, it reports a start for a request or queries a value
 * named by a string, and throws KSException on failure.
 */
package com.kuaishou.android.security.kfree.component.api;

import com.kuaishou.android.security.kfree.bridge.RouterHolder;
import com.kuaishou.android.security.kfree.component.RequestContext;
import com.kuaishou.android.security.ku.KSException;

public interface IDeviceInfoProvider {
    int setRouter(RouterHolder router, Object... args);

    void reportStart(RequestContext request) throws KSException;

    boolean queryValue(RequestContext request, String param) throws KSException;
}

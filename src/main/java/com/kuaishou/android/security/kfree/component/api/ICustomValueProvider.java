/*
 * Returns a custom string for a request and a parameter after setRouter; failures throw
 * KSException.
 */
package com.kuaishou.android.security.kfree.component.api;

import com.kuaishou.android.security.kfree.bridge.RouterHolder;
import com.kuaishou.android.security.kfree.component.RequestContext;
import com.kuaishou.android.security.ku.KSException;

public interface ICustomValueProvider {
    /**
     * Takes a plain Object[], not varargs, so callers pass an explicit array.
     */
    int setRouter(RouterHolder router, Object[] args);

    String getCustomValue(RequestContext request, String param) throws KSException;
}

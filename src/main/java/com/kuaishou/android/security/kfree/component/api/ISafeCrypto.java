/*
 * Encrypts and decrypts a RequestContext with a string parameter and a flag once setRouter has
 * run; the two unsafe variants share that signature and, like the others, throw KSException.
 */
package com.kuaishou.android.security.kfree.component.api;

import com.kuaishou.android.security.kfree.bridge.RouterHolder;
import com.kuaishou.android.security.kfree.component.RequestContext;
import com.kuaishou.android.security.ku.KSException;

public interface ISafeCrypto {
    /**
     * A plain Object[] here, so callers build the array themselves.
     */
    int setRouter(RouterHolder router, Object[] args);

    boolean encrypt(RequestContext request, String param, boolean flag) throws KSException;

    boolean decrypt(RequestContext request, String param, boolean flag) throws KSException;

    boolean encryptUnsafe(RequestContext request, String param, boolean flag) throws KSException;

    boolean encryptUnsafeAlt(RequestContext request, String param, boolean flag) throws KSException;
}

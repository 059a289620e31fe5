/*
 * Asymmetric encrypt and decrypt of a RequestContext, used once setRouter has given it a router; a
 * ClientRpcPack carries the key between the two calls, and failures throw KSException with a code.
 */
package com.kuaishou.android.security.kfree.component.api;

import com.kuaishou.android.security.adapter.common.ClientRpcPack;
import com.kuaishou.android.security.kfree.bridge.RouterHolder;
import com.kuaishou.android.security.kfree.component.RequestContext;
import com.kuaishou.android.security.ku.KSException;

public interface IAsymmetricCrypto {
    int setRouter(RouterHolder router, Object... args);

    boolean encrypt(RequestContext request, boolean flag, ClientRpcPack pack) throws KSException;

    boolean decrypt(RequestContext request, boolean flag, ClientRpcPack pack) throws KSException;
}

/*
 * Four byte-array operations on a request, each dispatched through the router. Their dispatch
 * calls differ only in the code and in the fourth and fifth arguments: encrypt uses 10400 with 0
 * and null, decrypt 10406 with 0 and true, encryptUnsafe 10406 with 1 and null, and
 * encryptUnsafeAlt 10406 with 0 and null. Each stores a non-empty result as the request output and
 * returns true. A null or empty result returns false with the output untouched, and any exception
 * becomes KSException(613). The flag, options and extras pass through unchanged.
 */
package com.kuaishou.android.security.crypto;

import com.kuaishou.android.security.kfree.bridge.RouterHolder;
import com.kuaishou.android.security.kfree.component.RequestContext;
import com.kuaishou.android.security.kfree.component.api.ISafeCrypto;
import com.kuaishou.android.security.ku.KSException;
import com.kuaishou.android.security.ku.klog.KLogger;
import com.kuaishou.android.security.matrix.MatrixCore;

public class SafeCrypto implements ISafeCrypto {

    public RouterHolder router = null;

    public SafeCrypto(RouterHolder router) {
        this.setRouter(router, new Object[0]);
    }

    @Override
    public int setRouter(RouterHolder router, Object[] args) {
        this.router = router;
        return 0;
    }

    @Override
    public boolean encrypt(RequestContext request, String param, boolean flag) throws KSException {
        try {
            // The log records only the input length. A null input throws
            // here, before dispatch, and ends as 613.
            KLogger.logf("safe encrypt got %s", new Object[]{request.getInput().length});
            byte[] result = (byte[]) this.router.getRouter().dispatch(10400, request.getInput(), request.getKey(), 0,
                    null, MatrixCore.getInstance().getEnvironment().context(), flag, request.getOptions(), request.getExtras());

            if (result != null && 0 != result.length) {
                request.setOutput(result);
                return true;
            } else {
                return false;
            }
        } catch (Exception e) {
            e.printStackTrace();
            throw new KSException(613);
        }
    }

    @Override
    public boolean decrypt(RequestContext request, String param, boolean flag) throws KSException {
        try {
            // The whole input is logged as text in the platform charset. A null input throws here
            // and ends as 613.
            KLogger.logf("safe decrypt got %s", new Object[]{new String(request.getInput())});
            // This uses the same code as both encryptUnsafe variants. Only the fifth argument,
            // true instead of null, sets it apart from encryptUnsafeAlt.
            byte[] result = (byte[]) this.router.getRouter().dispatch(10406, request.getInput(), request.getKey(), 0,
                    true, MatrixCore.getInstance().getEnvironment().context(), flag, request.getOptions(), request.getExtras());
            if (null != result && 0 != result.length) {
                request.setOutput(result);
                return true;
            } else {
                return false;
            }

        } catch (Exception e) {
            e.printStackTrace();
            throw new KSException(613);
        }
    }

    @Override
    public boolean encryptUnsafe(RequestContext request, String param, boolean flag) throws KSException {
        try {
            KLogger.logf("usafe encrypt got %s", new Object[]{request.getInput().length});
            // The fourth argument 1 is what separates this call from encryptUnsafeAlt, which sends
            // 0 on the same code.
            byte[] result = (byte[]) this.router.getRouter().dispatch(10406, request.getInput(),
                    request.getKey(), 1, null, MatrixCore.getInstance().getEnvironment().context(), flag, request.getOptions(), request.getExtras());
            if (result != null && 0 != result.length) {
                request.setOutput(result);
                return true;
            } else {
                return false;
            }
        } catch (Exception e) {
            e.printStackTrace();
            throw new KSException(613);
        }
    }

    @Override
    public boolean encryptUnsafeAlt(RequestContext request, String param, boolean flag) throws KSException {
        try {
            KLogger.logf("usafe encrypt got %s", new Object[]{request.getInput().length});
            byte[] result = (byte[]) this.router.getRouter().dispatch(10406, request.getInput(),
                    request.getKey(),
                    0, null, MatrixCore.getInstance().getEnvironment().context(), flag, request.getOptions(), request.getExtras());
            if (result != null && 0 != result.length) {
                request.setOutput(result);
                return true;
            } else {
                return false;
            }
        } catch (Exception e) {
            e.printStackTrace();
            throw new KSException(613);
        }
    }
}

/*
 * Wraps an asymmetric operation pair around router dispatch code 10414. encrypt Base64-encodes the
 * DataCodec form of the request input and dispatches it. It then splits the returned bytes into a
 * key part, kept on the ClientRpcPack, and an output part, set on the request. decrypt sends the
 * raw input through the same code together with the key part read back from the pack, so the pack
 * carries state from one call to the other. Both methods return false for a null or empty result
 * and turn any exception into KSException(613).
 */
package com.kuaishou.android.security.crypto;

import android.util.Base64;

import com.kuaishou.android.security.adapter.common.ClientRpcPack;
import com.kuaishou.android.security.kfree.bridge.RouterHolder;
import com.kuaishou.android.security.kfree.component.RequestContext;
import com.kuaishou.android.security.kfree.component.api.IAsymmetricCrypto;
import com.kuaishou.android.security.ku.DataCodec;
import com.kuaishou.android.security.ku.KSException;
import com.kuaishou.android.security.ku.klog.KLogger;
import com.kuaishou.android.security.matrix.MatrixCore;

import java.util.Arrays;

public class AsymmetricCrypto implements IAsymmetricCrypto {

    public RouterHolder router = null;

    public AsymmetricCrypto(RouterHolder router) {
        this.setRouter(router);
    }

    @Override
    public int setRouter(RouterHolder router, Object... args) {
        this.router = router;
        return 0;
    }

    @Override
    public boolean encrypt(RequestContext request, boolean flag, ClientRpcPack pack) throws KSException {
        try {
            KLogger.logf("asymmetric encrypt got %s", new Object[]{request.getInput().length});
            // Flag 2 is Base64.NO_WRAP, so the encoded text has no line breaks. An empty encoding
            // stops here, before any dispatch, and leaves both request and pack unchanged.
            String encoded = Base64.encodeToString(DataCodec.encode(request.getInput()), 2);
            if (encoded.isEmpty()) {
                return false;
            }
            byte[] result = (byte[]) 
            		this.router.getRouter().dispatch(
            				10414, 
            				encoded.getBytes(), 
            				request.getKey(), 1, 0, 
            				MatrixCore.getInstance().getEnvironment().context(), 
            				flag, request.getOptions()
            				);
            
            
            // A result of n bytes splits into bytes 0 to 32 and 33 to n-1; 40 bytes gives 7 output
            // bytes, and exactly 33 gives an empty output with true. For 1 to 32 bytes the first
            // copy still sets a zero-padded key on the pack, then the second copy throws and the
            // call ends as 613.
            if (result != null && result.length != 0) {
                // the first 33 bytes are the private key, the rest is the output
                pack.setPrivatekey(Arrays.copyOfRange(result, 0, 33));
                request.setOutput(Arrays.copyOfRange(result, 33, result.length));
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
    public boolean decrypt(RequestContext request, boolean flag, ClientRpcPack pack) throws KSException {
        try {
            KLogger.logf("asymmetric encrypt got %s", new Object[]{new String(request.getInput())});
            // Unlike encrypt, the input is passed unencoded, and the key stored on the pack goes
            // in as an extra last argument. The returned bytes become the output whole. A null
            // input already fails at the log line and ends as 613.
            byte[] result = (byte[])
            		this.router.getRouter().dispatch(
            				10414, 
            				request.getInput(), 
            				request.getKey(), 
            				0, 
            				flag, 
            				MatrixCore.getInstance().getEnvironment().context(), 0, 
            				request.getOptions(), 
            				pack.getPrivatekey()
            				);
            
            
            if (result != null && result.length != 0) {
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

/*
 * Two router-backed device calls. reportStart dispatches code 10415 with only the request key and
 * the environment context, and ignores the result. queryValue sends the request input as a
 * one-element string array on code 10411 and copies a non-empty string result into the request
 * output; a null or empty result returns false with the output left as it was. Failures map to
 * different codes: KSException(-2) for reportStart and -1 for queryValue.
 */
package com.kuaishou.android.security.crypto;

import android.content.Context;

import com.kuaishou.android.security.kfree.Router;
import com.kuaishou.android.security.kfree.bridge.RouterHolder;
import com.kuaishou.android.security.kfree.component.RequestContext;
import com.kuaishou.android.security.kfree.component.api.IDeviceInfoProvider;
import com.kuaishou.android.security.ku.KSException;
import com.kuaishou.android.security.matrix.MatrixCore;

public class DeviceInfoProvider implements IDeviceInfoProvider {

    public RouterHolder router;

    public DeviceInfoProvider(RouterHolder router) {
        // setRouter assigns the same field, so the direct assignment and the call leave the same
        // value.
        this.router = router;
        this.setRouter(router, new Object[0]);
    }

    @Override
    public int setRouter(RouterHolder router, Object... args) {
        this.router = router;
        return 0;
    }

    @Override
    public void reportStart(RequestContext request) throws KSException {
        try {
            this.router.getRouter().dispatch(
            		10415, 
            		null, 
            		request.getKey(), 
            		null, 
            		null, 
            		MatrixCore.getInstance().getEnvironment().context(), 
            		null, 
            		null
            		);
        } catch (Exception e) {
            e.printStackTrace();
            // Any exception from dispatch, including one from a null router holder, ends as -2.
            throw new KSException(-2);
        }
    }

    @Override
    public boolean queryValue(RequestContext request, String param) throws KSException {
        try {
        	Router router = 
        			this.router.getRouter();
            // Both the input text here and the stored output bytes use the platform default
            // charset.
            String value = new String(request.getInput());
            String name = request.getKey();
            Context context = MatrixCore.getInstance().getEnvironment().context();
            String result = (String) router.dispatch(10411, new String[]{value}, name, null, null, context, null, null);
            if (result != null && result.length() > 0) {
                request.setOutput(result.getBytes());
                return true;
            } else {
                return false;
            }
        } catch (Exception e) {
            e.printStackTrace();
            throw new KSException(-1);
        }
    }
}

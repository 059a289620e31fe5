/*
 * Fetches a custom value through router dispatch code 10413 for a request whose input, read as
 * text, must parse as a Java int. A non-empty returned string is stored as the request output
 * bytes and also returned. A null or empty result returns an empty string and leaves the output
 * unset.
 */
package com.kuaishou.android.security.crypto;

import com.kuaishou.android.security.kfree.bridge.RouterHolder;
import com.kuaishou.android.security.kfree.component.RequestContext;
import com.kuaishou.android.security.kfree.component.api.ICustomValueProvider;
import com.kuaishou.android.security.ku.KSException;
import com.kuaishou.android.security.ku.klog.KLogger;
import com.kuaishou.android.security.matrix.MatrixCore;

public class CustomValueProvider implements ICustomValueProvider {

    public RouterHolder router = null;

    public CustomValueProvider(RouterHolder router) {
        this.setRouter(router, new Object[0]);
    }

    @Override
    public int setRouter(RouterHolder router, Object[] objects) {
        this.router = router;
        return 0;
    }

    @Override
    public String getCustomValue(RequestContext request, String param) throws KSException {
        try {
            // 10413
            try {
                // The parsed number is discarded, so the parse acts only as a check. For example
                // "42" and "-7" pass, while "", "4a" and "2147483648" (beyond int range) throw and
                // end as KSException(802).
                Integer.parseInt(new String(request.getInput()));
                // integer value zone
                KLogger.logf("getCustomValue got %s", new Object[]{new String(request.getInput())});
                String value = (String) this.router.getRouter().dispatch(10413, 
                		new String[]{new String(request.getInput())}, 
                		request.getKey(), 0, null, MatrixCore.getInstance().getEnvironment().context(), 
                		null, request.getOptions(), request.getExtras());
                if (value != null && 0 != value.length()) {
                    request.setOutput(value.getBytes());
                    return new String(value);
                } else {
                    return "";
                }
            } catch (NumberFormatException e) {
                // This catch also covers the dispatch and result handling below the parse, so a
                // NumberFormatException raised there also ends as 802.
                throw new KSException(802);
            }
        } catch (KSException e) {
            // Rethrowing here stops the 802 from the inner catch from being turned into 801 by the
            // general catch below.
            throw e;
        } catch (Exception e) {
            // every other failure ends as 801
            throw new KSException(801);
        }
    }
}

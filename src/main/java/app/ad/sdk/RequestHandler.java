package app.ad.sdk;

import java.util.Map;

/** Adds the app's common parameters to the ad SDK's requests. */
public class RequestHandler {
    public void fill(Map<String, Object> params) {
        AdSdkHelper.fillCommonParams(params);
    }
}

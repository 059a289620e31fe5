package app.ad.sdk;

import java.util.Map;

/** Fills the app's common parameters into the ad SDK's maps. */
public class CommonParamsFiller {
    public void fill(Map map) {
        AdSdkHelper.fillCommonParams(map);
    }
}

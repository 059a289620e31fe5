/*
 * Contract for sending named calls with parameters and fetching a named, non-null parameter map.
 */
package app.live.sdk;

import app.live.sdk.model.SdkParam;

import java.util.Map;

import javax.annotation.Nonnull;

public interface LiveSdkBridge {
    void send(String name, boolean b, SdkParam[] params, String str, Map<String, String> map);
    @Nonnull
    Map<String, Object> getParams(String name);
}

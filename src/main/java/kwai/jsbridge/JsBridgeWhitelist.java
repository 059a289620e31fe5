/*
 * Declares URL checks for JS bridges; the timing aspect calls allowsBridge with the WebView URL
 * and bridge name.
 */
package kwai.jsbridge;

import java.util.List;

public interface JsBridgeWhitelist {
    List<String> getAllowedHosts();

    boolean allowsBridge(String url, String bridgeName);

    boolean isKwaiUrl(String url);

    boolean isTrustedUrl(String url);
}

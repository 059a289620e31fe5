package kwai.jsbridge;

import android.net.Uri;

import app.config.RemoteConfig;

import java.util.ArrayList;
import java.util.List;

/**
 * The whitelist the server hands out: the hosts (its startup setting "jsBridgeHosts", separated by
 * commas) whose https pages may call every bridge method; a host's subdomains count as the host.
 */
public class ConfigJsBridgeWhitelist implements JsBridgeWhitelist {
    public static final String KEY_HOSTS = "jsBridgeHosts";

    @Override
    public List<String> getAllowedHosts() {
        List<String> hosts = new ArrayList<>();
        String value = RemoteConfig.getValue(KEY_HOSTS, String.class, "");
        for (String host : value.split(",")) {
            if (!host.trim().isEmpty()) {
                hosts.add(host.trim());
            }
        }
        return hosts;
    }

    @Override
    public boolean allowsBridge(String url, String bridgeName) {
        return isTrustedUrl(url);
    }

    @Override
    public boolean isKwaiUrl(String url) {
        String host = url == null ? null : Uri.parse(url).getHost();
        if (host == null) {
            return false;
        }
        for (String allowed : getAllowedHosts()) {
            if (host.equals(allowed) || host.endsWith("." + allowed)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean isTrustedUrl(String url) {
        return url != null && url.startsWith("https://") && isKwaiUrl(url);
    }
}

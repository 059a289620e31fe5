package app.core.main.reco;

import app.config.RemoteConfig;

/**
 * Whether the home feed's first page is the recommended one (the server's startup switch
 * "enableRecoFirstPage"): its toast then shows once, on that page.
 */
public class RecoConfig {
    public boolean isEnabled() {
        return RemoteConfig.getBoolean("enableRecoFirstPage", false);
    }
}

package app.platform.module.router;

import app.framework.router.UriRouter;
import app.platform.router.RouterPlugin;

/**
 * The app's router as its modules reach it through the singleton registry, and as the router plugin.
 */
public class UriRouterPlugin extends UriRouter implements RouterPlugin {
    @Override
    public boolean isAvailable() {
        return true;
    }
}

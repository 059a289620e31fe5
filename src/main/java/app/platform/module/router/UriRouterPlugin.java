package app.platform.module.router;

import app.framework.router.UriRouter;

/**
 * The app's router as its modules reach it through the singleton registry.
 */
public class UriRouterPlugin extends UriRouter {
}

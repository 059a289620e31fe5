package app.home.sidemenu;

/**
 * May take a side menu item's tap before the item handles it.
 */
public interface MenuClickInterceptor {
    boolean intercept(HomeMenuItem item);
}

package app.home.sidemenu;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.config.RemoteConfig;

/**
 * The items of the home's side menu, for the home page that shows it.
 */
public class HomeMenuItemManager {
    /** The menu shows this many items; the rest stand under its "more" entry. */
    public static final int MAX_VISIBLE = 6;
    @Nullable
    public Fragment host;
    public boolean floatCamera;

    /** Sets the menu up for the home page (with the camera floating over it or in the menu). */
    public void init(Fragment host, boolean floatCamera) {
        this.host = host;
        this.floatCamera = floatCamera;
    }

    public void release(Fragment host) {
        if (this.host == host) {
            this.host = null;
        }
    }

    /** The signed-in user's menu goes away on logout. */
    public void logout() {
        host = null;
    }

    /** init under the name the slide home uses. */
    public void attach(Fragment host, boolean floatCamera) {
        init(host, floatCamera);
    }

    public void detach(Fragment host) {
        release(host);
    }

    /** The server configured the menu's items (startup value "sideMenuItems"). */
    public boolean hasServerConfig() {
        return RemoteConfig.getValue("sideMenuItems", HomeMenuItem[].class, null) != null;
    }

    /**
     * The menu's items, read anew each time: the server's list, else the wallet alone (its recharge page). reload is
     * ignored: the list is always read again.
     */
    public List<HomeMenuItem> getAllItems(boolean reload) {
        HomeMenuItem[] items = RemoteConfig.getValue("sideMenuItems", HomeMenuItem[].class, null);
        if (items == null) {
            items = new HomeMenuItem[] {new HomeMenuItem("14", "Wallet", "kwai://kscoinpay")};
        }
        return new ArrayList<>(Arrays.asList(items));
    }

    public List<HomeMenuItem> getVisibleItems(boolean reload) {
        List<HomeMenuItem> items = getAllItems(reload);
        return new ArrayList<>(items.subList(0, Math.min(MAX_VISIBLE, items.size())));
    }
}

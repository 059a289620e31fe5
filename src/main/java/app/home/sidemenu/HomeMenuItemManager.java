package app.home.sidemenu;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

/**
 * The items of the home's side menu, for the home page that shows it.
 */
public class HomeMenuItemManager {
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
}

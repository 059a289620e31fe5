package gamezone.tabpage;

import android.os.Bundle;

/**
 * A tab page of a game's page.
 */
public final class TabPage {
    private TabPage() {
    }

    /** A tab page that takes the game's new arguments and reloads. */
    public interface Updatable {
        void updateArguments(Bundle bundle);

        void refreshTab();
    }
}

package framework.tab;

import android.os.Bundle;

/**
 * A tab page's arguments, handed on after the page was made.
 */
public final class TabArgs {
    private TabArgs() {
    }

    /** A page that takes new arguments while it is shown. */
    public interface ArgsReceiver {
        void applyBundleArgs(Bundle bundle);
    }
}

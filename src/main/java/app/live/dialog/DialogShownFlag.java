package app.live.dialog;

/**
 * Whether the mobile network tip was shown as a dialog already in this process.
 */
public final class DialogShownFlag {
    public static boolean shown;

    private DialogShownFlag() {
    }
}

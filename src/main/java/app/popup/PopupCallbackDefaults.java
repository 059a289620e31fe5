package app.popup;

/**
 * What a popup's view-state callback does by default.
 */
public final class PopupCallbackDefaults {
    private PopupCallbackDefaults() {
    }

    /** The popup's view is attached: nothing more to do by default. */
    public static void onAttachPresenter(PopupInterface.OnViewStateCallback callback, BasePopup popup) {
    }
}

package app.ui.popup;

/**
 * How a dialog takes its turn among the popups of its activity: the default one shows it at once.
 */
public class DefaultPopupHandler {
    public static final DefaultPopupHandler INSTANCE = new DefaultPopupHandler();
}

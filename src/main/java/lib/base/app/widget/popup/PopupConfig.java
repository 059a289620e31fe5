package lib.base.app.widget.popup;

/** Which page a popup belongs to: popups of one page show one after another. */
public class PopupConfig {
    public final String popupType;

    public PopupConfig(String popupType) {
        this.popupType = popupType;
    }
}

package lib.kit.design.widget.popup.core.visibility;

import app.popup.PopupInterface;

/** Hears a home page popup show and go. */
public interface HomePopupListener extends PopupInterface.OnVisibilityListener {
}

package lib.base.app.widget.popup;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;

import app.popup.BasePopup;

/** Builds a popup that belongs to a page (its popupConfig) in a style: 0 plain, any other over a dimmed screen. */
public class AnchoredPopupBuilder extends BasePopup.Builder {
    public PopupConfig popupConfig;
    public int popupStyle;

    public AnchoredPopupBuilder(Activity activity) {
        super(activity);
    }

    public AnchoredPopupBuilder setPopupStyle(int popupStyle) {
        this.popupStyle = popupStyle;
        return this;
    }

    @Override
    public BasePopup build() {
        if (popupConfig != null) {
            popupType = popupConfig.popupType;
        }
        if (popupStyle != 0) {
            background = new ColorDrawable(0x80000000);
        }
        return super.build();
    }
}

package lib.base.app.widget.popup;

import app.page.tab.BaseFragment;

/** Gives a page's popups their config: the page's own type. */
public class PopupConfigProvider {
    public PopupConfig getPopupConfig(BaseFragment fragment) {
        return new PopupConfig(fragment.getClass().getName());
    }
}

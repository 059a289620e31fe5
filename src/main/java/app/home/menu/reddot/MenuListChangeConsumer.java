package app.home.menu.reddot;

import io.reactivex.functions.Consumer;

/**
 * A change of the side menu's list rebuilds the menu's red dot tree.
 */
public class MenuListChangeConsumer implements Consumer<Boolean> {
    public final HomeMenuRedDotPresenter presenter;

    public MenuListChangeConsumer(HomeMenuRedDotPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void accept(Boolean changed) throws Exception {
        presenter.onSideMenuChange(changed);
    }
}

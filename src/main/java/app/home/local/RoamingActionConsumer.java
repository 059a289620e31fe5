package app.home.local;

import io.reactivex.functions.Consumer;

/** The user's action on the city tips reaches the local page's roaming rules. */
public class RoamingActionConsumer implements Consumer<Integer> {
    public final CityLocatePresenter presenter;

    public RoamingActionConsumer(CityLocatePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void accept(Integer action) throws Exception {
        presenter.onRoamingAction(action);
    }
}

package app.home.local;

import app.shared.feature.city.model.CityInfo;
import io.reactivex.functions.Consumer;

/** The located city reaches the local page's roaming rules. */
public class CityConsumer implements Consumer<CityInfo> {
    public final CityLocatePresenter presenter;

    public CityConsumer(CityLocatePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void accept(CityInfo city) {
        presenter.onLocateFinished(city);
    }
}

package app.featured.page.preload;

import androidx.viewpager.widget.PagerAdapter;

import io.reactivex.functions.Consumer;

/** The featured pager got its adapter: the presenter follows that adapter's changes. */
public class NasaPagerConsumer implements Consumer<PagerAdapter> {
    public final PreloadPresenter presenter;

    public NasaPagerConsumer(PreloadPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void accept(PagerAdapter adapter) throws Exception {
        if (adapter != null) {
            presenter.setPagerAdapter(adapter);
        }
    }
}

package app.home.presenter;

import androidx.recyclerview.widget.RecyclerView;

import java.util.function.Consumer;

/**
 * A home feed page's adapter changed: the page redraws it, or reloads when it is empty.
 */
public class AdapterUpdateCallback implements Consumer<RecyclerView.Adapter> {
    public final HomeItemPresenter2 presenter;

    public AdapterUpdateCallback(HomeItemPresenter2 presenter) {
        this.presenter = presenter;
    }

    @Override
    public void accept(RecyclerView.Adapter adapter) {
        presenter.onAdapterUpdated(adapter);
    }
}

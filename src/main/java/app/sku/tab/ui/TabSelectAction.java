package app.sku.tab.ui;

import app.sku.widget.TabClickListener;
import app.sku.widget.TabView;

/** Selects the tapped goods tab (by its title) at its position. */
public class TabSelectAction implements TabClickListener.Action {
    public final SkuTabPresenter presenter;
    public final int position;

    public TabSelectAction(SkuTabPresenter presenter, int position) {
        this.presenter = presenter;
        this.position = position;
    }

    @Override
    public void onTabClick(TabView tab) {
        presenter.selectTab(position, tab.titleView.getText().toString());
    }
}

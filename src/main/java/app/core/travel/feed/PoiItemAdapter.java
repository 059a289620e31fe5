/*
 * Builds the POI grid's rows over its data source. Each new row gets a fresh PresenterManager
 * holding one PoiCardPresenter, wired to the page listener, over a view inflated from the poi_card
 * layout. The view type is not consulted, so photo and folded cards share one layout and one
 * presenter, which tells them apart when it binds.
 */
package app.core.travel.feed;

import android.view.ViewGroup;

import com.smile.gifmaker.R;

import app.core.base.model.PhotoItem;
import app.core.base.recycler.RecyclerAdapter;
import app.core.travel.listener.PoiPageListener;
import app.home.permission.ViewInflater;
import app.page.PresenterViewHolder;
import app.page.source.PageDataSource;
import mvps.presenter.PresenterManager;
import travel.poi.PoiPageConfig;

/**
 * The POI page's cards: a photo, or a folded card that opens into the photos it folds.
 */
public class PoiItemAdapter extends RecyclerAdapter<PhotoItem> {
    public final int pageId;
    public final PoiPageConfig pageConfig;
    public final PoiPageListener pageListener;

    public PoiItemAdapter(int pageId, PoiPageConfig pageConfig, PoiPageListener pageListener, PageDataSource<PhotoItem> dataSource) {
        super(dataSource);
        this.pageId = pageId;
        this.pageConfig = pageConfig;
        this.pageListener = pageListener;
    }

    @Override
    public PresenterViewHolder createHolder(ViewGroup parent, int viewType) {
        PresenterManager presenter = new PresenterManager();
        presenter.add(new PoiCardPresenter(pageListener));
        return new PresenterViewHolder(ViewInflater.inflate(parent, R.layout.poi_card), presenter);
    }
}

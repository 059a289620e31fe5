/*
 * Shows live covers in a two-column grid. DetailPageList supplies a header model and then one
 * model per stream. CoverAdapter picks a header or cover view by each model's type, and the span
 * lookup lets the header fill both columns. Each cover's holder binds LiveUserPresenter before
 * LiveCoverPresenter and receives the fragment, the page list and the photo as extra objects.
 */
package app.live.feed.cover;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.smile.gifmaker.R;

import java.util.ArrayList;

import app.inject.TaggedObject;
import app.page.PresenterViewHolder;
import app.page.RecyclerPageAdapter;
import app.page.tab.RecyclerFragment;
import j.a.a.paging.PagedList;
import mvps.presenter.PresenterManager;

/**
 * A list of live covers in two columns under a header; a tap on a cover opens its live room.
 */
public class CoverFragment extends RecyclerFragment<PhotoModel> {
    @Override
    public PagedList<?, PhotoModel> onCreatePageList() {
        // Each new page list adds the header again on a load that starts from an empty cursor.
        return new DetailPageList();
    }

    @Override
    public RecyclerPageAdapter<PhotoModel> onCreateAdapter() {
        return new CoverAdapter();
    }

    @Override
    public RecyclerView.LayoutManager createLayoutManager() {
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 2);
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // The header takes both spans and every other item takes one, so covers sit two to
                // a row.
                return getAdapter().getItemViewType(position) == PhotoModel.TYPE_HEADER ? 2 : 1;
            }
        });
        return layoutManager;
    }

    /** The header and the live covers. */
    public class CoverAdapter extends RecyclerPageAdapter<PhotoModel> {
        @Override
        public int getItemViewType(int position) {
            PhotoModel model = getItem(position);
            // A missing model is treated as a cover, not as the header.
            return model == null ? PhotoModel.TYPE_LIVE : model.mModelType;
        }

        /** The covers' presenters also get the page, its list and the cover's photo. */
        @Override
        public ArrayList<Object> getExtraItems(int position, PresenterViewHolder holder) {
            ArrayList<Object> objects = new ArrayList<>();
            // The tags let presenters ask for the fragment and the page list by name.
            objects.add(new TaggedObject("FRAGMENT", CoverFragment.this));
            objects.add(new TaggedObject("DETAIL_PAGE_LIST", getPageList()));
            // The header model is built without a photo, so only covers add one.
            if (getItem(position) != null && getItem(position).mPhoto != null) {
                objects.add(getItem(position).mPhoto);
            }
            return objects;
        }

        @Override
        public PresenterViewHolder createHolder(ViewGroup parent, int viewType) {
            if (viewType == PhotoModel.TYPE_HEADER) {
                TextView header = new TextView(parent.getContext());
                header.setText(R.string.live_cover_list_header);
                // setPadding takes raw pixels, not density-independent units.
                header.setPadding(24, 24, 24, 24);
                // The header gets an empty PresenterManager because it has nothing to bind.
                return new PresenterViewHolder(header, new PresenterManager());
            }
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.live_feed_cover_item, parent, false);
            // the anchor strip (avatar, name) on the cover's own views; the cover's presenter binds after it
            PresenterManager presenter = new PresenterManager();
            presenter.add(new live.cover.presenter.LiveUserPresenter());
            presenter.add(new LiveCoverPresenter());
            return new PresenterViewHolder(view, presenter);
        }
    }
}

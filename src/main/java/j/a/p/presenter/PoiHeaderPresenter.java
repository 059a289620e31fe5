/*
 * Inflates the header into the fragment's recycler view, adds it to the header adapter, and keeps
 * its name and address views. showDetail writes into views found in onBind, so it must only be
 * called after onBind has run.
 */
package j.a.p.presenter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.smile.gifmaker.R;
import com.smile.gifshow.annotation.inject.annotation.Inject;

import app.home.permission.ViewInflater;
import app.inject.FieldInjector;
import mvps.presenter.PresenterManager;
import travel.poi.PoiDetail;
import travel.poi.PoiListFragment;

/**
 * The POI page's header over its grid, across both columns: the POI's name, address and how many
 * photos were taken there, once its detail is shown.
 */
public class PoiHeaderPresenter extends PresenterManager {
    @Inject("FRAGMENT")
    public PoiListFragment fragment;
    public View headerView;
    public TextView nameView;
    public TextView addressView;

    @Override
    public Object getObjectByTag(String tag) {
        return tag.equals("injector") ? new FieldInjector() : null;
    }

    @Override
    public void onBind() {
        // The null check keeps a rebind from adding a second header.
        if (headerView == null) {
            headerView = ViewInflater.inflate((ViewGroup) fragment.getRecyclerView(), R.layout.poi_header);
            StaggeredGridLayoutManager.LayoutParams params = new StaggeredGridLayoutManager.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // Full span makes the header cross every column of the staggered grid.
            params.setFullSpan(true);
            headerView.setLayoutParams(params);
            nameView = headerView.findViewById(R.id.poi_name);
            addressView = headerView.findViewById(R.id.poi_address);
            fragment.getHeaderAdapter().addHeaderView(headerView, null);
        }
    }

    public void showDetail(PoiDetail detail) {
        nameView.setText(detail.mName);
        // getQuantityString picks the plural form by mPhotoCount, then formats the text with the
        // address and the count, in that order.
        addressView.setText(getContext().getResources().getQuantityString(R.plurals.poi_address_line, detail.mPhotoCount, detail.mAddress, detail.mPhotoCount));
    }
}

/*
 * Shows an ad's landing page as a one-item list: the ad's caption is the only row, and the ad's
 * web page goes into the layout's web view container as a child fragment. The photo travels in the
 * fragment's arguments, so a fragment the system makes again reads it back in onCreate. Every
 * later step (the page list's request, the row's bind and the web page) reads that photo field.
 */
package com.yxcorp.gifshow.ad.webview;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.kwai.framework.model.feed.BaseFeed;
import com.smile.gifmaker.R;
import com.yxcorp.gifshow.entity.QPhoto;

import java.util.Collections;
import java.util.List;

import app.home.permission.ViewInflater;
import app.page.PresenterViewHolder;
import app.page.RecyclerPageAdapter;
import app.page.tab.RecyclerFragment;
import io.reactivex.Observable;
import j.a.a.paging.NetworkPagedList;
import j.a.a.paging.PagedList;
import mvps.presenter.PresenterManager;

/**
 * An ad's landing page as a list page: the ad (its caption) over its web page, which loads in
 * the page's web view container (AdRecycleWebFragment.newInstance).
 */
public class AdWebLandingFragment extends RecyclerFragment<QPhoto> {
    public static final String ARG_PHOTO = "photo";

    public QPhoto photo;

    /** The fragment manager makes it again this way, when its activity is made again. */
    public AdWebLandingFragment() {
    }

    /**
     * Wraps the feed once and stores the photo in the arguments, which the system keeps; a remade
     * fragment gets only those.
     */
    public AdWebLandingFragment(BaseFeed feed) {
        photo = new QPhoto(feed);
        Bundle arguments = new Bundle();
        arguments.putSerializable(ARG_PHOTO, photo);
        setArguments(arguments);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reads the photo even when the feed constructor already set it, so a remade fragment has
        // its photo too; the arguments must hold it.
        photo = (QPhoto) getArguments().getSerializable(ARG_PHOTO);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.ad_web_landing_fragment;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The web page goes in once the view exists, since the container is in this fragment's
        // layout; commitAllowingStateLoss lets the commit run even after state was saved.
        getChildFragmentManager().beginTransaction()
                .replace(R.id.webview_container, AdRecycleWebFragment.newInstance(photo.mEntity)).commitAllowingStateLoss();
    }

    @Override
    public PagedList<?, QPhoto> onCreatePageList() {
        return new NetworkPagedList<List<QPhoto>, QPhoto>() {
            @Override
            public Observable<List<QPhoto>> createRequest() {
                // The list's only page is the photo itself, emitted at once with no request.
                return Observable.just(Collections.singletonList(photo));
            }

            @Override
            public void onPageLoaded(List<QPhoto> page, List<QPhoto> items) {
                // Replaces rather than appends, so a reload still leaves exactly one item.
                items.clear();
                items.addAll(page);
            }

            @Override
            public boolean hasMoreItems(List<QPhoto> page) {
                // Returns false, so the list never asks for a second page.
                return false;
            }
        };
    }

    @Override
    public RecyclerPageAdapter<QPhoto> onCreateAdapter() {
        return new RecyclerPageAdapter<QPhoto>() {
            @Override
            public PresenterViewHolder createHolder(ViewGroup parent, int viewType) {
                // Each row shows this fragment's photo caption, not the bound item, and the item
                // layout's root is cast to a TextView, so it must be one.
                View view = ViewInflater.inflate(parent, R.layout.ad_web_landing_item);
                return new PresenterViewHolder(view, new PresenterManager() {
                    @Override
                    public void onBind() {
                        ((TextView) view).setText(photo.getCaption());
                    }
                });
            }
        };
    }
}

/*
 * Inflates the similar photos header and runs a PhotoInfoPresenter on it, bound to the fragment's
 * photo and to the fragment under the FRAGMENT tag. That presenter lives until the fragment's view
 * is destroyed.
 */
package app.detail2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.smile.gifmaker.R;
import com.trello.rxlifecycle3.android.FragmentEvent;

import app.common.core.recycler.adapter.HeaderFooterAdapter;
import app.inject.TaggedObject;
import mvps.presenter.PresenterManager;

/**
 * The similar photos' header: the page's photo, its author (follow button, works and fans), caption,
 * time and counts (PhotoInfoPresenter), until the page's view goes.
 */
public class SimilarHeaderAdapter implements HeaderFooterAdapter.ViewAdapter {
    public final SimilarPhotoFragment fragment;
    public final boolean darkMode;

    public SimilarHeaderAdapter(SimilarPhotoFragment fragment, boolean darkMode) {
        this.fragment = fragment;
        this.darkMode = darkMode;
    }

    @Override
    public View createView(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.detail_similar_photos_header, parent, false);
        PresenterManager presenter = new PresenterManager();
        presenter.add(new PhotoInfoPresenter());
        presenter.create(view);
        presenter.bind(fragment.getPhoto(), new TaggedObject("FRAGMENT", fragment));
        // Only the first DESTROY_VIEW event counts: take(1) ends the subscription after destroying
        // the presenter once. A header created again for a later view therefore gets its own
        // presenter and its own teardown.
        fragment.lifecycle().filter(event -> event == FragmentEvent.DESTROY_VIEW).take(1)
                .subscribe(event -> presenter.destroy());
        return view;
    }
}

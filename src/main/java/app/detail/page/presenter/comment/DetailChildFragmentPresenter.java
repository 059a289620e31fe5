package app.detail.page.presenter.comment;

import android.os.Bundle;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.smile.gifmaker.R;

import org.greenrobot.eventbus.EventBus;
import org.parceler.Parcels;

import app.detail.page.PhotoDetailAdapter;
import app.detail.photo2.PhotoDetailPresenter;
import app.detail.touch.DetailListReadyEvent;
import mvps.presenter.PresenterManager;

/**
 * A list detail page's list and comments: the list shows the adapter's pictures (the page's scroll
 * listeners hear it), the page's comments fragment goes under it, and the page hears its list is
 * ready.
 */
public class DetailChildFragmentPresenter extends PresenterManager {
    public final FragmentManager childFragmentManager;
    public final PhotoDetailAdapter adapter;

    public DetailChildFragmentPresenter(FragmentManager childFragmentManager, PhotoDetailAdapter adapter) {
        this.childFragmentManager = childFragmentManager;
        this.adapter = adapter;
        // A long photo's comment entry slides in and out as its list scrolls.
        add(new app.detail.slideplay.comment3.LongPhotoCommentPresenter());
    }

    @Override
    public void onBind() {
        PhotoDetailPresenter presenter = adapter.presenter;
        RecyclerView list = (RecyclerView) getRootView().findViewById(R.id.detail_list_recycler_view);
        if (list.getAdapter() != adapter) {
            list.setLayoutManager(new LinearLayoutManager(getContext()));
            list.setAdapter(adapter);
        }
        presenter.recyclerView = list;
        ((app.core.main.feature.photo.detail.PhotoDetailCallerContext) presenter).recyclerView.set(list);
        // Once the page's presenters are bound (they add theirs), its scroll listeners hear the list
        // and the page hears its list is ready.
        list.post(() -> {
            for (RecyclerView.OnScrollListener listener : presenter.scrollListeners) {
                list.removeOnScrollListener(listener);
                list.addOnScrollListener(listener);
            }
            EventBus.getDefault().post(new DetailListReadyEvent(presenter.fragment.hashCode()));
            EventBus.getDefault().post(new app.detail.touch.DetailFragmentEvent(presenter.fragment.hashCode()));
        });
        if (!presenter.childFragment.isAdded()) {
            Bundle arguments = new Bundle();
            arguments.putParcelable("PHOTO", Parcels.wrap(adapter.detailParam));
            presenter.childFragment.setArguments(arguments);
            presenter.childFragment.commentList = presenter.commentPageList;
            childFragmentManager.beginTransaction().add(R.id.comment_bar, presenter.childFragment).commitAllowingStateLoss();
        }
    }
}

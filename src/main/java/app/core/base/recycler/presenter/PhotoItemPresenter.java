/*
 * Adds itself as a child attach listener on the fragment's list when bound and removes itself when
 * unbound. Each attached view is mapped to its item, the feed function is applied, and a show
 * event is logged the first time a photo id appears.
 */
package app.core.base.recycler.presenter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.kwai.framework.model.feed.BaseFeed;
import com.smile.gifshow.annotation.inject.annotation.Inject;

import app.core.base.model.PhotoItem;
import app.inject.FieldInjector;
import app.log.ClientLogger;
import app.page.tab.RecyclerFragment;
import io.reactivex.functions.Function;
import mvps.presenter.PresenterManager;

/**
 * Logs each photo of a photo grid page that comes into view, once, by the feed the page reads
 * from its item.
 */
public class PhotoItemPresenter extends PresenterManager implements RecyclerView.OnChildAttachStateChangeListener {
    public final Function<PhotoItem, BaseFeed> entityOf;
    @Inject("FRAGMENT")
    public RecyclerFragment<PhotoItem> fragment;
    /**
     * Photo ids already logged. Nothing here clears it, so a photo scrolled away and back is
     * logged once.
     */
    public final java.util.Set<String> shown = new java.util.HashSet<>();

    public PhotoItemPresenter(Function<PhotoItem, BaseFeed> entityOf) {
        this.entityOf = entityOf;
    }

    @Override
    public Object getObjectByTag(String tag) {
        // Only the "injector" tag gives an object, a new FieldInjector on each call; any other tag
        // gives null.
        return tag.equals("injector") ? new FieldInjector() : null;
    }

    @Override
    public void onBind() {
        fragment.getRecyclerView().addOnChildAttachStateChangeListener(this);
    }

    @Override
    public void onUnbind() {
        fragment.getRecyclerView().removeOnChildAttachStateChangeListener(this);
    }

    @Override
    public void onChildViewAttachedToWindow(View view) {
        // Header rows come before the items, so their count is subtracted: adapter position 3 with
        // 1 header is item 2.
        int position = fragment.getRecyclerView().getChildAdapterPosition(view) - fragment.getHeaderAdapter().getHeaderCount();
        PhotoItem item = fragment.getAdapter().getItem(position);
        if (item == null || item.photo == null) {
            return;
        }
        try {
            BaseFeed feed = entityOf.apply(item);
            // A null feed logs nothing and leaves the id unrecorded, so the photo is tried again
            // on its next attach.
            if (feed != null && shown.add(item.photo.getPhotoId())) {
                ClientLogger.log("PHOTO_SHOW", item.photo.getPhotoId(), fragment.getPageId());
            }
        } catch (Exception e) {
            // A failing feed function is logged here rather than thrown out of the attach
            // callback.
            ClientLogger.log("PHOTO_SHOW_FAILED", e.toString());
        }
    }

    @Override
    public void onChildViewDetachedFromWindow(View view) {
    }
}

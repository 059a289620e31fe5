/*
 * Binds each loaded photo to a cell whose CellPresenter shows the cover and sets the check view's
 * selected state from the adapter's checkedPhotos. A tap on a cell calls toggle, which flips the
 * photo in checkedPhotos and its id in the manager's selectedItems, asks for a full refresh, and
 * then tells the check listener. The checked set is handed in by the caller, so the code that
 * created it sees every change the adapter makes. The two sets stay in step only because toggle is
 * the one place here that changes them.
 */
package app.base.main.business.profile.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.smile.gifmaker.R;
import com.smile.gifshow.annotation.inject.annotation.Inject;
import com.yxcorp.gifshow.entity.QPhoto;
import com.yxcorp.gifshow.image.KwaiImageView;

import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Map;

import app.base.main.business.profile.at.PhotoAtManager;
import app.home.permission.ViewInflater;
import app.inject.FieldInjector;
import app.inject.InjectorProvider;
import app.page.PresenterViewHolder;
import app.page.RecyclerPageAdapter;
import mvps.presenter.PresenterManager;

/**
 * An @-photo page's photos, each its cover with a check mark: a tap checks the photo (or unchecks
 * it), kept in the page's checked photos and the manager's selected ids, and told to the check
 * listener.
 */
public class PhotoAtAdapter extends RecyclerPageAdapter<QPhoto> {
    /** Hears a photo checked or unchecked. */
    public interface CheckListener {
        void onCheckChanged(QPhoto photo, boolean checked);
    }

    public final Activity activity;
    public final PhotoAtManager photoAtManager;
    public final String pageType;
    /**
     * Membership in this caller-owned set decides each cell's check mark; as a LinkedHashSet it
     * iterates in the order the photos were checked.
     */
    public final LinkedHashSet<QPhoto> checkedPhotos;
    /**
     * May stay null, in which case toggle still updates both sets but tells no one.
     */
    public CheckListener checkListener;

    public PhotoAtAdapter(Activity activity, PhotoAtManager photoAtManager, String pageType, LinkedHashSet<QPhoto> checkedPhotos) {
        this.activity = activity;
        this.photoAtManager = photoAtManager;
        this.pageType = pageType;
        this.checkedPhotos = checkedPhotos;
    }

    @Override
    public PresenterViewHolder createHolder(ViewGroup parent, int viewType) {
        // Each holder gets its own CellPresenter tied to this adapter, which is how a cell reaches
        // checkedPhotos and toggle.
        return new PresenterViewHolder(ViewInflater.inflate(parent, R.layout.business_photo_at_item), new CellPresenter(this));
    }

    /** Checks the photo, or unchecks it when it is checked. */
    public void toggle(QPhoto photo) {
        // Membership decides the direction: a photo not yet in checkedPhotos becomes checked and
        // one already in it becomes unchecked, and the photo id moves into or out of selectedItems
        // the same way.
        boolean checked = !checkedPhotos.contains(photo);
        if (checked) {
            checkedPhotos.add(photo);
            photoAtManager.selectedItems.add(photo.getPhotoId());
        } else {
            checkedPhotos.remove(photo);
            photoAtManager.selectedItems.remove(photo.getPhotoId());
        }
        // A full data-change notice makes the visible cells bind again, so each one re-reads
        // checkedPhotos for its check mark.
        notifyDataSetChanged();
        if (checkListener != null) {
            checkListener.onCheckChanged(photo, checked);
        }
    }

    /** A photo's cell: its cover, and its check mark while checked. */
    public static class CellPresenter extends PresenterManager implements InjectorProvider {
        public final PhotoAtAdapter adapter;
        @Inject
        public QPhoto photo;
        public KwaiImageView coverView;
        public View checkView;

        public CellPresenter(PhotoAtAdapter adapter) {
            this.adapter = adapter;
        }

        @Override
        public void doBindView(View view) {
            coverView = view.findViewById(R.id.business_photo_at_cover);
            checkView = view.findViewById(R.id.business_photo_at_check);
        }

        @Override
        public void onBind() {
            // The cover is bound only when both the cover meta and its url list exist; otherwise
            // bindUrls is not called for this photo.
            if (photo.getCoverMeta() != null && photo.getCoverMeta().mCoverUrls != null) {
                coverView.bindUrls(photo.getCoverMeta().mCoverUrls);
            }
            // The selected state mirrors membership in checkedPhotos, so the rebind that follows a
            // toggle shows the new state.
            checkView.setSelected(adapter.checkedPhotos.contains(photo));
            // The lambda reads the photo field at tap time, so the cell toggles the photo it was
            // last bound to.
            getRootView().setOnClickListener(v -> adapter.toggle(photo));
        }

        @Override
        public Object getObjectByTag(String tag) {
            // Only the "injector" tag yields an object, a new FieldInjector on each call; any
            // other tag gives null.
            return "injector".equals(tag) ? new FieldInjector() : null;
        }

        @Override
        public Map<Class, Object> getObjectsByTag(String tag) {
            Map<Class, Object> map = new HashMap<>();
            // The map has one entry, keyed by CellPresenter, and its value is null for any tag
            // other than "injector".
            map.put(CellPresenter.class, getObjectByTag(tag));
            return map;
        }
    }
}

/*
 * Builds each row in code, a vertical layout with a fixed-height cover over a white caption, and
 * pairs it with a WorkPresenter holding those two views. On bind, the presenter fills the views
 * from the injected work. It also makes the row open that work's detail page, using the adapter's
 * one start param, which every row shares.
 */
package app.corona.feeds;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.smile.gifshow.annotation.inject.annotation.Inject;
import com.yxcorp.gifshow.activity.GifshowActivity;
import com.yxcorp.gifshow.corona.detail.CoronaDetailActivity;
import com.yxcorp.gifshow.corona.detail.CoronaDetailStartParam;
import com.yxcorp.gifshow.entity.QPhoto;
import com.yxcorp.gifshow.image.KwaiImageView;

import java.util.HashMap;
import java.util.Map;

import app.inject.FieldInjector;
import app.inject.InjectorProvider;
import app.page.PresenterViewHolder;
import app.page.RecyclerPageAdapter;
import app.post.ResourceHelper;
import mvps.presenter.PresenterManager;

/**
 * Corona works, one a row: the cover over the caption; a tap opens the work's corona detail page.
 */
public class CoronaWorkAdapter extends RecyclerPageAdapter<QPhoto> {
    /**
     * Passed to every detail page opened from this adapter.
     */
    public final CoronaDetailStartParam startParam;

    public CoronaWorkAdapter(CoronaDetailStartParam startParam) {
        this.startParam = startParam;
    }

    @Override
    public PresenterViewHolder createHolder(ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        LinearLayout item = new LinearLayout(context);
        item.setOrientation(LinearLayout.VERTICAL);
        // A 12 dp bottom padding spaces the rows; the cover spans the width at 200 dp tall.
        item.setPadding(0, 0, 0, ResourceHelper.dpToPx(12.0f));
        item.setBackgroundColor(0xFF161616);
        KwaiImageView cover = new KwaiImageView(context);
        item.addView(cover, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ResourceHelper.dpToPx(200.0f)));
        TextView caption = new TextView(context);
        caption.setTextColor(0xFFFFFFFF);
        item.addView(caption);
        return new PresenterViewHolder(item, new WorkPresenter(cover, caption));
    }

    /** A work's row. */
    public class WorkPresenter extends PresenterManager implements InjectorProvider {
        @Inject
        public QPhoto photo;
        public final KwaiImageView cover;
        public final TextView caption;

        WorkPresenter(KwaiImageView cover, TextView caption) {
            this.cover = cover;
            this.caption = caption;
        }

        @Override
        public void onBind() {
            // Runs after injection has set photo; the click listener is set again on each bind, so
            // a reused row opens its current work.
            cover.bindUrls(photo.getCoverThumbnailUrls());
            caption.setText(photo.getCaption());
            // Casts the presenter's activity to GifshowActivity, so rows must be hosted by one.
            getRootView().setOnClickListener(v -> CoronaDetailActivity.start((GifshowActivity) getActivity(), photo, startParam));
        }

        @Override
        public Object getObjectByTag(String tag) {
            // Only the tag "injector" yields an object, a new FieldInjector on each call; any
            // other tag gives null.
            return tag.equals("injector") ? new FieldInjector() : null;
        }

        @Override
        public Map<Class, Object> getObjectsByTag(String tag) {
            Map<Class, Object> map = new HashMap<>();
            // The map always holds the WorkPresenter key; its value is null for any tag other than
            // "injector".
            map.put(WorkPresenter.class, tag.equals("injector") ? new FieldInjector() : null);
            return map;
        }
    }
}

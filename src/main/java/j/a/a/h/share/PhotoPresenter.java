/*
 * Binds the share photo page's header from the injected PhotoListConfig. The current feed's
 * caption goes into the title, and a horizontal row shows a caption for each feed in config.feeds.
 */
package j.a.a.h.share;

import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.kwai.framework.model.feed.BaseFeed;
import com.smile.gifmaker.R;
import com.smile.gifshow.annotation.inject.annotation.Inject;
import com.yxcorp.gifshow.entity.QPhoto;

import app.inject.FieldInjector;
import app.inject.InjectorProvider;
import mvps.presenter.PresenterManager;

/** The share photo page's header: the shared photo's caption and the photos shown so far, in a row. */
public class PhotoPresenter extends PresenterManager implements InjectorProvider {
    @Inject
    public PhotoListConfig config;

    /**
     * There is one adapter per presenter. It is built at construction, before injection, so it
     * reads config at each call instead of holding a copy of feeds.
     */
    public final RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Each row is a plain TextView made in code, padded by 8 pixels on every side.
            TextView caption = new TextView(parent.getContext());
            caption.setPadding(8, 8, 8, 8);
            return new RecyclerView.ViewHolder(caption) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            ((TextView) holder.itemView).setText(new QPhoto(config.feeds.get(position)).getCaption());
        }

        @Override
        public int getItemCount() {
            // The count is 0 until config is injected, so the row can draw empty before binding.
            return config == null ? 0 : config.feeds.size();
        }
    };

    @Override
    public void onBind() {
        BaseFeed current = config.currentFeed;
        ((TextView) getRootView().findViewById(R.id.share_photo_title)).setText(new QPhoto(current).getCaption());
        RecyclerView shown = getRootView().findViewById(R.id.share_photo_shown_list);
        shown.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        shown.setAdapter(adapter);
    }

    @Override
    public Object getObjectByTag(String tag) {
        // Null tags cannot be passed, since equals is called on the tag.
        return tag.equals("injector") ? new FieldInjector() : null;
    }
}

/*
 * Backs the recommended-articles list. setList replaces the adapter's own list of photos. Each
 * bind fills the title from the photo's ArticleModel and the author from its user name, records
 * the position in the presenter's itemVisible array, and sets a tap that opens the photo's detail
 * page.
 */
package app.detail.interact;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.kuaishou.android.model.mix.ArticleModel;
import com.smile.gifmaker.R;
import com.yxcorp.gifshow.activity.GifshowActivity;
import com.yxcorp.gifshow.detail.PhotoDetailActivity;
import com.yxcorp.gifshow.detailbase.PhotoDetailParam;
import com.yxcorp.gifshow.entity.QPhoto;

import java.util.ArrayList;
import java.util.List;

/**
 * The articles recommended under an article: each its title and author; a tap opens it. An item
 * bound for the first time is marked seen in the presenter's itemVisible.
 */
public class RecommendArticleAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final ArticleRecommendPresenter presenter;
    /**
     * Holds its own list, so later changes to the list passed to setList do not reach the adapter.
     */
    private final List<QPhoto> items = new ArrayList<>();

    public RecommendArticleAdapter(ArticleRecommendPresenter presenter) {
        this.presenter = presenter;
    }

    /** Shows these articles instead; notify tells the list at once. */
    public void setList(List<QPhoto> photos, boolean notify) {
        items.clear();
        items.addAll(photos);
        // With notify false the list is not told of the new items. The caller must notify before
        // the list reads them again.
        if (notify) {
            notifyDataSetChanged();
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.article_recommend_item, parent, false);
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        QPhoto photo = items.get(position);
        ((TextView) holder.itemView.findViewById(R.id.article_recommend_title))
                .setText(photo.getEntity().get(ArticleModel.class).mTitle);
        ((TextView) holder.itemView.findViewById(R.id.article_recommend_author)).setText(photo.getUserName());
        // itemVisible is an array of fixed length. Positions past its end are bound but not
        // recorded: with length 3, the fourth item is never marked.
        if (position < presenter.itemVisible.length) {
            presenter.itemVisible[position] = true;
        }
        holder.itemView.setOnClickListener(view -> {
            // The detail page starts only from a GifshowActivity context; from any other context
            // the tap does nothing.
            if (view.getContext() instanceof GifshowActivity) {
                PhotoDetailActivity.start((GifshowActivity) view.getContext(), new PhotoDetailParam(photo));
            }
        });
    }
}

package app.detail.comment;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.kuaishou.android.model.mix.QComment;
import com.smile.gifmaker.R;

import j.a.a.paging.PagedList;

/** Shows each comment of a list: its author above its text. */
public class CommentAdapter extends RecyclerView.Adapter<CommentAdapter.CommentViewHolder> {
    private final PagedList<?, QComment> comments;

    public CommentAdapter(PagedList<?, QComment> comments) {
        this.comments = comments;
    }

    @Override
    public CommentViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new CommentViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.comment_item, parent, false));
    }

    @Override
    public void onBindViewHolder(CommentViewHolder holder, int position) {
        QComment comment = comments.getItem(position);
        holder.author.setText(comment.getUser() != null ? comment.getUser().getName() : "");
        holder.content.setText(comment.getComment());
    }

    @Override
    public int getItemCount() {
        return comments.getCount();
    }

    static class CommentViewHolder extends RecyclerView.ViewHolder {
        final TextView author;
        final TextView content;

        CommentViewHolder(View view) {
            super(view);
            author = view.findViewById(R.id.comment_author);
            content = view.findViewById(R.id.comment_content);
        }
    }
}

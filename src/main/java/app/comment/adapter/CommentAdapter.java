package app.comment.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import com.kuaishou.android.model.mix.QComment;
import com.smile.gifmaker.R;
import com.smile.gifshow.annotation.inject.annotation.Inject;

import app.inject.FieldInjector;
import app.page.PresenterViewHolder;
import app.page.RecyclerPageAdapter;
import mvps.presenter.PresenterManager;

/** Shows each comment of a photo's comment list: its author above its text. */
public class CommentAdapter extends RecyclerPageAdapter<QComment> {
    @Override
    public PresenterViewHolder createHolder(ViewGroup parent, int viewType) {
        return new PresenterViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.comment_item, parent, false),
                new CommentItemPresenter());
    }

    /** One comment's row. */
    public static class CommentItemPresenter extends PresenterManager {
        @Inject
        public QComment comment;

        @Override
        public void onBind() {
            ((TextView) getRootView().findViewById(R.id.comment_author))
                    .setText(comment.getUser() != null ? comment.getUser().getName() : "");
            ((TextView) getRootView().findViewById(R.id.comment_content)).setText(comment.getComment());
        }

        @Override
        public Object getObjectByTag(String tag) {
            return tag.equals("injector") ? new FieldInjector() : null;
        }
    }
}

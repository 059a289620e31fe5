package app.comment.adapter;

import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import com.kuaishou.android.model.mix.QComment;
import com.smile.gifmaker.R;
import com.smile.gifshow.annotation.inject.annotation.Inject;
import com.yxcorp.gifshow.comment.fragment.CommentsPanelFragment;

import app.base.config.ConfigKey;
import app.inject.FieldInjector;
import app.page.PresenterViewHolder;
import app.page.RecyclerPageAdapter;
import app.singleton.SingletonRegistry;
import mvps.presenter.PresenterManager;

/** Shows each comment of a photo's comment list: its author above its text. */
public class CommentAdapter extends RecyclerPageAdapter<QComment> {
    /** The comment a page opened on: its row is highlighted once, while highlightPending holds. */
    public QComment highlightComment;
    public boolean highlightPending;

    @Override
    public PresenterViewHolder createHolder(ViewGroup parent, int viewType) {
        return new PresenterViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.comment_item, parent, false),
                new CommentItemPresenter(this));
    }

    /** Where the comment stands in the list; -1 if it is not there. */
    public int getPosition(QComment comment) {
        return getItems().indexOf(comment);
    }

    /** One comment's row. */
    public static class CommentItemPresenter extends PresenterManager {
        @Inject
        public QComment comment;
        public final CommentAdapter adapter;

        public CommentItemPresenter(CommentAdapter adapter) {
            this.adapter = adapter;
        }

        @Override
        public void onBind() {
            ((TextView) getRootView().findViewById(R.id.comment_author))
                    .setText(comment.getUser() != null ? comment.getUser().getName() : "");
            TextView content = getRootView().findViewById(R.id.comment_content);
            SpannableString text = new SpannableString(comment.getComment() != null ? comment.getComment() : "");
            if (SingletonRegistry.get(ConfigKey.class).enabled) {
                // an emoji's code ("[5xd2vimwuii9sss]", as a quick comment sends it) shows its picture
                SingletonRegistry.get(ConfigKey.class).apply(text, content, content.getTextSize());
            }
            content.setText(text);
            boolean highlight = adapter != null && adapter.highlightPending && comment.equals(adapter.highlightComment);
            if (highlight) {
                adapter.highlightPending = false;
            }
            getRootView().setBackgroundColor(highlight ? 0x33FF5000 : 0);
            if (adapter != null && adapter.pageHost instanceof CommentsPanelFragment) {
                // a tap on the row goes to the panel's tapped comments (its box then answers it)
                getRootView().setOnClickListener(v -> ((CommentsPanelFragment) adapter.pageHost).style.commentObservable.onNext(comment));
            }
        }

        @Override
        public Object getObjectByTag(String tag) {
            return tag.equals("injector") ? new FieldInjector() : null;
        }
    }
}

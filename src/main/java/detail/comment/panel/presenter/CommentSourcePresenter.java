package detail.comment.panel.presenter;

import com.kuaishou.android.model.mix.QComment;
import com.yxcorp.gifshow.entity.QPhoto;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.comment.CommentHelper;
import app.detail.touch.CommentEvent;
import com.yxcorp.gifshow.comment.fragment.CommentsPanelFragment;
import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;

/**
 * Where the comment panel's comments come from while its view is up: the photo's added comments
 * (CommentEvent ADD) and the comments tapped in the list reach the panel's comment helper; an added
 * comment also stands first in its host's list (the page's, under the panel).
 */
public class CommentSourcePresenter {
    public final CommentsPanelFragment fragment;
    /** The photo whose comments are handed on; null hands on nothing. */
    public final QPhoto source;
    public final CommentHelper commentHelper;
    public final Observable<QComment> commentObservable;
    public CompositeDisposable disposables = new CompositeDisposable();
    /** The photo id, told when the panel's view goes. */
    public final Object payload;
    /** Keeps the photo's count as the helper's listeners are told it. */
    public final CommentHelper.CommentActionListener actionListener = new CommentHelper.CommentActionListener() {
        @Override
        public void onCommentCountChanged(int count) {
            source.setNumberOfComments(count);
        }
    };

    public CommentSourcePresenter(CommentsPanelFragment fragment, QPhoto photo, CommentHelper commentHelper, Observable<QComment> commentObservable) {
        this.fragment = fragment;
        this.source = photo;
        this.commentHelper = commentHelper;
        this.commentObservable = commentObservable;
        this.payload = photo == null ? null : photo.getPhotoId();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(CommentEvent event) {
        if (event.type == CommentEvent.CommentEventType.ADD && source.equals(event.photo) && event.comment != null) {
            for (CommentHelper.CommentActionListener listener : commentHelper.listeners) {
                listener.onCommentAdded(event.comment);
            }
            if (fragment.initialPageList != null && !fragment.initialPageList.getItems().contains(event.comment)) {
                fragment.initialPageList.add(0, event.comment);
            }
        }
    }
}

package app.comment;

import com.yxcorp.gifshow.entity.QPhoto;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.subjects.PublishSubject;

/**
 * The comment actions a detail page shares between its comment views and its presenters (a
 * comment copied, ...), as a stream.
 */
public class CommentGlobalAction {
    public final PublishSubject<Object> actions = PublishSubject.create();

    /** A photo's comment was copied. */
    public static class CommentCopyEvent {
        public final QPhoto photo;

        public CommentCopyEvent(QPhoto photo) {
            this.photo = photo;
        }
    }

    public void post(Object action) {
        actions.onNext(action);
    }

    public Disposable subscribe(Consumer<Object> onAction, Consumer<? super Throwable> onError) {
        return actions.subscribe(onAction, onError);
    }

    /** The copies among the actions. */
    public Disposable subscribeCopy(Consumer<CommentCopyEvent> onCopy, Consumer<? super Throwable> onError) {
        return actions.ofType(CommentCopyEvent.class).subscribe(onCopy, onError);
    }
}

package app.recycler.presenter;

import android.widget.Toast;

import com.smile.gifmaker.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.comment.context.CommentContext;
import app.detail.touch.CommentEvent;
import mvps.presenter.PresenterManager;

/** A comment of the panel's photo that the server refused: the viewer is told it was not sent, once. */
public class CommentErrorPresenter extends PresenterManager {
    /** The refusal told last: the photo page's own list and its comments dialog both hear it. */
    private static CommentEvent told;
    public final CommentContext fragment;

    public CommentErrorPresenter(CommentContext fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCreate() {
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(CommentEvent event) {
        if (event.type == CommentEvent.CommentEventType.ADD_FAIL && fragment.photo != null && fragment.photo.equals(event.photo)
                && event != told && getContext() != null) {
            told = event;
            Toast.makeText(getContext(), R.string.comment_send_failed, Toast.LENGTH_SHORT).show();
        }
    }
}

package app.comment.panel.presenter;

import android.view.View;
import android.widget.TextView;

import com.smile.gifmaker.R;
import com.smile.gifshow.annotation.inject.annotation.Inject;

import app.comment.context.CommentContext;
import app.detail2.MentionClick;
import app.inject.FieldInjector;
import mvps.presenter.PresenterManager;

/** The send button of a comments panel: what its comment box holds is sent as a comment; on a photo that takes none the box's hint is told. */
public class CommentSendPresenter extends PresenterManager {
    @Inject
    public CommentContext fragment;

    @Override
    public void onBind() {
        View send = getRootView().findViewById(R.id.editor_send_btn);
        TextView editor = getRootView().findViewById(R.id.editor);
        if (send != null && editor != null && fragment.photo != null && !fragment.photo.isAllowComment()) {
            send.setOnClickListener(new MentionClick(editor));
        } else if (send != null) {
            send.setOnClickListener(v -> fragment.sendComment(fragment.getText(), fragment.replyComment));
        }
    }

    @Override
    public Object getObjectByTag(String tag) {
        return tag.equals("injector") ? new FieldInjector() : null;
    }
}

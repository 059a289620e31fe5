/*
 * Binds the comment button, the editor and its send button, and exposes the same editor and send
 * path to other parts through the provided SendService. Typed text and service calls both go
 * through send, and they share the sending flag, so only one request runs at a time. doBindView
 * must run before any service method that touches input, because input is only looked up there.
 * Showing the editor installs a Back interceptor on the activity; hiding it or unbinding removes
 * it again.
 */
package app.live.audience.comments.send;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.kwai.framework.model.user.QCurrentUser;
import com.smile.gifmaker.R;
import com.smile.gifshow.annotation.inject.annotation.Inject;
import com.smile.gifshow.annotation.provider.annotation.Provider;
import com.yxcorp.gifshow.activity.GifshowActivity;

import java.util.HashMap;
import java.util.Map;

import app.base.core.interact.live.event.InteractionEvent;
import app.inject.FieldAccessor;
import app.inject.InjectorProvider;
import app.live.audience.comments.CommentSource;
import app.live.audience.helper.LiveCommentUtils;
import app.live.core.client.base.context.LiveContext;
import app.network.ResponseMapper;
import io.reactivex.android.schedulers.AndroidSchedulers;
import j.a.a.listeners.BackPressListener;
import live.base.api.LiveApi;
import mvps.presenter.PresenterManager;
import net.toast.ToastUtil;
import org.greenrobot.eventbus.EventBus;

/**
 * The room's comment editor and sender: the comment button opens the editor, its send button sends
 * what was typed to the room (the room's long connection brings it back to the comment list) and tells
 * of the viewer's interaction (InteractionEvent). A
 * signed-out viewer, a viewer forbidden to comment, an empty text or a send still under way sends
 * nothing. While the editor shows, Back hides it first.
 */
public class CommentSendPresenter extends PresenterManager implements InjectorProvider {
    /** Sends the viewer's comments to the room. */
    public interface SendService {
        boolean isEditorShowing();

        void appendText(CharSequence text);

        boolean isSending();

        void sendComment(String content, boolean combo);

        /** Opens the editor with the text in it. */
        void showEditor(CharSequence text);
    }

    @Inject
    public LiveContext liveContext;
    /**
     * Both views are found in doBindView; before that they are null, and showEditor and the
     * service's text methods would fail on them.
     */
    public View editor;
    public EditText input;
    /**
     * Set just before a request starts and cleared on success, on error and in onUnbind; while it
     * is true, send returns false.
     */
    public boolean sending;
    /**
     * Hides the editor and consumes Back; hiding also removes this interceptor, so the next Back
     * press goes through as usual.
     */
    public final BackPressListener backPressListener = () -> {
        showEditor(false);
        return true;
    };

    @Provider("LIVE_AUDIENCE_SEND_COMMENTS_SERVICE")
    public final SendService service = new SendService() {
        @Override
        public boolean isEditorShowing() {
            // An editor that is not yet bound counts as hidden rather than failing.
            return editor != null && editor.getVisibility() == View.VISIBLE;
        }

        @Override
        public void appendText(CharSequence text) {
            input.append(text);
        }

        @Override
        public boolean isSending() {
            return sending;
        }

        @Override
        public void sendComment(String content, boolean combo) {
            send(content, combo);
        }

        @Override
        public void showEditor(CharSequence text) {
            input.setText(text);
            // Puts the caret after the given text so that typing continues at its end.
            input.setSelection(input.length());
            CommentSendPresenter.this.showEditor(true);
        }
    };

    @Override
    public void doBindView(View view) {
        editor = view.findViewById(R.id.live_comment_editor);
        input = (EditText) view.findViewById(R.id.live_comment_input);
        view.findViewById(R.id.live_comment_button).setOnClickListener(v -> showEditor(true));
        view.findViewById(R.id.live_comment_send).setOnClickListener(v -> {
            String content = input.getText().toString();
            // Logs only when a request was actually issued, not when it succeeded, and logs the
            // untrimmed text.
            if (send(content, false)) {
                LiveCommentUtils.logSendComment(liveContext.liveStreamInfo.getLiveStreamPackage(), CommentSource.INPUT,
                        content, "");
            }
        });
    }

    public void showEditor(boolean show) {
        // Showing the editor adds the interceptor and hiding it removes it, so Back is only taken
        // while the editor is visible.
        editor.setVisibility(show ? View.VISIBLE : View.GONE);
        if (show) {
            input.requestFocus();
            ((GifshowActivity) getActivity()).addBackPressInterceptor(backPressListener);
        } else {
            ((GifshowActivity) getActivity()).removeBackPressInterceptor(backPressListener);
        }
    }

    /** Sends the comment; false when nothing was sent. */
    public boolean send(String content, boolean combo) {
        // Input that is null, empty or whitespace only (for example "  ") and any send while
        // another is in flight are refused silently, before the login and blocking checks, which
        // do show a toast.
        if (sending || content == null || TextUtils.isEmpty(content.trim())) {
            return false;
        }
        if (!QCurrentUser.ME.isLogined()) {
            ToastUtil.showInfo(R.string.live_comment_login_first);
            return false;
        }
        if (liveContext.commentBlocker.isBlocked()) {
            ToastUtil.showInfo(R.string.live_comment_forbidden);
            return false;
        }
        // Set before subscribing, so a second tap during the request already hits the check above.
        sending = true;
        // The trimmed text is sent, and the subscription is kept in the presenter's disposables.
        disposables.add(ResponseMapper.unwrap(LiveApi.get().sendComment(liveContext.liveStreamInfo.mLiveStreamId,
                content.trim(), combo))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    sending = false;
                    // a sent comment is the viewer's interaction with the room (its share guide and highlight hear it)
                    EventBus.getDefault().post(new InteractionEvent(1));
                    // A combo send leaves the editor and its text untouched; only a typed send
                    // clears the input and closes the editor.
                    if (!combo) {
                        input.setText("");
                        showEditor(false);
                    }
                }, error -> {
                    sending = false;
                    // On failure the editor stays open with its text, and the toast shows the
                    // exception's message.
                    ToastUtil.Builder builder = ToastUtil.newBuilder();
                    builder.textOnly = true;
                    builder.text = error.getMessage();
                    ToastUtil.show(builder);
                }));
        // True means a request was started, not that the server accepted the comment.
        return true;
    }

    @Override
    public void onUnbind() {
        // Clears the flag so that a later bind can send again, even if a request never answered.
        sending = false;
        ((GifshowActivity) getActivity()).removeBackPressInterceptor(backPressListener);
    }

    @Override
    public Object getObjectByTag(String tag) {
        // Each call to "injector" builds a new injector; "provider" gets a new FieldAccessor; any
        // other tag gets null.
        if (tag.equals("injector")) {
            return new CommentSendPresenterInjector();
        }
        return tag.equals("provider") ? new FieldAccessor() : null;
    }

    @Override
    public Map<Class, Object> getObjectsByTag(String tag) {
        return new HashMap<>();
    }
}

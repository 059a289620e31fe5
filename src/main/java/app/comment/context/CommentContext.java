package app.comment.context;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.kuaishou.android.model.mix.QComment;
import com.smile.gifmaker.R;
import com.yxcorp.gifshow.comment.CommentConfig;
import com.yxcorp.gifshow.comment.CommentParams;
import com.yxcorp.gifshow.comment.log.CommentLogger;
import com.yxcorp.gifshow.comment.pagelist.CommentPageList;
import com.yxcorp.gifshow.detailbase.PhotoDetailParam;
import com.yxcorp.gifshow.detailbase.PhotoDetailParam.SlidePlan;
import com.yxcorp.gifshow.entity.QPhoto;
import com.yxcorp.gifshow.retrofit.RetrofitInitModule;
import com.yxcorp.gifshow.retrofit.service.KwaiApiService;

import org.greenrobot.eventbus.EventBus;
import org.parceler.Parcels;

import app.comment.adapter.CommentAdapter;
import app.comment.event.CommentCanceledEvent;
import app.comment.view.CommentListController;
import app.detail.page.hint.CommentHintUtils;
import app.detail.touch.CommentEvent;
import app.network.ResponseMapper;
import app.page.RecyclerPageAdapter;
import app.page.tab.RecyclerFragment;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.subjects.PublishSubject;
import j.a.a.paging.PagedList;
import net.jaldazo.ThreadPools;
import app.main.core.detail.page.comments.publish.CommentPublisher;
import app.feature.detail.page.comment.CommentListFragment;

/**
 * A photo's comments: the list, page by page, and the box a comment is written in and sent from.
 * A sent comment goes to the server and shows first in the list; each step is posted as a
 * CommentEvent (SEND, then ADD or ADD_FAIL) for the photo's page. The photo comes from the
 * arguments ("PHOTO": the page's PhotoDetailParam) or from the page that makes it.
 */
public class CommentContext extends RecyclerFragment<QComment> implements CommentPublisher, CommentListFragment {
    public QPhoto photo;
    @Nullable
    public PhotoDetailParam detailParam;
    /** The page's comment list, if it shares one; else the fragment makes its own. */
    @Nullable
    public CommentPageList commentList;
    public final CommentListController commentListController = new CommentListController(this);
    public final PanelController panelController = new PanelController();
    @Nullable
    public Fragment hostFragment;
    @Nullable
    public SlidePlan slidePlan;
    public CommentLogger logger;
    public CommentLogger commentLogger;
    /** The comment box (or null before the view exists), and the draft written in it. */
    @Nullable
    public View inputView;
    public String text = "";
    /** The comment the box answers: the last one tapped in the list (CommentReplyPresenter); null sends a new comment. */
    @Nullable
    public QComment replyComment;
    @Nullable
    public Disposable sending;
    private final CompositeDisposable sendings = new CompositeDisposable();

    /** What the panel around the comments tells it: collapse requests. */
    public static class PanelController {
        public final PublishSubject<Object> collapseSubject = PublishSubject.create();
    }

    public CommentContext() {
    }

    public CommentContext(Activity activity, QPhoto photo, @Nullable Fragment hostFragment, @Nullable SlidePlan slidePlan) {
        this.hostFragment = hostFragment;
        this.slidePlan = slidePlan;
        setPhoto(photo);
    }

    /** A comment page's arguments: the photo, the comment to open on and what the page offers. */
    public static Bundle createArguments(QPhoto photo, CommentParams params, CommentConfig config) {
        Bundle arguments = new Bundle();
        arguments.putParcelable("COMMENT_PHOTO", Parcels.wrap(photo));
        arguments.putSerializable("COMMENT_PARAMS", params);
        arguments.putSerializable("COMMENT_CONFIG", config);
        return arguments;
    }

    public void setPhoto(QPhoto photo) {
        this.photo = photo;
        this.logger = new CommentLogger(photo);
        this.commentLogger = logger;
    }

    public CommentLogger getLogger() {
        return logger;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.comment_list_fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (photo == null && getArguments() != null && getArguments().getParcelable("PHOTO") != null) {
            detailParam = (PhotoDetailParam) Parcels.unwrap(getArguments().getParcelable("PHOTO"));
            setPhoto(detailParam.mPhoto);
        } else if (photo == null && getArguments() != null && getArguments().getParcelable("COMMENT_PHOTO") != null) {
            setPhoto((QPhoto) Parcels.unwrap(getArguments().getParcelable("COMMENT_PHOTO")));
        }
    }

    @Override
    public PagedList<?, QComment> onCreatePageList() {
        if (commentList == null) {
            commentList = new CommentPageList(photo, null);
        }
        return commentList;
    }

    @Override
    public RecyclerPageAdapter<QComment> onCreateAdapter() {
        return new CommentAdapter();
    }

    @Override
    public RecyclerPageAdapter<?> getListAdapter() {
        return adapter;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // The box's own send comes first: the page's presenters, bound next, may take it over.
        inputView = view.findViewById(R.id.editor);
        if (inputView instanceof TextView) {
            ((TextView) inputView).setText(text);
        }
        View send = view.findViewById(R.id.editor_send_btn);
        if (send != null) {
            send.setOnClickListener(v -> sendComment(getText(), replyComment));
        }
        super.onViewCreated(view, savedInstanceState);
    }

    /** A shared list is loaded by its page; the fragment only asks for its first page. */
    @Override
    public void refresh() {
        if (commentList != null && !commentList.isEmpty()) {
            return;
        }
        commentListController.prepare();
    }

    /** The draft: what the comment box holds. */
    public String getText() {
        if (inputView instanceof TextView) {
            text = ((TextView) inputView).getText().toString();
        }
        return text;
    }

    public void setText(CharSequence text) {
        this.text = text == null ? "" : text.toString();
        if (inputView instanceof TextView) {
            ((TextView) inputView).setText(this.text);
        }
    }

    /** Opens the comment box with the text in it, ready to write. */
    public void openEditor(String text, @Nullable Object hint, int maxLength, @Nullable Object listener) {
        setText(text);
        if (inputView != null) {
            inputView.requestFocus();
        }
    }

    /**
     * Sends the text as a comment on the photo (an answer to replyTo, if given). Empty text sends
     * nothing.
     */
    public void sendComment(String content, @Nullable QComment replyTo) {
        sendComment(content, replyTo, false);
    }

    /** quick: sent from the page's quick comment card; the SEND event's comment says so. */
    public void sendComment(String content, @Nullable QComment replyTo, boolean quick) {
        if (TextUtils.isEmpty(content) || photo == null || getActivity() == null) {
            return;
        }
        int activityHash = getActivity().hashCode();
        logger.logSendClick();
        QComment pending = new QComment();
        pending.mComment = content;
        pending.mPhotoId = photo.getPhotoId();
        pending.mIsQuickComment = quick;
        EventBus.getDefault().post(new CommentEvent(activityHash, photo, pending, CommentEvent.CommentEventType.SEND));
        sending = ResponseMapper.unwrap(RetrofitInitModule.create(KwaiApiService.class)
                        .addComment(photo.getPhotoId(), content, replyTo != null ? replyTo.getId() : null))
                .observeOn(ThreadPools.trivialScheduler)
                .subscribe(response -> {
                    setText("");
                    if (replyTo != null && replyTo == replyComment) {
                        // the answer is sent: the box writes a new comment again
                        replyComment = null;
                        if (inputView instanceof TextView) {
                            ((TextView) inputView).setHint(CommentHintUtils.getDefaultHint());
                        }
                    }
                    photo.setNumberOfComments(response.mCommentCount);
                    if (commentList != null) {
                        commentList.add(0, response.mComment);
                    }
                    EventBus.getDefault().post(new CommentEvent(activityHash, photo, response.mComment, CommentEvent.CommentEventType.ADD));
                }, error -> EventBus.getDefault().post(new CommentEvent(activityHash, photo, null, CommentEvent.CommentEventType.ADD_FAIL)));
        sendings.add(sending);
    }

    /** A comment written in the page's editor: sent as a new comment on the photo. */
    @Override
    public void publish(String text, String emotionId, String replyToId, boolean isPasted) {
        sendComment(text, null);
    }

    /** The box closed with a draft in it: the page's comment bars and panels take it back. */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (hidden && photo != null && !TextUtils.isEmpty(getText())) {
            EventBus.getDefault().post(new CommentCanceledEvent(photo, getText(), replyComment));
        }
    }

    @Override
    public void onDestroy() {
        if (sending != null) {
            sending.dispose();
        }
        sendings.clear();
        super.onDestroy();
    }
}

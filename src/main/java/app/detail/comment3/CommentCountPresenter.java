/*
 * Keeps a comment-count label in step with the photo's comment count. updateCommentCount draws the
 * label on bind. It redraws when a comment event for an equal photo arrives on the event bus, or
 * when the quick-reply subject emits a non-null comment. A page-list observer and a comment-helper
 * listener, both built around this presenter, are also attached in onBind. Event-bus registration
 * spans onCreate to onDestroy, while the helper listener is removed again in onUnbind.
 */
package app.detail.comment3;

import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.kuaishou.android.model.mix.QComment;
import com.smile.gifshow.annotation.inject.annotation.Inject;
import com.yxcorp.gifshow.comment.pagelist.CommentPageList;
import com.yxcorp.gifshow.entity.QPhoto;
import com.yxcorp.gifshow.model.response.CommentResponse;

import app.post.EventBusHelper;
import app.post.ResourceHelper;
import app.detail.touch.CommentEvent;
import j.a.a.paging.BasePagedList;
import app.comment.CommentHelper;
import base.util.FontUtils;
import app.utility.StringUtils2;
import mvps.Injector;
import mvps.presenter.PresenterManager;
import app.inject.InjectorProvider;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import io.reactivex.subjects.PublishSubject;
import io.reactivex.internal.functions.Functions;

public class CommentCountPresenter extends PresenterManager implements Injector, InjectorProvider {
    @Inject
    public CommentPageList commentPageList;

    @Inject
    public QPhoto photo;

    @Inject("THANOS_COMMENT_QUICK_REPLY_SUCCESS")
    public PublishSubject<QComment> quickReplySubject;

    public TextView commentCountView;

    public CommentResponse commentResponse;

    /**
     * Remembers the page list the observer was last added to, so binding again with the same list
     * does not stack a second observer, while a different injected list gets its own.
     */
    private BasePagedList observedPageList;

    @Inject("COMMENT_HELPER")
    public CommentHelper commentHelper;

    @Override
    public void doBindView(View view) {
        ButterKnife.bind(this, view);
        // updateCommentCount does nothing while this view is still null, so view binding has to
        // happen before onBind for the count to show.
        this.commentCountView = (TextView) view.findViewById(2131297703);
    }

    /**
     * Hands out a new injector only for the tag "injector"; any other tag yields null.
     */
    @Override
    public Object getObjectByTag(String name) {
        if (name.equals("injector")) {
            return new CommentCountInjector();
        }
        return null;
    }

    /**
     * Always returns a one-entry map keyed by this presenter class, holding a new injector for
     * "injector" and null for any other tag.
     */
    @Override
    public Map<Class, Object> getObjectsByTag(String name) {
        Map map = new HashMap();
        if (name.equals("injector")) {
            map.put(CommentCountPresenter.class, new CommentCountInjector());
        } else {
            map.put(CommentCountPresenter.class, null);
        }
        return map;
    }

    @Override
    public void onBind() {
        this.commentCountView.setTextColor(ResourceHelper.getColor(2131103424));
        BasePagedList list = this.commentPageList;
        // The page-list observer is added once per injected page list.
        if (list != null && list != this.observedPageList) {
            list.addObserver(new CommentPageListener(this));
            this.observedPageList = list;
        }
        // The subscription is kept in disposables, and errors are passed to RxJava's global error
        // handler instead of going unhandled.
        this.disposables.add(this.quickReplySubject.subscribe(new QuickReplyConsumer(this), Functions.ERROR_CONSUMER));
        // Draws the current count straight away instead of waiting for the first event.
        updateCommentCount();
        // Added here and removed in onUnbind, so each bind and unbind pair leaves the helper's
        // listener list as it found it.
        this.commentHelper.listeners.add(this.commentActionListener);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMainThread(CommentEvent event) {
        // Only events for an equal photo are handled, and the event's instance then replaces the
        // injected one, so later reads of numberOfComments use its count.
        if (this.photo.equals(event.photo)) {
            this.photo = event.photo;
            updateCommentCount();
        }
    }

    /**
     * Null emissions are ignored, and a non-null reply only triggers a redraw from the photo's
     * count, not from the comment itself.
     */
    public void onQuickReply(QComment comment) throws Exception {
        if (comment != null) {
            updateCommentCount();
        }
    }

    public void updateCommentCount() {
        TextView textView = this.commentCountView;
        if (textView != null) {
            textView.setVisibility(View.VISIBLE);
            // A count of zero or below shows a fixed string in the default bold typeface at one
            // text size; for example, 0 comments takes this branch and returns early.
            if (this.photo.numberOfComments() <= 0) {
                this.commentCountView.setTypeface(Typeface.DEFAULT_BOLD);
                this.commentCountView.setTextSize(TypedValue.COMPLEX_UNIT_PX, ResourceHelper.getDimension(2131167786));
                this.commentCountView.setText(2131697313);
                return;
            }
            // Positive counts, such as 5, use the bundled alte-din.ttf face, a second text size,
            // and the count as formatted by StringUtils2.formatCount.
            this.commentCountView.setTypeface(FontUtils.getTypeface("alte-din.ttf", getContext()));
            this.commentCountView.setTextSize(TypedValue.COMPLEX_UNIT_PX, ResourceHelper.getDimension(2131167789));
            this.commentCountView.setText(StringUtils2.formatCount(this.photo.numberOfComments()));
        }
    }

    @Override
    public void onCreate() {
        // Registration lasts from onCreate to onDestroy rather than per bind, so a CommentEvent
        // can arrive between unbind and the next bind; the redraw still happens if the view is
        // bound.
        EventBusHelper.register(this);
    }

    @Override
    public void onUnbind() {
        this.commentHelper.listeners.remove(this.commentActionListener);
        // Clears the cached response so it does not outlive this binding.
        this.commentResponse = null;
    }

    @Override
    public void onDestroy() {
        EventBusHelper.unregister(this);
    }

    /**
     * Keeping one field-held instance lets onUnbind remove exactly the listener that onBind added.
     */
    public CommentHelper.CommentActionListener commentActionListener = new CommentCountPresenterListener(this);
}

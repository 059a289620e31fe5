/*
 * Shows a photo's comment count in a text view and keeps it current. After doBindView has found
 * the view, onBind colors the text by whether commenting is allowed, attaches a
 * CommentCountObserver to the comment manager, and draws the count. refreshCommentCount runs again
 * whenever a CommentEvent for the same activity and an equal photo arrives on the event bus, where
 * the presenter stays registered from onCreate until onDestroy.
 */
package app.detail.comment;

import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.smile.gifmaker.R;
import com.smile.gifshow.annotation.inject.annotation.Inject;
import com.yxcorp.gifshow.entity.QPhoto;

import app.comment.list.CommentManager;
import app.detail.touch.CommentEvent;
import app.paging.PageList;
import base.util.FontUtils;
import app.core.utility.StringUtils;
import app.inject.InjectorProvider;
import mvps.Injector;
import mvps.presenter.PresenterManager;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CommentCountPresenter extends PresenterManager implements Injector, InjectorProvider {
    public TextView commentCountView;
    @Inject
    public QPhoto photo;
    @Inject
    public CommentManager commentManager;

    @Override
    public void onBind() {
        // Commentable photos get color_t2 and others get color_t10; this is set once per bind and
        // is not touched by later refreshes.
        this.commentCountView.setTextColor(getResources().getColor(this.photo.isAllowComment() ? R.color.color_t2 : R.color.color_t10));
        // A null comment manager only skips the observer; the count is still drawn below.
        PageList pageList = this.commentManager;
        if (pageList != null) {
            pageList.addObserver(new CommentCountObserver(this));
        }
        refreshCommentCount();
    }

    @Override
    public void onCreate() {
        EventBus.getDefault().register(this);
    }

    /**
     * Does nothing until doBindView has set the view, so calls that come before binding are
     * dropped.
     */
    public void refreshCommentCount() {
        TextView textView = this.commentCountView;
        if (textView != null) {
            textView.setVisibility(View.VISIBLE);
            // Two styles: a count of zero or less, or comments turned off, shows a fixed bold
            // label; for example, a count of 5 on a photo with comments disabled still takes this
            // branch.
            if (this.photo.numberOfComments() <= 0 || !this.photo.isAllowComment()) {
                this.commentCountView.setTypeface(Typeface.DEFAULT_BOLD);
                this.commentCountView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(2131167785));
                this.commentCountView.setText(2131697313);
                return;
            }
            this.commentCountView.setTypeface(FontUtils.loadTypeface("alte-din.ttf", getContext()));
            this.commentCountView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(2131167787));
            // The formatted count is upper-cased as a whole, so any letters it contains show in
            // capitals.
            this.commentCountView.setText(StringUtils.formatCount(this.photo.numberOfComments()).toUpperCase());
        }
    }

    @Override
    public void doBindView(View view) {
        ButterKnife.bind(this, view);
        this.commentCountView = (TextView) view.findViewById(R.id.comment_count_text);
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(CommentEvent commentEvent) {
        // Events for other activities, matched by hash code, or for unequal photos are ignored,
        // and so is any event that arrives while detached with no activity; the injected photo is
        // then replaced by the event's instance so the refresh reads its count.
        if (getActivity() != null && commentEvent.activityHashCode == getActivity().hashCode() && this.photo.equals(commentEvent.photo)) {
            this.photo = commentEvent.photo;
            refreshCommentCount();
        }
    }

    @Override
    public Object getObjectByTag(String str) {
        if (!str.equals("injector")) {
            return null;
        }
        return new CommentCountPresenterInjector();
    }

    @Override
    public Map<Class, Object> getObjectsByTag(String str) {
        // Always returns a one-entry map keyed by this class, with a null value for any tag other
        // than "injector".
        HashMap hashMap = new HashMap();
        if (str.equals("injector")) {
            hashMap.put(CommentCountPresenter.class, new CommentCountPresenterInjector());
        } else {
            hashMap.put(CommentCountPresenter.class, null);
        }
        return hashMap;
    }
}

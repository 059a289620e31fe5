/*
 * Shows a photo's comment count in the detail page's comment-count text. onBind sets the label
 * colour from whether commenting is allowed, attaches a CommentCountObserver to the injected
 * CommentManager when one is present, and draws the initial text. CommentEvent posts redraw it for
 * the same activity and photo; the presenter registers for them on the event bus in onCreate and
 * unregisters in onDestroy. getObjectByTag and getObjectsByTag return the generated injector under
 * the tag "injector".
 */
package app.detail.commentcount;

import com.smile.gifmaker.R;

import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.smile.gifshow.annotation.inject.annotation.Inject;
import com.yxcorp.gifshow.entity.QPhoto;

import app.comment.list.CommentManager;
import app.detail.touch.CommentEvent;
import app.utility.StringUtils2;
import app.base.util.TypefaceUtils;
import app.inject.InjectorProvider;
import mvps.Injector;
import mvps.presenter.PresenterManager;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 详情评论显示视图
 */
public class CommentCountPresenter extends PresenterManager implements Injector, InjectorProvider {

    @Inject
    public QPhoto photo;
    @Inject
    public CommentManager commentListener;
    public TextView commentCountView;

    @Override
    public void doBindView(View rootView) {
        ButterKnife.bind(this, rootView);
        // The view has to be found here, before onBind, because updateCommentCount does nothing
        // while it is null.
        commentCountView = (TextView) rootView.findViewById(R.id.comment_count);
    }

    @Override
    public void onBind() {
        // The colour is chosen once per bind from isAllowComment; later redraws change only the
        // typeface, size and text.
        commentCountView.setTextColor(getResources().getColor(photo.isAllowComment() ? R.color.text_tertiary : R.color.light_text_tertiary));

        if (commentListener != null) {
            // The observer is built around this presenter; this step is skipped when no
            // CommentManager was injected.
            commentListener.addObserver(new CommentCountObserver(this));
        }
        updateCommentCount();
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
    }

    @Override
    public Object getObjectByTag(String s) {
        if (s.equals("injector")) {
            return new CommentCountPresenterInjector();
        }
        return null;
    }

    @Override
    public Map<Class, Object> getObjectsByTag(String tag) {
        HashMap objectsByTag = new HashMap();
        if (tag.equals("injector")) {
            objectsByTag.put(CommentCountPresenter.class, new CommentCountPresenterInjector());
            return objectsByTag;
        }
        // For any other tag the map still holds the class key, mapped to null, so it is never
        // empty.
        objectsByTag.put(CommentCountPresenter.class, null);
        return objectsByTag;
    }

    @Override
    public void onCreate() {
        EventBus.getDefault().register(this);
    }

    public void updateCommentCount() {
        if (this.commentCountView != null) {
            this.commentCountView.setVisibility(View.VISIBLE);
            // Both conditions pick the count style. A photo that has 12 comments and allows
            // commenting shows the formatted, upper-cased count in the bundled font. Zero
            // comments, or commenting turned off, falls through to the bold placeholder string
            // below.
            if (photo.numberOfComments() > 0 && this.photo.isAllowComment()) {
                this.commentCountView.setTypeface(TypefaceUtils.loadTypeface("alte-din.ttf", getContext()));
                this.commentCountView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.comment_count_text_size));
                this.commentCountView.setText(StringUtils2.formatCount(this.photo.numberOfComments()).toUpperCase());
                return;
            }
            this.commentCountView.setTypeface(Typeface.DEFAULT_BOLD);
            this.commentCountView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.comment_text_size));
            this.commentCountView.setText(R.string.photo_comment);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(CommentEvent commentEvent) {
        // The activity hash and photo equality checks drop events from other detail pages and
        // other photos. The event's photo then replaces the field, so updateCommentCount reads the
        // count carried by the event.
        if (getActivity() != null && commentEvent.activityHashCode == getActivity().hashCode() && this.photo.equals(commentEvent.photo)) {
            this.photo = commentEvent.photo;
            updateCommentCount();
        }
    }
}

/*
 * Keeps the comment-count header of a photo's detail page in step with the photo. It registers on
 * the EventBus in onCreate and unregisters in onDestroy, and it recomputes the header on every
 * bind and on every matching CommentEvent. updateCount reads the injected photo, photoMeta and the
 * optional CommentFragment's adapter, then either hides countLayout or writes one of three texts
 * into commentCountText. doBindView must run before onBind or any event, because updateCount
 * writes to the views it looks up.
 */
package j.a.a.detail.comment.editor;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.ButterKnife;

import com.kuaishou.android.model.mix.PhotoMeta;
import com.kwai.framework.model.user.QCurrentUser;
import com.smile.gifshow.annotation.inject.annotation.Inject;
import com.yxcorp.gifshow.entity.QPhoto;

import app.detail.touch.CommentEvent;
import app.detail.helper.FollowButtonHelper;
import app.detail.comment.CommentFragment;
import app.page.list.BaseDownloadAdapter;
import app.page.tab.RecyclerFragment;
import mvps.Injector;
import mvps.presenter.PresenterManager;
import app.inject.InjectorProvider;
import app.utility.StringUtils2;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CommentCountPresenter extends PresenterManager implements Injector, InjectorProvider{
/**
 * Optional: when no fragment is injected, the adapter is treated as absent and its item count as
 * 0.
 */
@Nullable
@Inject
        public CommentFragment holder;
@Inject
public QPhoto photo;
@Inject
public PhotoMeta photoMeta;
/**
 * Hidden by updateCount when comments are allowed but both counts are zero, and shown again on the
 * next update with a nonzero count.
 */
public View countLayout;
@Nullable
public View extraView;
public TextView commentCountText;
public View placeholderView;

@Override
public void onCreate() {
        EventBus.getDefault().register(this);
    }

    @Override
    public void onBind() {
        this.updateCount();
    }

@Override
public void onDestroy() {
        EventBus.getDefault().unregister(this);
    }

/**
 * Events from other activities or for other photos are dropped; the activity is matched by its
 * hashCode.
 */
@Subscribe(threadMode = ThreadMode.MAIN)
public void onEventMainThread(CommentEvent event) {
        if (this.getActivity() != null && event.activityHashCode == this.getActivity().hashCode()) {
            if (this.photo.equals(event.photo)) {
                // The event's instance equals the current photo but replaces it, so the recount
                // reads the event's copy of the photo.
                this.photo = event.photo;
                this.updateCount();
            }

        }
    }

    /**
     * Relies on commentCountText having been measured already; before the first layout pass its
     * measured height is 0.
     */
    public void syncPlaceholderHeight() {
        this.placeholderView.getLayoutParams().height = this.commentCountText.getMeasuredHeight();
        this.placeholderView.requestLayout();
    }
public final void updateCount() {
    RecyclerFragment fragment = this.holder;
        BaseDownloadAdapter adapter;
    if (fragment != null) {
        adapter = fragment.adapter;
    }else{
        adapter=null;
    }
    // The larger of the photo's stored count and the number of loaded adapter items is shown, e.g.
    // 3 stored and 5 loaded items gives 5.
    int commentCount = this.photo.numberOfComments();
    int itemCount;
    if (adapter != null) {
        itemCount = adapter.getItemCount();
    } else {
        itemCount = 0;
    }
    int maxCount = Math.max(commentCount, itemCount);
        this.countLayout.setVisibility(View.VISIBLE);

        // A posted runnable runs on a later pass of the main looper, so it sees the text set below
        // rather than the old one.
        this.commentCountText.post(new CommentCountRefreshTask(this));
        // When comments are disallowed, this text is shown whatever the counts are, and the layout
        // stays visible.
        if (!this.photo.isAllowComment()) {
            this.commentCountText.setText(2131695913);
        } else {
            if (maxCount > 0) {
                int fansTop;
                // The split form applies only to the photo's owner, when the fans-top count is
                // positive and no larger than photoMeta.mCommentCount.
                if (this.photo.getFansTopStyle() != null && this.photo.getFansTopStyle().getFansTopCommentCount() > 0L && StringUtils2.isEquals(QCurrentUser.ME.getId(), this.photo.getUserId()) && this.photoMeta.mCommentCount >= this.photo.getFansTopStyle().getFansTopCommentCount() && this.photo.getFansTopStyle().getFansTopCommentCount() > 0L) {
                    fansTop = 1;
                } else {
                    fansTop = 0;
                }

                if (fansTop != 0) {
                    // the owner sees the count split into regular and fans top comments
                    TextView countText= this.commentCountText;
                    StringBuilder textContent=new StringBuilder();
                    // For example, mCommentCount 12 with a fans-top count of 4 builds "12（8+4） ".
                    // Only the difference goes through formatCount, and this branch ignores
                    // maxCount.
                    textContent.append(new StringBuilder().append(this.photoMeta.mCommentCount).append("（").append(StringUtils2.formatCount(this.photoMeta.mCommentCount - this.photo.getFansTopStyle().getFansTopCommentCount())).append("+").append(this.photo.getFansTopStyle().getFansTopCommentCount()).append("） ").toString());
                    textContent.append(this.getContext().getResources().getString(2131690428));
                    countText.setText(textContent.toString());
                } else {
                    TextView countText = this.commentCountText;
                    countText.setText(this.getContext().getResources().getString(2131695561, new Object[]{Integer.valueOf(maxCount)}));
                }

            } else {
                this.countLayout.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void doBindView(android.view.View view) {
        ButterKnife.bind(this, view);
        this.countLayout = view.findViewById(2131308437);
        this.extraView = view.findViewById(2131306245);
        this.commentCountText = (android.widget.TextView)view.findViewById(2131305087);
        this.placeholderView = view.findViewById(2131308438);
        FollowButtonHelper.setViewEnabled(this.commentCountText, false);
        FollowButtonHelper.setViewEnabled(this.countLayout, false);
    }

    /**
     * tag must be non-null because equals is called on it; a new injector is built on each call.
     */
    @Override
    public java.lang.Object getObjectByTag(java.lang.String tag) {
        if (tag.equals("injector")) {
            return new CommentCountInjector();
        } else {
            return null;
        }
    }

    /**
     * The map always holds one entry keyed by this class, and its value is null for any tag other
     * than "injector".
     */
    @Override
    public java.util.Map<Class, Object> getObjectsByTag(java.lang.String tag) {
        java.util.HashMap objects = new java.util.HashMap();
        if (tag.equals("injector")) {
            objects.put(CommentCountPresenter.class, new CommentCountInjector());
        } else {
            objects.put(CommentCountPresenter.class, null);
        }

        return objects;
    }
}

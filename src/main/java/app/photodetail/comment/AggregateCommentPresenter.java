/*
 * Inflates a bottom comment bar from an injected view stub and keeps its text in step with comment
 * events for the photo currently shown. onBind inflates the stub, then either gives the bottom bar
 * a margin or clears the bar's background. It then registers on the event bus and posts a
 * BindCommentRunnable; onUnbind unregisters. onBind reads bottomBar, which doBindView sets. The
 * two event handlers ignore events for any photo other than the host PhotoDetailActivity's current
 * one: a send clears the text, and a cancel writes the cancelled draft back with spans.
 */
package app.photodetail.comment;

import android.text.SpannableString;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.ViewGroup.MarginLayoutParams;
import android.view.ViewStub;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.smile.gifmaker.R;
import com.smile.gifshow.annotation.inject.annotation.Inject;
import com.smile.gifshow.annotation.inject.annotation.WholeView;
import com.yxcorp.gifshow.detail.PhotoDetailActivity;
import com.yxcorp.gifshow.detailbase.PhotoDetailParam;
import com.yxcorp.gifshow.entity.QPhoto;
import com.yxcorp.gifshow.widget.EmojiTextView;
import com.yxcorp.gifshow.widget.ViewStubInflater2;

import app.post.EventBusHelper;
import app.post.ResourceUtils;
import app.post.text.TextFormatter;
import app.emoji.AtFriendHandler;
import app.detail.helper.FollowButtonHelper;
import app.detail.touch.CommentEvent;
import app.detail.touch.CommentEvent.CommentEventType;
import app.comment.event.CommentCanceledEvent;
import app.base.config.ConfigKey;
import app.utility.StringUtils2;
import app.feed.util.FeedHelper;
import app.singleton.SingletonRegistry;
import mvps.Injector;
import mvps.presenter.PresenterManager;
import app.inject.InjectorProvider;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@WholeView
public class AggregateCommentPresenter extends PresenterManager implements Injector, InjectorProvider {
    /**
     * Read once when the class loads and shared by every instance; used as the bottom bar's margin
     * when the feed needs one.
     */
    public static final int bottomMargin = ResourceUtils.getDimensionPixelSize(2131167095);
    /**
     * Must be injected before onBind, which inflates it at once.
     */
    @Inject("AGGREGATE_BOTTOM_COMMENT_VIEW_STUB")
    public ViewStubInflater2 commentStub;
    public EmojiTextView commentView;
    @Inject
    public PhotoDetailParam detailParam;
    /**
     * Adds at-friend spans to restored draft text in the cancel handler.
     */
    public final AtFriendHandler helper = new AtFriendHandler();
    public ViewStub rootView;
    public View bottomBar;

    @Override
    public void onBind() {
        this.commentStub.inflateListener = CommentStubInflateListener.INSTANCE;
        // The comment view is looked up inside the inflated group, not in the presenter's root
        // view.
        View stubView = this.commentStub.inflate(R.id.aggregate_bottom_comment_vg);
        this.commentView = (EmojiTextView) stubView.findViewById(R.id.photo_comment);
        // The margin is set only when the bar's params are MarginLayoutParams; other param types
        // are left as they are.
        if (FeedHelper.needsBottomMargin()) {
            LayoutParams layoutParams = this.bottomBar.getLayoutParams();
            if (layoutParams instanceof MarginLayoutParams) {
                ((MarginLayoutParams) layoutParams).bottomMargin = bottomMargin;
            }
        } else {
            stubView.setBackground(null);
        }
        // Matched by unregister in onUnbind, so the @Subscribe handlers receive events only
        // between the two calls.
        EventBusHelper.register(this);
        // Posted to the view's queue, so the runnable runs after onBind returns rather than inside
        // it.
        this.commentView.post(new BindCommentRunnable(this));
    }

    @Override
    public void doBindView(View view) {
        ButterKnife.bind(this, view);
        this.bottomBar = view.findViewById(2131297828);
        this.rootView = (ViewStub) view.findViewById(2131296987);
    }

    @Override
    public void onUnbind() {
        EventBusHelper.unregister(this);
    }

    public void openCommentPanel() {
        FollowButtonHelper.updatePhoto(this.detailParam.mPhoto);
    }

    @Override
    public Object getObjectByTag(String str) {
        // str must be non-null. Each "injector" lookup builds a new injector, and any other tag
        // gives null.
        if (str.equals("injector")) {
            return new AggregateCommentInjector();
        }
        return null;
    }

    @Override
    public Map<Class, Object> getObjectsByTag(String str) {
        // The map always has exactly one key, this class; its value is a new injector for
        // "injector" and null otherwise.
        HashMap hashMap = new HashMap();
        if (str.equals("injector")) {
            hashMap.put(AggregateCommentPresenter.class, new AggregateCommentInjector());
        } else {
            hashMap.put(AggregateCommentPresenter.class, null);
        }
        return hashMap;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(CommentEvent commentEvent) {
        QPhoto qPhoto;
        if (getActivity() instanceof PhotoDetailActivity) {
            qPhoto = ((PhotoDetailActivity) getActivity()).getCurrentPhoto();
        } else {
            qPhoto = null;
        }
        if (qPhoto == null || commentEvent.photo == null || !StringUtils2.equals((CharSequence) qPhoto.getPhotoId(), (CharSequence) commentEvent.photo.getPhotoId())) {
            return;
        }
        // Only SEND clears the bar; other event types leave its text.
        if (commentEvent.type == CommentEventType.SEND) {
            this.commentView.setText("");
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(CommentCanceledEvent commentCanceledEvent) {
        QPhoto qPhoto;
        if (getActivity() instanceof PhotoDetailActivity) {
            qPhoto = ((PhotoDetailActivity) getActivity()).getCurrentPhoto();
        } else {
            qPhoto = null;
        }
        if (qPhoto == null || commentCanceledEvent.photo == null || !StringUtils2.equals((CharSequence) qPhoto.getPhotoId(), (CharSequence) commentCanceledEvent.photo.getPhotoId())) {
            return;
        }
        CharSequence formatText = TextFormatter.formatText(commentCanceledEvent.text);
        TextView textView = this.commentView;
        // The view's current text size is captured and passed to ConfigKey.apply along with the
        // spannable.
        float textSize = textView.getTextSize();
        SpannableString spannableString = new SpannableString(formatText);
        // Empty formatted text skips all span work, so the bar is set to empty text.
        if (!StringUtils2.isEmpty(formatText)) {
            this.helper.apply(spannableString);
            // ConfigKey spans are added only while its enabled flag is set, after the at-friend
            // spans.
            if (((ConfigKey) SingletonRegistry.get(ConfigKey.class)).enabled) {
                ((ConfigKey) SingletonRegistry.get(ConfigKey.class)).apply(spannableString, this.commentView, textSize);
            }
        }
        textView.setText(spannableString);
    }
}

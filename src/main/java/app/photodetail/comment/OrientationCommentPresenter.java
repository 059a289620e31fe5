/*
 * Shows the same bottom comment bar as the aggregate presenter, and also reacts to orientation and
 * to a shared slide-profile list. onBind inflates the stub and sets either a margin or a cleared
 * background. It registers on the event bus, adds profileListener to the injected list, posts a
 * BindOrientationRunnable and registers configListener with the activity. Last, it records
 * bottomBar's margin as savedBottomMargin, the baseline that adjustForOrientation works from.
 * onUnbind reverses the three registrations. The comment event handlers apply the same
 * current-photo filter: a send clears the text, and a cancel restores the draft with spans.
 */
package app.photodetail.comment;

import android.content.res.Configuration;
import android.text.SpannableString;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.ViewGroup.MarginLayoutParams;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.smile.gifmaker.R;
import com.smile.gifshow.annotation.inject.annotation.Inject;
import com.smile.gifshow.annotation.inject.annotation.WholeView;
import com.yxcorp.gifshow.activity.GifshowActivity;
import com.yxcorp.gifshow.detail.PhotoDetailActivity;
import com.yxcorp.gifshow.detailbase.PhotoDetailParam;
import com.yxcorp.gifshow.entity.QPhoto;
import com.yxcorp.gifshow.nasa.NasaPlugin;
import com.yxcorp.gifshow.widget.EmojiTextView;
import com.yxcorp.gifshow.widget.ViewStubInflater2;

import app.post.EventBusHelper;
import app.post.ActivityStateUtils;
import app.post.ResourceUtils;
import app.post.text.TextFormatter;
import app.emoji.AtFriendHandler;
import app.slide.profile.SlideProfileListener;
import app.detail.helper.FollowButtonHelper;
import app.detail.touch.CommentEvent;
import app.detail.touch.CommentEvent.CommentEventType;
import app.listeners.ConfigChangeListener;
import app.comment.event.CommentCanceledEvent;
import app.base.config.ConfigKey;
import app.utility.StringUtils2;
import app.availability.PluginManager;
import app.singleton.SingletonRegistry;
import app.feed.util.FeedHelper;
import mvps.presenter.PresenterManager;
import app.inject.InjectorProvider;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@WholeView
public class OrientationCommentPresenter extends PresenterManager implements InjectorProvider {
    /**
     * Read once when the class loads; applied as a margin in onBind and subtracted from the saved
     * margin in landscape.
     */
    public static final int bottomMargin = ResourceUtils.getDimensionPixelSize(2131167095);
    public View bottomBar;
    @Inject("NASA_BOTTOM_COMMENT_VIEW_STUB")
    public ViewStubInflater2 commentStub;
    public EmojiTextView commentText;
    @Inject
    public PhotoDetailParam detailParam;
    public final AtFriendHandler helper = new AtFriendHandler();
    public View inflatedView;
    /**
     * Built around this presenter; registered with the activity in onBind and removed in onUnbind.
     */
    public final ConfigChangeListener configListener = new OrientationChangeListener(this);
    /**
     * Set at the end of onBind; zero makes adjustForOrientation leave the margin untouched.
     */
    public int savedBottomMargin;
    /**
     * This shared list must accept add and remove, since the presenter joins it in onBind and
     * leaves it in onUnbind.
     */
    @Inject("SLIDE_PLAY_GLOBAL_SLIDE_PROFILE_LIST")
    public List<SlideProfileListener> slideProfileList;
    /**
     * A single final instance, so the remove in onUnbind finds the object that onBind added.
     */
    public final SlideProfileListener profileListener = new OrientationProfileListener(this);

    @Override
    public void onBind() {
        this.commentStub.inflateListener = CommentStubInflateListener.INSTANCE;
        this.inflatedView = this.commentStub.inflate(R.id.aggregate_bottom_comment_vg);
        this.commentText = (EmojiTextView) this.inflatedView.findViewById(R.id.photo_comment);
        // The margin is applied only when the feed needs one and the NASA plugin flag is off. If
        // the feed needs a margin but the flag is on, the background is cleared and no margin is
        // set.
        if (!FeedHelper.needsBottomMargin() || PluginManager.get(NasaPlugin.class).enableFeaturedFullScreenAdaptV2()) {
            this.inflatedView.setBackground(null);
        } else {
            LayoutParams layoutParams = this.bottomBar.getLayoutParams();
            if (layoutParams instanceof MarginLayoutParams) {
                ((MarginLayoutParams) layoutParams).bottomMargin = bottomMargin;
            }
        }
        EventBusHelper.register(this);
        this.slideProfileList.add(this.profileListener);
        // Runs on the view's queue after onBind returns.
        this.commentText.post(new BindOrientationRunnable(this));
        ((GifshowActivity) getActivity()).registerConfigChangeListener(this.configListener);
        // Read after the margin may have been set above, so the saved value can equal
        // bottomMargin. For example, with 40 applied, landscape gives 40 - 40 = 0. The cast is
        // unchecked, as is the GifshowActivity cast above.
        this.savedBottomMargin = ((MarginLayoutParams) this.bottomBar.getLayoutParams()).bottomMargin;
    }

    @Override
    public void doBindView(View view) {
        ButterKnife.bind(this, view);
        this.bottomBar = view.findViewById(R.id.bottom_bar);
    }

    @Override
    public void onUnbind() {
        // Undoes the event-bus, list and config-listener registrations made in onBind; the host
        // must still be a GifshowActivity.
        EventBusHelper.unregister(this);
        this.slideProfileList.remove(this.profileListener);
        ((GifshowActivity) getActivity()).unregisterConfigChangeListener(this.configListener);
    }

    public void openCommentPanel() {
        FollowButtonHelper.updatePhoto(this.detailParam.mPhoto);
    }

    /**
     * Needs onBind to have run first, for inflatedView and savedBottomMargin. Nothing changes
     * while ActivityStateUtils reports the activity invalid.
     */
    public void adjustForOrientation(Configuration configuration) {
        int i;
        if (!ActivityStateUtils.isActivityInvalid(getActivity())) {
            // i is 1 in landscape and 0 otherwise.
            if (configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                i = 1;
            } else {
                i = 0;
            }
            // The comment bar is hidden only in landscape.
            this.inflatedView.setVisibility(i != 0 ? View.GONE : View.VISIBLE);
            MarginLayoutParams marginLayoutParams = (MarginLayoutParams) this.bottomBar.getLayoutParams();
            // A zero saved margin is left at zero. Otherwise landscape subtracts bottomMargin from the
            // saved value and portrait restores it. For example, saved 120 px with bottomMargin 40
            // gives 80 in landscape and 120 back in portrait.
            if (this.savedBottomMargin != 0) {
                if (i != 0) {
                    marginLayoutParams.bottomMargin = this.savedBottomMargin - bottomMargin;
                } else {
                    marginLayoutParams.bottomMargin = this.savedBottomMargin;
                }
                // Passing the mutated params back through setLayoutParams makes the view request a
                // new layout with the new margin.
                this.bottomBar.setLayoutParams(marginLayoutParams);
            }
        }
    }

    @Override
    public Object getObjectByTag(String str) {
        // str must be non-null. Each "injector" lookup builds a new injector, and other tags give
        // null.
        if (str.equals("injector")) {
            return new OrientationCommentInjector();
        }
        return null;
    }

    @Override
    public Map<Class, Object> getObjectsByTag(String str) {
        // Exactly one key, this class, maps to a new injector for "injector" and to null
        // otherwise.
        HashMap hashMap = new HashMap();
        if (str.equals("injector")) {
            hashMap.put(OrientationCommentPresenter.class, new OrientationCommentInjector());
        } else {
            hashMap.put(OrientationCommentPresenter.class, null);
        }
        return hashMap;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(CommentEvent commentEvent) {
        if (getActivity() instanceof PhotoDetailActivity) {
            QPhoto currentPhoto = ((PhotoDetailActivity) getActivity()).getCurrentPhoto();
            if (currentPhoto != null && commentEvent.photo != null && StringUtils2.equals((CharSequence) currentPhoto.getPhotoId(), (CharSequence) commentEvent.photo.getPhotoId()) && commentEvent.type == CommentEventType.SEND) {
                this.commentText.setText("");
            }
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
        if (qPhoto != null && commentCanceledEvent.photo != null && StringUtils2.equals((CharSequence) qPhoto.getPhotoId(), (CharSequence) commentCanceledEvent.photo.getPhotoId())) {
            CharSequence formatText = TextFormatter.formatText(commentCanceledEvent.text);
            TextView textView = this.commentText;
            // The view's current text size is handed to ConfigKey.apply along with the spannable.
            float textSize = textView.getTextSize();
            SpannableString spannableString = new SpannableString(formatText);
            // Empty formatted text skips the span steps and just empties the bar.
            if (!StringUtils2.isEmpty(formatText)) {
                this.helper.apply(spannableString);
                if (SingletonRegistry.get(ConfigKey.class).enabled) {
                    SingletonRegistry.get(ConfigKey.class).apply(spannableString, this.commentText, textSize);
                }
            }
            textView.setText(spannableString);
        }
    }
}

/*
 * Manages a view-count label and two punishment labels for the injected photo. State 4 hides the
 * count and shows exactly one punishment label: the clickable `punishLabel` when punish info is
 * enabled and the photo is punished, otherwise `punishedLabel`. Every other state shows the
 * formatted view count and hides both punishment labels. States 0 and 12 may also resize the
 * container when no title is visible. `onBind` applies the constructor's state, and EventBus
 * events for the same photo reapply a state resolved from the position.
 */
package app.feed.photo.label;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.ButterKnife;

import com.kuaishou.android.model.mix.ImageMeta;
import com.kuaishou.android.model.mix.PhotoMeta;
import com.kuaishou.android.model.mix.VisibleLevelInfo;
import com.kwai.framework.model.user.QCurrentUser;
import com.smile.gifshow.annotation.inject.annotation.Inject;
import com.yxcorp.gifshow.entity.QPhoto;
import com.yxcorp.gifshow.events.PhotoEvent;

import app.post.ResourceHelper;
import app.detail.page.hint.CommentHintUtils;
import app.main.core.detail.DetailFeatures;
import app.utility.StringUtils2;
import mvps.Injector;
import mvps.presenter.PresenterManager;
import app.inject.InjectorProvider;
import app.page.tab.BaseFragment;
import app.v2.musicstation.PhotoDetailUtils;

import java.util.HashMap;
import java.util.Map;

import kuaishou.perf.bitmap.BitmapAspect;

import org.aspectj.lang.JoinPoint;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.aspectj.runtime.reflect.Factory;
import org.greenrobot.eventbus.EventBus;

/**
 * As an InjectorProvider, it hands out a WatchedLabelInjector only for the "injector" tag; any
 * other tag gets null, or a map holding null.
 */
public class WatchedLabelPresenter extends PresenterManager implements Injector, InjectorProvider {
    // Join point descriptions of the two getDrawable calls wrapped by BitmapAspect
    public static final JoinPoint.StaticPart watchedDrawableCallA;
    public static final JoinPoint.StaticPart watchedDrawableCallB;
    public View container;
    @Inject("DETAIL_FRAGMENT")
    public BaseFragment detailFragment;
    @Inject
    @Nullable
    public ImageMeta imageMeta;
    @Inject
    public PhotoMeta photoMeta;
    public TextView punishedLabel;
    public TextView punishLabel;
    public final int position;
    @Inject
    public QPhoto photo;
    public final int state;
    public TextView titleLabel;
    public TextView viewCountLabel;

    static {
        // Built once at class load; the two static parts let BitmapAspect identify the two
        // drawable loads in `applyState`.
        Factory factory = new Factory("WatchedLabelPresenter.java", WatchedLabelPresenter.class);
        watchedDrawableCallA = factory.makeSJP("method-call", factory.makeMethodSig("1", "getDrawable", "android.content.res.Resources", "int", "id", "android.content.res.Resources$NotFoundException", "android.graphics.drawable.Drawable"), 108);
        watchedDrawableCallB = factory.makeSJP("method-call", factory.makeMethodSig("1", "getDrawable", "android.content.res.Resources", "int", "id", "android.content.res.Resources$NotFoundException", "android.graphics.drawable.Drawable"), 123);
    }

    public WatchedLabelPresenter(int position, int state) {
        this.position = position;
        this.state = state;
    }

    // Original getDrawable bodies invoked through the aspect closures
    public static final Drawable getDrawableAroundBody0(Resources resources, int id) {
        return resources.getDrawable(id);
    }

    public static final Drawable getDrawableAroundBody1(Resources resources, int id) {
        return resources.getDrawable(id);
    }

    @Override
    public void onBind() {
        applyState(this.state);
    }

    @Override
    public void onCreate() {
        EventBus.getDefault().register(this);
    }

    @Override
    public void doBindView(View view) {
        ButterKnife.bind(this, view);
        this.viewCountLabel = (TextView) view.findViewById(2131305907);
        this.punishedLabel = (TextView) view.findViewById(2131306663);
        this.container = view.findViewById(2131306502);
        this.titleLabel = (TextView) view.findViewById(2131298074);
        this.punishLabel = (TextView) view.findViewById(2131306664);
    }

    /**
     * Example: with i=12 and the title GONE, the count is shown, the container height comes from a
     * dimension resource, and then both punishment labels are hidden. With i=4 on a punished photo
     * and the feature on, setup returns early after `punishLabel`.
     */
    public final void applyState(int i) {
        if (i != 4) {
            this.viewCountLabel.setVisibility(View.VISIBLE);
            int viewCount = this.photoMeta.mViewCount;
            // A non-null `imageMeta` marks the photo as an image, which changes how the count text
            // is formatted.
            boolean isImage = this.imageMeta != null;
            StringUtils2.textEquals((CharSequence) this.photo.getUser().getId(), (CharSequence) QCurrentUser.me().getId());
            this.viewCountLabel.setText(PhotoDetailUtils.formatLikeCountText(getActivity(), isImage, viewCount));
            // "No title" means the title is not visible or its text is empty. Only states 0 and 12
            // then get the fixed height, and no branch here resets the height later.
            if ((this.titleLabel.getVisibility() != View.VISIBLE || StringUtils2.isEmpty(this.titleLabel.getText())) && (i == 0 || i == 12)) {
                ViewGroup.LayoutParams layoutParams = this.container.getLayoutParams();
                layoutParams.height = ResourceHelper.getDimensionPixelSize(2131165670);
                this.container.setLayoutParams(layoutParams);
            }
        } else {
            this.viewCountLabel.setVisibility(View.GONE);
        }
        // If the feature is off or the photo is not punished, control falls through to the plain
        // state-4 branch below.
        if (i == 4 && DetailFeatures.isPunishInfoEnabled()) {
            VisibleLevelInfo visibleLevelInfo = this.photoMeta.mVisibleLevel;
            if (visibleLevelInfo != null && visibleLevelInfo.mIsPunished) {
                // The two punishment labels are kept mutually exclusive; each branch hides the
                // other one before showing its own.
                this.punishedLabel.setVisibility(View.GONE);
                this.punishLabel.setVisibility(View.VISIBLE);
                TextView textView = this.punishLabel;
                Resources resources = getResources();
                JoinPoint joinPoint = Factory.makeJP(watchedDrawableCallA, this, resources, new Integer(2131232076));
                // The drawable is loaded through BitmapAspect with its join point, so the aspect
                // observes the load rather than a direct `getDrawable` call.
                Drawable drawable = (Drawable) BitmapAspect.aspectOf().onBitmapFactoryDecodeMethodCall(new GetDrawableClosureA(new Object[]{this, resources, new Integer(2131232076), joinPoint}).linkClosureAndJoinPoint(4112));
                textView.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
                this.punishLabel.setCompoundDrawablePadding(ResourceHelper.dpToPx(4.0f));
                // A new listener is set each time this branch runs, replacing any earlier one on
                // the same label.
                this.punishLabel.setOnClickListener(new WatchedLabelClickListener(this));
                return;
            }
        }
        // This branch is reached for state 4 when punish info is disabled, or when the visible
        // level is missing or not punished.
        if (i == 4) {
            this.punishLabel.setVisibility(View.GONE);
            this.punishedLabel.setVisibility(View.VISIBLE);
            TextView textView2 = this.punishedLabel;
            Resources resources = getResources();
            JoinPoint joinPoint = Factory.makeJP(watchedDrawableCallB, this, resources, new Integer(2131232052));
            Drawable drawable2 = (Drawable) BitmapAspect.aspectOf().onBitmapFactoryDecodeMethodCall(new GetDrawableClosureB(new Object[]{this, resources, new Integer(2131232052), joinPoint}).linkClosureAndJoinPoint(4112));
            textView2.setCompoundDrawablesWithIntrinsicBounds(drawable2, null, null, null);
            return;
        }
        // This is reached only for states other than 4, which never show a punishment label.
        this.punishedLabel.setVisibility(View.GONE);
        this.punishLabel.setVisibility(View.GONE);
    }

    @Override
    public Object getObjectByTag(String str) {
        if (str.equals("injector")) {
            return new WatchedLabelInjector();
        }
        return null;
    }

    @Override
    public Map<Class, Object> getObjectsByTag(String str) {
        HashMap hashMap = new HashMap();
        if (str.equals("injector")) {
            hashMap.put(WatchedLabelPresenter.class, new WatchedLabelInjector());
        } else {
            hashMap.put(WatchedLabelPresenter.class, null);
        }
        return hashMap;
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(PhotoEvent photoEvent) {
        QPhoto qPhoto = photoEvent.photo;
        // Events for other photos are ignored; matching uses `QPhoto.equals` against the injected
        // photo.
        if (qPhoto == null || !qPhoto.equals(this.photo)) {
            return;
        }
        // The state is recomputed from this presenter's position and the event's photo, replacing
        // the constructor state.
        applyState(CommentHintUtils.resolveState(this.position, qPhoto));
    }
}

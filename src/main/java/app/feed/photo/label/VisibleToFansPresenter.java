/*
 * Shows a visibility label for the injected photo and routes taps on that label. `applyState` maps
 * a state code to a look: codes 5, 6 and 9 show the container with different text and colors, and
 * every other code hides it. When punish info is enabled and the photo's visible level is marked
 * punished, states 5 and 9 also get a left drawable loaded through BitmapAspect. `onBind` applies
 * the constructor's state, and EventBus events for the same photo reapply a state resolved from
 * the position. Taps on the label reach `onMessageGroupClick` through a listener built from this
 * presenter.
 */
package app.feed.photo.label;

import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.ColorInt;

import butterknife.ButterKnife;

import com.kuaishou.android.model.mix.PhotoMeta;
import com.kuaishou.client.log.content.packages.nano.ClientContent;
import com.kuaishou.client.log.event.packages.nano.ClientEvent;
import com.smile.gifshow.annotation.inject.annotation.Inject;
import com.yxcorp.gifshow.entity.QPhoto;
import com.yxcorp.gifshow.events.PhotoEvent;
import com.yxcorp.gifshow.plugin.MessagePlugin;
import com.yxcorp.gifshow.plugin.impl.relation.RelationPlugin;
import com.yxcorp.gifshow.webview.KwaiWebViewActivity;

import app.post.ResourceHelper;
import app.post.GestureDetectorFactory;
import app.main.core.detail.DetailFeatures;
import app.detail.page.hint.CommentHintUtils;
import app.main.core.punish.PunishLogger;
import app.log.ClientLogger;
import app.availability.PluginManager;
import app.utility.StringUtils2;
import app.feed.util.FeedHelper;
import framework.ui.DpUtils;
import mvps.Injector;
import mvps.presenter.PresenterManager;
import app.inject.InjectorProvider;

import java.util.HashMap;
import java.util.Map;

import kuaishou.perf.bitmap.BitmapAspect;

import org.aspectj.lang.JoinPoint;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.aspectj.runtime.reflect.Factory;
import org.greenrobot.eventbus.EventBus;

/**
 * As an InjectorProvider, it hands out a VisibleToFansInjector only for the "injector" tag.
 */
public class VisibleToFansPresenter extends PresenterManager implements Injector, InjectorProvider {

    // Join point descriptions of the two getDrawable calls wrapped by BitmapAspect
    public static final JoinPoint.StaticPart drawableCallA;
    public static final JoinPoint.StaticPart drawableCallB;
    @Inject
    public QPhoto photo;
    @Inject
    public PhotoMeta photoMeta;
    public View container;
    public TextView label;
    public final int position;
    public final int visibilityState;

    static {
        // Built once at class load; each static part describes a `Resources.getDrawable(int)` call
        // site, so BitmapAspect can tell the two drawable loads in `applyState` apart.
        Factory factory = new Factory("VisibleToFansPresenter.java", VisibleToFansPresenter.class);
        drawableCallA = factory.makeSJP("method-call", factory.makeMethodSig("1", "getDrawable", "android.content.res.Resources", "int", "id", "android.content.res.Resources$NotFoundException", "android.graphics.drawable.Drawable"), 91);
        drawableCallB = factory.makeSJP("method-call", factory.makeMethodSig("1", "getDrawable", "android.content.res.Resources", "int", "id", "android.content.res.Resources$NotFoundException", "android.graphics.drawable.Drawable"), 112);
    }

    public VisibleToFansPresenter(int position, int visibilityState) {
        this.visibilityState = visibilityState;
        this.position = position;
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
        applyState(this.visibilityState);
    }

    @Override
    public void onCreate() {
        EventBus.getDefault().register(this);
    }

    /**
     * Reads the single attribute from the current theme, falling back to a color resource when the
     * theme does not define it.
     */
    @ColorInt
    public final int getLabelColor() {
        TypedArray obtainStyledAttributes = getContext().obtainStyledAttributes(new int[]{2130837686});
        int color = obtainStyledAttributes.getColor(0, getResources().getColor(2131103310));
        // Returns the pooled TypedArray; the color was already copied out, so nothing reads the
        // array afterwards.
        obtainStyledAttributes.recycle();
        return color;
    }

    @Override
    public void doBindView(View view) {
        ButterKnife.bind(this, view);
        this.label = (TextView) view.findViewById(2131310646);
        this.container = view.findViewById(2131301347);
        // The listener is attached to a second lookup of the same id as `label`, and only when
        // that view exists, so a layout without it gets no click handling.
        VisibleToFansClickListener clickListener = new VisibleToFansClickListener(this);
        View labelView = view.findViewById(2131310646);
        if (labelView != null) {
            labelView.setOnClickListener(clickListener);
        }
    }

    /**
     * Three branches, checked in order. A public photo with a message group id opens the group
     * member list and logs action 455 with the group id. Otherwise a punished photo opens the rule
     * web page and logs its punish level. Otherwise, only the owner's friends-visible photo opens
     * the friend list and logs action 1832 with a photo package. Every other case does nothing.
     */
    public void onMessageGroupClick(View view) {
        if (this.photo.isPublic() && !StringUtils2.isEmpty((CharSequence) this.photo.getMessageGroupId())) {
            PluginManager.get(MessagePlugin.class).startGroupMemberListActivity(this.photo.getMessageGroupId());
            ClientEvent.ElementPackage elementPackage = new ClientEvent.ElementPackage();
            elementPackage.action = 455;
            elementPackage.name = this.photo.getMessageGroupId();
            elementPackage.type = 1;
            ClientLogger.logEvent(1, elementPackage, null);
        } else if (!DetailFeatures.isPunishInfoEnabled() || this.photoMeta.mVisibleLevel == null || !this.photoMeta.mVisibleLevel.mIsPunished) {
            if (!this.photo.isMine() || !this.photo.isFriendsVisibility()) {
                return;
            }
            PluginManager.get(RelationPlugin.class).startRelationFriendsActivity(this.photo.getUserId(), true);
            ClientEvent.ElementPackage elementPackage = new ClientEvent.ElementPackage();
            elementPackage.action = 1832;
            ClientContent.ContentPackage contentPackage = new ClientContent.ContentPackage();
            // The photo package is built from the photo's entity so the log ties the tap to this
            // photo.
            contentPackage.photoPackage = FeedHelper.buildPhotoPackage(this.photo.mEntity);
            ClientLogger.logEvent(1, elementPackage, contentPackage);
        } else {
            KwaiWebViewActivity.start(getActivity(), "https://app.m.video.example/violation/video/index.html#/rule?type=0&id=1");
            PunishLogger.logRuleClick(this.photoMeta.mVisibleLevel.mPunishLevel);
        }
    }

    /**
     * Example: state 6 shows the container, uses the theme text color and the group text, then
     * logs. State 9 shows it, and the text color depends on ownership unless the photo is
     * punished. Any code other than 5, 6 or 9 only hides the container and leaves the label
     * unchanged.
     */
    public final void applyState(int i) {
        if (i != 5) {
            if (i != 6) {
                if (i != 9) {
                    this.container.setVisibility(View.GONE);
                    return;
                }
                this.container.setVisibility(View.VISIBLE);
                // This is the same three-part punished test as in `onMessageGroupClick`; its
                // negation selects plain coloring.
                if (!DetailFeatures.isPunishInfoEnabled() || this.photoMeta.mVisibleLevel == null || !this.photoMeta.mVisibleLevel.mIsPunished) {
                    if (this.photo.isMine()) {
                        this.label.setTextColor(GestureDetectorFactory.getTextColor(getContext()));
                    } else {
                        this.label.setTextColor(getLabelColor());
                    }
                } else {
                    Resources resources = getResources();
                    // The drawable is fetched through BitmapAspect with a join point, not
                    // directly, so the aspect observes the load. The closure carries the
                    // presenter, resources, id and join point.
                    JoinPoint joinPoint = Factory.makeJP(drawableCallA, this, resources, new Integer(2131232076));
                    this.label.setCompoundDrawablesWithIntrinsicBounds((Drawable) BitmapAspect.aspectOf().onBitmapFactoryDecodeMethodCall(new VisibleToFansClosureA(new Object[]{this, resources, new Integer(2131232076), joinPoint}).linkClosureAndJoinPoint(4112)), null, null, null);
                    this.label.setCompoundDrawablePadding(ResourceHelper.dpToPx(4.0f));
                    this.label.setTextColor(ResourceHelper.getColor(DpUtils.selectColorRes(2131103345, 2131103013)));
                }
                // The text is set after either styling branch, so both punished and plain state 9
                // share the same string.
                this.label.setText(getString(2131695917));
                return;
            }
            this.container.setVisibility(View.VISIBLE);
            this.label.setTextColor(GestureDetectorFactory.getTextColor(getContext()));
            this.label.setText(2131695168);
            ClientEvent.ElementPackage elementPackage = new ClientEvent.ElementPackage();
            elementPackage.action = 455;
            elementPackage.name = this.photo.getMessageGroupId();
            // This logs each time state 6 is applied, including every matching photo event, not
            // just the first bind.
            ClientLogger.logEventWithExtras(6, elementPackage, null, null, null);
            return;
        }
        // State 5 differs from 9 in that plain coloring never depends on ownership.
        this.container.setVisibility(View.VISIBLE);
        if (!DetailFeatures.isPunishInfoEnabled() || this.photoMeta.mVisibleLevel == null || !this.photoMeta.mVisibleLevel.mIsPunished) {
            this.label.setTextColor(getLabelColor());
        } else {
            Resources resources = getResources();
            JoinPoint joinPoint = Factory.makeJP(drawableCallB, this, resources, new Integer(2131232076));
            this.label.setCompoundDrawablesWithIntrinsicBounds((Drawable) BitmapAspect.aspectOf().onBitmapFactoryDecodeMethodCall(new VisibleToFansClosureB(new Object[]{this, resources, new Integer(2131232076), joinPoint}).linkClosureAndJoinPoint(4112)), null, null, null);
            this.label.setCompoundDrawablePadding(ResourceHelper.dpToPx(4.0f));
            this.label.setTextColor(ResourceHelper.getColor(DpUtils.selectColorRes(2131103345, 2131103013)));
        }
        // The text is set by resource id through `TextView.setText(int)`.
        this.label.setText(2131695919);
    }

    @Override
    public Object getObjectByTag(String str) {
        // Any other tag returns null; a null tag throws a NullPointerException from `equals`.
        if (str.equals("injector")) {
            return new VisibleToFansInjector();
        }
        return null;
    }

    @Override
    public Map<Class, Object> getObjectsByTag(String str) {
        // The map always holds exactly one key, this class, whose value is null for any tag other
        // than "injector".
        HashMap hashMap = new HashMap();
        if (str.equals("injector")) {
            hashMap.put(VisibleToFansPresenter.class, new VisibleToFansInjector());
        } else {
            hashMap.put(VisibleToFansPresenter.class, null);
        }
        return hashMap;
    }

    @Override
    public void onDestroy() {
        // Balances the registration in `onCreate`; without it, EventBus would keep this presenter
        // reachable and keep delivering events to it.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(PhotoEvent photoEvent) {
        QPhoto qPhoto = photoEvent.photo;
        if (qPhoto == null || !qPhoto.equals(this.photo)) {
            return;
        }
        // Events for any photo other than the injected one are ignored. The new state comes from this
        // presenter's position and the event's photo.
        applyState(CommentHintUtils.resolveState(this.position, qPhoto));
    }
}

/*
 * Shows a reward bubble on the detail page that invites the viewer to reward the author; it is
 * gated by a stored show count, the last show time and photo flags. onBind checks
 * canShowRewardBubble and only then registers on the EventBus and with the player. The triggers
 * are player info code 10101, a 7000 ms timer for atlas, long or single-image photos, an ItemEvent
 * of type 1 for this photo, or a like of this photo. Every trigger ends in showRewardBubble. It
 * bails out when this activity's window is not topmost, when bubbleShown is set or the photo is
 * already rewarded, when another panel is showing, or when the activity is gone.
 */
package j.a.a.k.b.a.guide;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;

import com.kuaishou.android.model.mix.PhotoMeta;
import com.kwai.framework.player.core.KwaiMediaPlayer;
import com.kwai.video.player.IMediaPlayer;
import com.smile.gifshow.annotation.inject.annotation.Inject;
import com.smile.gifshow.annotation.inject.annotation.WholeView;
import com.yxcorp.gifshow.entity.QPhoto;
import com.yxcorp.gifshow.image.KwaiImageView;
import com.yxcorp.gifshow.widget.EmojiTextView;

import app.post.EventBusHelper;
import app.post.ResourceHelper;
import app.common.core.image.avatar.AvatarSize;
import j.a.a.f8.d6.DialogStyle;
import j.a.a.f8.d6.GuideDialog;
import app.home.permission.ViewInflater;
import app.detail.helper.FollowButtonHelper;
import app.detail.player.PlayerHolder;
import j.a.a.k3.ItemEvent;
import app.ad.log.ExpTagHelper;
import j.a.a.q5.PhotoLikeEvent;
import app.utility.StringUtils2;
import biz.util.FileUtil;
import net.jaldazo.ThreadPools;
import app.config.ConfigCenter;
import j.e0.i.a.g.e.u.a.RewardBubbleConfig;
import app.framework.network.NetworkUtils;
import j.e0.t.c.h.c.ArrowBubbleDrawable;
import j.e0.t.c.l.c.GuidePanel;
import j.e0.t.c.l.c.PanelUtils;
import mvps.presenter.PresenterManager;
import app.prefs2.AppPreferences;
import app.inject.InjectorProvider;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import io.reactivex.Observable;

/**
 * 打赏气泡引导
 */
@WholeView
public class RewardBubblePresenter extends PresenterManager implements InjectorProvider {
    @Inject
    public PlayerHolder playerHolder;

    @Inject
    public QPhoto photo;

    @Inject
    public PhotoMeta photoMeta;

    /**
     * Stored once, so that onUnbind removes the same listener that onBind added.
     */
    public final IMediaPlayer.OnInfoListener playerInfoListener = this::onPlayerInfo;

    public boolean bubbleShown;

    /**
     * Count limit: the stored count must be below the config's mBubbleMaxCount, or below 3 when
     * there is no config, so a count of 3 with no config blocks the bubble. The check also needs
     * ExpTagHelper unrestricted, the photo's own tip flag, no reward yet, and a last show time
     * that isToday rejects.
     */
    public static boolean canShowRewardBubble(QPhoto photo) {
        RewardBubbleConfig bubbleConfig = ConfigCenter.get(RewardBubbleConfig.class);
        boolean allowedInCountLimit = AppPreferences.getRewardTipsShowCount() < (bubbleConfig == null ? 3 : bubbleConfig.mBubbleMaxCount);
        long lastShowTime = AppPreferences.getRewardTipsShowTime();

        return !ExpTagHelper.isRestricted() && photo.enableShowRewardBubbleTip() && !photo.hasRewarded()
                && allowedInCountLimit && !FollowButtonHelper.isToday(lastShowTime);
    }

    @Override
    public void onBind() {
        // An early return skips registration, but onUnbind still runs its unregister and listener
        // removal for this bind.
        if (!canShowRewardBubble(photo))
            return;

        EventBusHelper.register(this);
        this.playerHolder.getPlayer().addOnInfoListener(this.playerInfoListener);
        if (photo.isAtlasPhotos() || photo.isLongPhotos() || photo.isSinglePhoto()) {
            // Only atlas, long and single-image photos get this timer; it is held in disposables
            // and delivers its result on ThreadPools.trivialScheduler.
            disposables.add(Observable.timer(7000L, TimeUnit.MILLISECONDS).observeOn(ThreadPools.trivialScheduler)
                    .subscribe(this::onDelayElapsed));
        }
    }

    @Override
    public void onUnbind() {
        EventBusHelper.unregister(this);
        this.playerHolder.getPlayer().removeOnInfoListener(this.playerInfoListener);
    }

    @SuppressWarnings("unused")
    public View createBubbleView(Activity activity, GuidePanel guidePanel, LayoutInflater inflater,
                                 ViewGroup parent, Bundle savedInstanceState) {
        // Builds the bubble from an avatar, the author name, a bold confirm button whose text
        // depends on isFemale, and a description that falls back to a resource string when
        // mBubbleDes is empty.
        View rootView = ViewInflater.inflate(inflater, 2131494533, parent, false);
        View layoutBg = rootView.findViewById(2131307504);
        KwaiImageView headerImageView = (KwaiImageView) rootView.findViewById(2131300585);
        TextView userNameText = (EmojiTextView) rootView.findViewById(2131309956);
        TextView infoText = (TextView) rootView.findViewById(2131309757);
        TextView confirmBtn = (TextView) rootView.findViewById(2131310154);
        confirmBtn.setOnClickListener(new RewardDetailClickListener(this, guidePanel));

        FileUtil.bindAvatar(headerImageView, photo.getUser(), AvatarSize.SMALL, null, null);
        userNameText.setText(photo.getUserName());
        confirmBtn.getPaint().setFakeBoldText(true);
        if (photo.getUser().isFemale()) {
            confirmBtn.setText(2131696752);
        } else {
            confirmBtn.setText(2131696753);
        }

        // Reads mRewardPhotoInfo.mRewardBubbleInfo through getPhotoMeta(), so those nested objects
        // must be non-null when the view is created.
        infoText.setText(StringUtils2.isEmpty(photo.getPhotoMeta().mRewardPhotoInfo.mRewardBubbleInfo.mBubbleDes) ? ResourceHelper.getString(2131696757) :
                photo.getPhotoMeta().mRewardPhotoInfo.mRewardBubbleInfo.mBubbleDes);

        int radius = ResourceHelper.getDimensionPixelSize(2131165789);
        int marginRight = ResourceHelper.getDimensionPixelSize(2131165734);
        int lineWidth = ResourceHelper.getDimensionPixelSize(2131165808);
        int color = ContextCompat.getColor(activity, 2131099899);
        int lineColor = ContextCompat.getColor(activity, 2131099898);
        // Shadow alpha is 255 when NetworkUtils.isEnabled() returns true, and 0 otherwise.
        int shadowAlpha = NetworkUtils.isEnabled() ? 255 : 0;
        ArrowBubbleDrawable arrowBubbleDrawable = new ArrowBubbleDrawable(1, lineWidth, lineColor, color, shadowAlpha, radius, 0, marginRight);
        layoutBg.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        ViewCompat.setBackground(layoutBg, arrowBubbleDrawable);

        return rootView;
    }

    /**
     * Timer callback; the emitted value is ignored.
     */
    public void onDelayElapsed(Long delay) throws Exception {
        showRewardBubble();
    }

    public boolean onPlayerInfo(IMediaPlayer player, int what, int extra) {
        // Only info code 10101 triggers the bubble; the listener returns false in every case.
        if (what == 10101) {
            showRewardBubble();
        }
        return false;
    }

    public final void showRewardBubble() {
        boolean isNotTop = false;
        try {
            // Reflection on WindowManagerGlobal.mViews, the list of window root views: this
            // activity counts as not on top when the last entry is not its decor view, for example
            // when a dialog window was added after it. Any exception leaves isNotTop false, so the
            // checks below still decide.
            Class wmgClass = Class.forName("android.view.WindowManagerGlobal");
            Object wmgInstance = wmgClass.getMethod("getInstance").invoke(null);
            Field windowListField = wmgClass.getDeclaredField("mViews");
            windowListField.setAccessible(true);
            isNotTop = windowListField.get(wmgInstance) != null && !((ArrayList) windowListField.get(wmgInstance)).isEmpty() &&
                    getActivity().getWindow().getDecorView() != ((ArrayList) windowListField.get(wmgInstance)).get(((ArrayList) windowListField.get(wmgInstance)).size() - 1);
        } catch (Exception ignored) {
        }
        if (isNotTop || bubbleShown || photo.hasRewarded()) {
            return;
        }
        // If another panel is already showing, this bubble is skipped rather than stacked on top
        // of it.
        if (PanelUtils.isAnyPanelShowing()) {
            return;
        }
        Activity activity = getActivity();
        // A null, finishing or destroyed activity ends the attempt before any dialog is built.
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        GuideDialog dialog = new GuideDialog(activity);
        dialog.setType(-1);
        dialog.style = DialogStyle.REWARD_BUBBLE;
        // The builder fields are set after applyStyle, so these values win: 5000 ms auto-dismiss,
        // dismiss on click, on back or on an outside touch, and no background. The view creator
        // captures this activity for createBubbleView.
        dialog.applyStyle();
        ((GuidePanel.Builder) dialog).duration = 5000L;
        ((GuidePanel.Builder) dialog).autoDismiss = true;
        ((GuidePanel.Builder) dialog).dismissOnClick = true;
        ((GuidePanel.Builder) dialog).cancelable = true;
        ((GuidePanel.Builder) dialog).canceledOnTouchOutside = true;
        ((GuidePanel.Builder) dialog).background = null;
        ((GuidePanel.Builder) dialog).viewCreator = (panel, inflater, parent, savedInstanceState) ->
                createBubbleView(activity, panel, inflater, parent, savedInstanceState);
        ((GuidePanel.Builder) dialog).visibilityListener = new RewardClickListener(this);
        ((GuidePanel.Builder) dialog).build().show();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ItemEvent event) {
        // Events for other photos are ignored; type 1 triggers the bubble, and other types do
        // nothing.
        if (!photo.equals(event.photo)) return;
        if (event.type == 1) {
            showRewardBubble();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(PhotoLikeEvent event) {
        // Under the equals contract, a null event photo returns here before isLiked is called;
        // only a like, not an unlike, shows the bubble.
        if (!photo.equals(event.photo)) return;
        if (event.photo.isLiked()) {
            showRewardBubble();
        }
    }

    @Override
    public Object getObjectByTag(String tag) {
        // The tag must be non-null; any tag other than "injector" gives null.
        if (tag.equals("injector")) {
            return new RewardBubbleInjector();
        }

        return null;
    }

    @Override
    public Map<Class, Object> getObjectsByTag(String tag) {
        // Always a one-entry map keyed by this class, holding a new injector only for "injector".
        Map<Class, Object> map = new HashMap<>();

        if (tag.equals("injector")) {
            map.put(RewardBubblePresenter.class, new RewardBubbleInjector());
            return map;
        }

        map.put(RewardBubblePresenter.class, null);
        return map;
    }
}

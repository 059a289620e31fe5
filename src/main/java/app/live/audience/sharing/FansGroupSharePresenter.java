/*
 * Drives a fan-group share panel with a WECHAT and a MOMENTS channel. doBindView looks up the
 * views, and onBind fills the titles and bonus texts from the injected shareInfo, enables both
 * channels, attaches the icon listeners and registers on the event bus. shareToPlatform sends a
 * share request for a channel. Successful red-pack events coming back over the bus are matched to
 * a channel by share tag and passed to onShareSuccess, which greys out that channel, moves the
 * hint animation to the other one, and swaps in the finished title once sharedCount reaches the
 * number of channels. onUnbind resets the count and unregisters.
 */
package app.live.audience.sharing;

import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.ColorInt;

import com.kuaishou.live.core.show.fansgroup.share.fragment.LiveAudienceFansGroupShareItemIconView;
import com.smile.gifshow.annotation.inject.annotation.Inject;
import com.yxcorp.gifshow.activity.GifshowActivity;
import com.yxcorp.plugin.live.widget.LiveMediumTextView;

import app.utility.StringUtils2;
import app.feed.util.FeedHelper;
import app.inject.InjectorProvider;
import app.live.core.client.base.context.LiveContext;
import app.live.model.FansGroupResponse;
import app.live.share.event.RedPackEvent;
import app.live.share.request.ShareObject;
import app.share.builder.ShareRequest;
import app.live.log.tag.biz.LiveLogTag;
import app.post.EventBusHelper;
import app.post.ResourceHelper;
import app.post.ValueConsumer;
import mvps.Injector;
import com.smile.gifmaker.R;
import mvps.presenter.PresenterManager;
import app.share.platform.SharePlatformHelper;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FansGroupSharePresenter extends PresenterManager implements Injector, InjectorProvider {
    @Inject
    public LiveContext liveContext;
    @Inject
    public FansGroupResponse.ShareTask shareInfo;

    /**
     * Number of share successes received since the last unbind; compared with the count of
     * ShareChannel values to decide when every channel is done.
     */
    public int sharedCount;
    public LiveMediumTextView titleView;
    public LiveAudienceFansGroupShareItemIconView wechatShareIcon;
    public TextView wechatLabel;
    public TextView wechatBonusText;
    public LinearLayout wechatHintLayout;
    public TextView wechatFinishText;
    public LiveAudienceFansGroupShareItemIconView momentsShareIcon;
    public TextView momentsLabel;
    public TextView momentsBonusText;
    public LinearLayout momentsHintLayout;
    public TextView momentsFinishText;

    @Override
    public void onBind() {
        // Each text is set only when its shareInfo field is non-null, so a null field keeps
        // whatever the layout already shows.
        ValueConsumer titleBinder = titleView::setText;
        String title = shareInfo.mTitleV2;
        if (title != null) titleBinder.apply(title);

        // Both channels show the same mBonus value, and likewise the same mFinishIconText below.
        ValueConsumer wechatBonusBinder = wechatBonusText::setText;
        String wechatBonus = shareInfo.mBonus;
        if (wechatBonus != null) wechatBonusBinder.apply(wechatBonus);

        ValueConsumer momentsBonusBinder = momentsBonusText::setText;
        String momentsBonus = shareInfo.mBonus;
        if (momentsBonus != null) momentsBonusBinder.apply(momentsBonus);

        ValueConsumer wechatFinishBinder = wechatFinishText::setText;
        String wechatFinish = shareInfo.mFinishIconText;
        if (wechatFinish != null) wechatFinishBinder.apply(wechatFinish);

        ValueConsumer momentsFinishBinder = momentsFinishText::setText;
        String momentsFinish = shareInfo.mFinishIconText;
        if (momentsFinish != null) momentsFinishBinder.apply(momentsFinish);

        // Both channels start enabled on every bind, so the greyed-out state from an earlier bind
        // does not carry over.
        updateShareState(ShareChannel.WECHAT, true);
        updateShareState(ShareChannel.MOMENTS, true);

        wechatShareIcon.getViewTreeObserver().addOnGlobalLayoutListener(new ShareIconLayoutListener(this));
        wechatShareIcon.setOnClickListener(new WechatClickListener(this));
        momentsShareIcon.setOnClickListener(new MomentsClickListener(this));

        // Registering last means no RedPackEvent reaches onShareSuccess before the views have been
        // filled and enabled.
        EventBusHelper.register(this);
    }

    @Override
    public void onUnbind() {
        // Pairs with onBind re-enabling both channels, so a rebind starts with no channel counted
        // as shared.
        sharedCount = 0;
        EventBusHelper.unregister(this);
    }

    /**
     * Maps by the enum's declaration position: ordinal 0 gives "wechat", 1 gives "wechatMoments"
     * and any later ordinal gives null, so reordering ShareChannel changes which key each channel
     * gets. A null key makes shareToPlatform return early and getShareTag return null.
     */
    public final String getPlatformKey(ShareChannel channel) {
        switch (channel.ordinal()) {
            case 0: return "wechat";
            case 1: return "wechatMoments";
            default: return null;
        }
    }

    /**
     * The gradient's end is estimated as character count times text size, not measured width; for
     * example, 5 characters at 40px end it at x=200, and CLAMP repeats the end color past that
     * point. Setting the shader does not redraw the view by itself, hence invalidate.
     */
    public final void applyGradient(TextView textView, @ColorInt int startColor, @ColorInt int endColor) {
        Shader shader = new LinearGradient(0, 0,
                textView.getText().length() * textView.getPaint().getTextSize(), 0,
                startColor, endColor, Shader.TileMode.CLAMP);
        textView.getPaint().setShader(shader);
        textView.invalidate();
    }

    /**
     * Disabled means already shared: the icon stops taking clicks, the label drops to half alpha,
     * the bonus text gets a one-color gradient (both ends equal) and is hidden while the hint
     * layout shows; enabling reverses each step. INVISIBLE keeps both views' space, so swapping
     * them does not shift the row. Any other channel changes nothing.
     */
    public void updateShareState(ShareChannel channel, boolean enabled) {
        if (channel == ShareChannel.WECHAT) {
            if (!enabled) {
                wechatShareIcon.setEnabled(false);
                wechatLabel.setAlpha(0.5f);
                applyGradient(wechatBonusText, ResourceHelper.getColor(R.color.arg_res_0x7f0605d1), ResourceHelper.getColor(R.color.arg_res_0x7f0605d1));
                wechatHintLayout.setVisibility(View.VISIBLE);
                wechatBonusText.setVisibility(View.INVISIBLE);
            } else {
                wechatShareIcon.setEnabled(true);
                wechatLabel.setAlpha(1.0f);
                applyGradient(wechatBonusText, ResourceHelper.getColor(R.color.arg_res_0x7f0605cf), ResourceHelper.getColor(R.color.arg_res_0x7f0605ce));
                wechatHintLayout.setVisibility(View.INVISIBLE);
                wechatBonusText.setVisibility(View.VISIBLE);
            }
        } else if (channel == ShareChannel.MOMENTS) {
            if (!enabled) {
                momentsShareIcon.setEnabled(false);
                momentsLabel.setAlpha(0.5f);
                applyGradient(momentsBonusText, ResourceHelper.getColor(R.color.arg_res_0x7f0605d1), ResourceHelper.getColor(R.color.arg_res_0x7f0605d1));
                momentsHintLayout.setVisibility(View.VISIBLE);
                momentsBonusText.setVisibility(View.INVISIBLE);
            } else {
                momentsShareIcon.setEnabled(true);
                momentsLabel.setAlpha(1.0f);
                applyGradient(momentsBonusText, ResourceHelper.getColor(R.color.arg_res_0x7f0605cf), ResourceHelper.getColor(R.color.arg_res_0x7f0605ce));
                momentsHintLayout.setVisibility(View.INVISIBLE);
                momentsBonusText.setVisibility(View.VISIBLE);
            }
        }
    }

    public void shareToPlatform(ShareChannel channel) {
        String platformKey = getPlatformKey(channel);
        // Returns without sharing when the channel has no platform key or the host activity is not
        // a GifshowActivity.
        if (StringUtils2.isEmpty((CharSequence) platformKey) || !(getActivity() instanceof GifshowActivity)) {
            return;
        }
        ShareRequest shareRequest = new ShareRequest();
        // Each request carries a fresh ShareObject; the RedPackEvent handler accepts only success
        // events whose shareObject is a ShareObject.
        shareRequest.shareObject = new ShareObject();
        shareRequest.platform = platformKey;
        shareRequest.source = "live_fans_group";
        liveContext.shareService.share(shareRequest);
    }

    /**
     * Cancels any running view animation and restores scale 1.0, so an interrupted animation does
     * not leave an icon at a partial scale.
     */
    public void stopIconAnimations() {
        wechatShareIcon.animate().cancel();
        wechatShareIcon.setIconScale(1.0f);
        momentsShareIcon.animate().cancel();
        momentsShareIcon.setIconScale(1.0f);
    }

    /**
     * Builds the tag that incoming RedPackEvents are compared against; null when the channel has
     * no platform key.
     */
    public final String getShareTag(ShareChannel channel) {
        String platformKey = getPlatformKey(channel);
        if (StringUtils2.isEmpty((CharSequence) platformKey)) return null;
        return SharePlatformHelper.getShareTag(true, platformKey);
    }

    /**
     * Animations on both icons are stopped before the other channel's hint plays, so only one icon
     * animates at a time.
     */
    public final void onShareSuccess(ShareChannel channel) {
        FeedHelper.logEvent(LiveLogTag.FANS_GROUP, "receviceShareSuccess", "shareItem", channel.name());
        updateShareState(channel, false);
        stopIconAnimations();
        // the icon of the other channel is animated
        if (channel == ShareChannel.WECHAT) {
            momentsShareIcon.playHintAnimation();
        } else if (channel == ShareChannel.MOMENTS) {
            wechatShareIcon.playHintAnimation();
        }
        // sharedCount counts success events, not distinct channels, so two successes on the same
        // channel also reach the total of 2 and show the finished title. On that final share, the
        // hint animation just started is cancelled again.
        if (++sharedCount >= ShareChannel.values().length) {
            stopIconAnimations();
            ValueConsumer titleBinder = titleView::setText;
            String finishTitle = shareInfo.mFinishTitleV2;
            if (finishTitle != null) titleBinder.apply(finishTitle);
        }
    }

    @Override
    public void doBindView(View view) {
        // onBind dereferences every one of these fields, so they must be bound first; each cast
        // assumes the layout's view type.
        this.titleView = (LiveMediumTextView) view.findViewById(R.id.share_panel_title);
        this.wechatShareIcon = (LiveAudienceFansGroupShareItemIconView) view.findViewById(R.id.share_wechat_button);
        this.wechatLabel = (TextView) view.findViewById(R.id.share_wechat_text);
        this.wechatBonusText = (TextView) view.findViewById(R.id.share_wechat_bonus_text);
        this.wechatHintLayout = (LinearLayout) view.findViewById(R.id.share_wechat_share_hint_layout);
        this.wechatFinishText = (TextView) view.findViewById(R.id.share_wechat_finish_text);
        this.momentsShareIcon = (LiveAudienceFansGroupShareItemIconView) view.findViewById(R.id.share_moments_button);
        this.momentsLabel = (TextView) view.findViewById(R.id.share_moments_text);
        this.momentsBonusText = (TextView) view.findViewById(R.id.share_moments_bonus_text);
        this.momentsHintLayout = (LinearLayout) view.findViewById(R.id.share_moments_share_hint_layout);
        this.momentsFinishText = (TextView) view.findViewById(R.id.share_moments_finish_text);
    }

    @Override
    public Object getObjectByTag(String tag) {
        // Only the "injector" tag is served; every other tag yields null.
        if (tag.equals("injector")) return new FansGroupSharePresenterInjector();
        return null;
    }

    @Override
    public Map<Class, Object> getObjectsByTag(String tag) {
        // A one-entry map keyed by this class, mapped to null for any tag other than "injector".
        HashMap<Class, Object> objectsMap = new HashMap<>();
        if (tag.equals("injector")) objectsMap.put(FansGroupSharePresenter.class, new FansGroupSharePresenterInjector());
        else objectsMap.put(FansGroupSharePresenter.class, null);
        return objectsMap;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(RedPackEvent event) {
        // Events with any other status, or whose share object is not a ShareObject, are ignored.
        if (event.status == RedPackEvent.RedPackEventStatus.SUCCESS && event.shareObject instanceof ShareObject) {
            // MOMENTS is tested before WECHAT; a tag matching neither channel is dropped.
            if (StringUtils2.equals((CharSequence) event.shareTag, (CharSequence) getShareTag(ShareChannel.MOMENTS))) {
                onShareSuccess(ShareChannel.MOMENTS);
            } else if (StringUtils2.equals((CharSequence) event.shareTag, (CharSequence) getShareTag(ShareChannel.WECHAT))) {
                onShareSuccess(ShareChannel.WECHAT);
            }
        }
    }
}

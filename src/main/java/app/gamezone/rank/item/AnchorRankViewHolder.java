/*
 * Binds one row of the anchor ranking from the injected UserInfo and the injected adapter
 * position. onBind styles the rank number and avatar by position and fills in the name,
 * popularity, tag, fans and follow button. When the anchor is live, it starts a ring-and-pulse
 * animation. onBind registers with EventBusHelper and onUnbind unregisters, so FollowEvent updates
 * the follow button only while the row is bound. The running AnimatorSet is kept both in
 * animatorSet and as the root view's tag, and it is cancelled on rebind, unbind and restart, so a
 * recycled row does not keep an old animation running.
 */
package app.gamezone.rank.item;

import com.smile.gifmaker.R;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.kuaishou.gamezone.model.response.GzoneAnchorRankResponse;
import com.smile.gifshow.annotation.inject.annotation.Inject;
import com.yxcorp.gifshow.activity.GifshowActivity;
import com.yxcorp.gifshow.image.KwaiImageView;
import com.yxcorp.gifshow.plugin.impl.profile.ProfilePlugin;
import com.yxcorp.gifshow.widget.EmojiTextView;

import app.post.EventBusHelper;
import app.post.ResourceHelper;
import app.reco.tag.follow.FollowEvent;
import app.base.core.profile.model.launch.ProfileLaunchParam;
import app.helper.CommonHelper;
import app.util.CommonUtils;
import app.availability.PluginManager;

import app.utility.StringUtils2;
import app.live.widget.LiveCoverIconBinder;
import app.feature.social.model.param.ProfileSourceParam;
import mvps.Injector;
import mvps.presenter.PresenterManager;
import app.inject.InjectorProvider;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 热门主播列表Item
 */
public class AnchorRankViewHolder extends PresenterManager implements Injector,InjectorProvider {
    /**
     * Positions 0, 1 and 2 get top-three styling; every other position gets the default styling.
     */
    @Inject("ADAPTER_POSITION")
    public int position;//排名位置
    @Inject
    public GzoneAnchorRankResponse.UserInfo item;//用户信息
    /**
     * Its source value is passed to the profile launch in openUserProfile.
     */
    public final AnchorRankAdapter callback;
    public View rootView;
    //热门主播名次
    public TextView rankView;
    //热门主播头像
    public KwaiImageView avatarView;
    //热门主播名称
    public EmojiTextView nameView;
    //热度值
    public TextView popularityView;
    //标签
    public TextView tagView;
    //粉丝数
    public TextView fansView;
    //关注按钮
    public TextView followView;
    //直播状态Tag
    public View liveBadge;
    //直播状态动画
    public View liveRing;
    //直播标签
    public View liveLabel;
    //主播直播动画
    public AnimatorSet animatorSet;

    public AnchorRankViewHolder(AnchorRankAdapter callback){
        this.callback = callback;
    }

    @Override
    public void onBind() {
        EventBusHelper.register(this);
        // The top three get a bold italic typeface, while other positions go through
        // LiveCoverIconBinder instead.
        if (position <= 2) {
            rankView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD_ITALIC));
        } else {
            LiveCoverIconBinder.bind(rankView,getHostContext());
        }
        CommonHelper.setTextSum(position,1, rankView);
        int rankTextColor;
        switch (position){
            case 0:
                rankTextColor = Color.parseColor("#F8D87F");
                break;
            case 1:
                rankTextColor = Color.parseColor("#99C1C6");
                break;
            case 2:
                rankTextColor = Color.parseColor("#DB947D");
                break;
            // Positions above 2 take their color from resources instead of a fixed parsed color.
            default:
                rankTextColor = getHostContext().getResources().getColor(2131102360);
                break;
        }
        rankView.setTextColor(rankTextColor);

        // Zero means no rank background; only positions 0 to 2 set a resource id.
        int rankBgResId = 0;
        switch (position){
            case 0:
                rankBgResId = 2131235358;
                break;
            case 1:
                rankBgResId = 2131235359;
                break;
            case 2:
                rankBgResId = 2131235357;
                break;
        }
        if (rankBgResId > 0){
            int padding = AnchorRankAdapter.avatarPadding;
            avatarView.setPadding(padding,padding,padding,padding);
            avatarView.setBackgroundResource(rankBgResId);
        }else {
            avatarView.setPadding(0,0,0,0);
            avatarView.setBackgroundResource(0);
        }
        avatarView.bindUrls(item.mHeadUrls);
        nameView.setSingleLine();
        nameView.setText(CommonUtils.formatNameText(StringUtils2.nullToEmpty(item.mUserId),StringUtils2.nullToEmpty(item.mUserName)));
        popularityView.setText(StringUtils2.toDisplayString(item.mPopularityCount)
                + ResourceHelper.getString(2131691654)
        );
        if (!StringUtils2.isEmpty((CharSequence) item.mTag)){
            tagView.setText(item.mTag);
            tagView.setVisibility(View.VISIBLE);
        }else {
            tagView.setVisibility(View.GONE);
        }
        fansView.setText(StringUtils2.toDisplayString(item.mFansCount)
                + ResourceHelper.getString(2131691317));
        updateFollowButton();
        followView.setOnClickListener(new AnchorFollowClickListener(this));
        // This cancels an animation left over from the previous binding before the row is reused
        // for a new item.
        if (animatorSet != null) {
            animatorSet.cancel();
            rootView.setTag(null);
        }
        // The live check in startLiveAnimation reads the item from the avatar's tag, so the tag
        // must be set before the animation starts.
        avatarView.setTag(item);
        liveRing.setTag(item);
        if (item.mLiveStatus) {
            // The extra 4 dp is added on top of any rank padding. For example, a top-three avatar
            // padded p on each side ends at p + 4 dp, and any other avatar ends at 4 dp.
            int padding = ResourceHelper.dpToPx(4.0F);
            avatarView.setPadding(avatarView.getPaddingLeft() + padding, avatarView.getPaddingTop() + padding,
                    avatarView.getPaddingRight() + padding, avatarView.getPaddingBottom() + padding);
            liveBadge.setVisibility(View.VISIBLE);
            liveRing.setVisibility(View.VISIBLE);
            liveLabel.setVisibility(View.VISIBLE);
            // The first ring expansion waits 800 ms before it starts.
            startLiveAnimation(avatarView,liveRing,800);
        } else {
            liveBadge.setVisibility(View.GONE);
            liveRing.setVisibility(View.GONE);
            liveLabel.setVisibility(View.GONE);
        }
        avatarView.setOnClickListener(new AnchorAvatarClickListener(this));
        rootView.setOnClickListener(new AnchorItemClickListener(this));
    }

    @Override
    public void onUnbind() {
        EventBusHelper.unregister(this);
        if (animatorSet != null) {
            animatorSet.cancel();
        }
        rootView.setTag(null);
    }

    public void startLiveAnimation(View avatar, View view, int startDelay) {
        if (animatorSet != null) {
            animatorSet.cancel();
        }
        rootView.setTag(null);
        // The animation is skipped only when the avatar tag is a UserInfo that is not live; a null
        // tag or a tag of another type still animates.
        if (!(avatar.getTag() instanceof GzoneAnchorRankResponse.UserInfo && !((GzoneAnchorRankResponse.UserInfo) avatar.getTag()).mLiveStatus)) {
            animatorSet = new AnimatorSet();
            AnimatorSet expandAnimatorSet1 = createExpandAnimator(view);
            AnimatorSet expandAnimatorSet2 = createExpandAnimator(view);
            expandAnimatorSet1.setStartDelay(startDelay);
            animatorSet.addListener(new AnchorLiveAnimatorListener(this, avatar, view));
            AnimatorSet pulseAnimatorSet1 = createPulseAnimator(avatar);
            AnimatorSet pulseAnimatorSet2 = createPulseAnimator(avatar);
            // The sequence runs two ring expansions, each with fade, then two avatar pulses, and
            // only the first expansion carries startDelay.
            animatorSet.playSequentially(expandAnimatorSet1, expandAnimatorSet2, pulseAnimatorSet1, pulseAnimatorSet2);
            animatorSet.start();
            // The running set is stored on rootView, and onBind, onUnbind and this method clear
            // that tag before replacing or cancelling it.
            rootView.setTag(animatorSet);
        }
    }

    public void openUserProfile() {
        ProfileSourceParam sourceParam = new ProfileSourceParam();
        // The adapter's source travels with the profile launch through ProfileSourceParam.
        sourceParam.source = this.callback.source;
        ProfilePlugin plugin = PluginManager.get(ProfilePlugin.class);
        // This assumes the host activity is a GifshowActivity; any other host would throw
        // ClassCastException.
        GifshowActivity activity = (GifshowActivity) getActivity();
        ProfileLaunchParam launchParam = ProfileLaunchParam.create(item.mUserId);
        launchParam.sourceParam = sourceParam;
        plugin.startUserProfileActivity(activity, launchParam);
    }

    /**
     * 更新关注按钮文案样式
     */
    public final void updateFollowButton(){
        // The selected state mirrors the follow flag, so the button's styling tracks it along with
        // the text.
        if (item.mFollowing) {
            followView.setText(2131691315);
            followView.setSelected(true);
        } else {
            followView.setText(2131691262);
            followView.setSelected(false);
        }
    }

    @Override
    public void doBindView(View rootView) {
        ButterKnife.bind(this, rootView);
        this.rootView = rootView;
        rankView = (TextView) rootView.findViewById(R.id.rank);
        avatarView = (KwaiImageView) rootView.findViewById(R.id.avatar);
        nameView = (EmojiTextView) rootView.findViewById(R.id.name);
        popularityView = (TextView) rootView.findViewById(R.id.popularity);
        tagView = (TextView) rootView.findViewById(R.id.tag);
        fansView = (TextView) rootView.findViewById(R.id.fans);
        followView = (TextView) rootView.findViewById(R.id.follow);
        liveBadge = rootView.findViewById(R.id.live_badge);
        liveRing = rootView.findViewById(R.id.live_ring);
        liveLabel = rootView.findViewById(R.id.live_label);
    }

    public final AnimatorSet createPulseAnimator(View view) {
        AnimatorSet pulseAnimatorSet = new AnimatorSet();
        // Each pulse waits 100 ms and then runs for 200 ms, scaling 1 to 0.75 and back to 1 on
        // both axes.
        pulseAnimatorSet.setDuration(200L);
        pulseAnimatorSet.setStartDelay(100L);
        pulseAnimatorSet.playTogether(ObjectAnimator.ofFloat(view, "scaleX", 1.0F, 0.75F, 1.0F),
                ObjectAnimator.ofFloat(view, "scaleY", 1.0F, 0.75F, 1.0F));
        return pulseAnimatorSet;
    }

    public final AnimatorSet createExpandAnimator(View view) {
        AnimatorSet animatorSet = CommonHelper.createAnimatorSet(600L);
        // The ring grows to 1.4 times its size while fading from opaque to transparent, all at
        // once.
        animatorSet.playTogether(
                ObjectAnimator.ofFloat(view, "scaleX", 1.0F, 1.4F),
                ObjectAnimator.ofFloat(view, "scaleY", 1.0F, 1.4F),
                ObjectAnimator.ofFloat(view, "alpha", 1.0F, 0.0F));
        return animatorSet;
    }

    @Override
    public Object getObjectByTag(String key) {
        // Only the "injector" key yields an injector; any other key yields null.
        return key.equals("injector") ? new AnchorRankViewHolderInjector() : null;
    }

    @Override
    public Map<Class, Object> getObjectsByTag(String key) {
        Map<Class, Object> map = new HashMap<>();
        if (key.equals("injector")) {
            map.put(AnchorRankViewHolder.class, new AnchorRankViewHolderInjector());
        } else {
            map.put(AnchorRankViewHolder.class, null);
        }
        return map;
    }

    //接收关注事件
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(FollowEvent event) {
        // Only the row showing the followed user changes, and writing to item keeps the new state
        // in place after a later rebind.
        if (StringUtils2.isEqual((CharSequence) event.userId, (CharSequence) item.mUserId)) {
            item.mFollowing = event.following;
            updateFollowButton();
        }
    }
}

/*
 * Binds a profile header's fan, following and liked counters, plus a privacy notice panel, to the
 * injected user. onBind subscribes to the load state's status and relation streams. On the owner's
 * own profile, and only when FilterReporter.isActive passes for the fragment, it also registers on
 * the event bus for new-follower notifications. Fan counts come from the user's owner counts
 * combined with two snapshots of the unread new-follower count, currentFans and previousFans,
 * which onLoadStatusChanged and the event handler shift. updatePrivacyState chooses between
 * showing the counters and showing a lock or info notice.
 */
package app.profile.counter;

import android.graphics.Typeface;

import com.smile.gifmaker.R;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;

import com.kwai.framework.model.user.User;
import com.smile.gifshow.annotation.inject.annotation.Inject;
import com.yxcorp.gifshow.notify.NotifyEvent;
import com.yxcorp.gifshow.profile.state.ProfileLoadState;

import app.post.ParamsBuilder;
import app.post.EventBusHelper;
import prettify.FilterReporter;
import app.text.CustomTypefaceSpan;
import app.profile.ProfilePageInfo;
import app.profile.api.FansCountInfo;
import app.profile.model.ProfileCountInfo;
import app.profile.state.ProfileDataSource;
import app.notify.NotifyCategory;
import app.notify.NotifyItem;
import app.log.ClickLogEvent;
import app.page.tab.BaseFragment;
import app.ad.log.ExpTagHelper;
import app.helper.CommonHelper;
import app.singleton.SingletonRegistry;
import app.live.tab.reddot.RedDotManager;
import app.runtime.AppConfig;
import app.common.base.drawable.util.DrawableUtil;
import app.dialog.PopupDialog.Builder;
import app.model.user.UserRelationState;
import app.utility.StringUtils2;
import app.utility.ScreenUtils;
import app.follow.FollowStateChecker;
import mvps.Injector;
import mvps.presenter.PresenterManager;
import app.inject.InjectorProvider;
import app.util.CommonUtils;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import io.reactivex.disposables.Disposable;
import io.reactivex.internal.functions.Functions;

/**
 * Also acts as its own injector provider, returning a new PersonalInfoInjector for the "injector"
 * tag.
 */
public class PersonalInfoPresenter extends PresenterManager implements Injector, InjectorProvider {
    
    @Inject("DIN_FONT_TYPEFACE")
    @Nullable
    public Typeface typeface;
    
    @Inject
    public ProfilePageInfo profileParams;
    
    @Inject
    public User user;
    
    @Inject("FRAGMENT")
    public BaseFragment pageFragment;
    
    @Inject("PROFILE_LOAD_STATE")
    public ProfileLoadState loadState;
    
    public LinearLayout fansContainer;
    public TextView fansLabel;
    public TextView fansCountText;
    
    public View privacyPanel;
    public ImageView privacyIcon;
    public TextView privacyText;
    
    public LinearLayout followingContainer;
    public TextView followingLabel;
    public TextView followingCountText;
    
    public View privacyDivider;
    
    public LinearLayout likedContainer;
    public TextView likedCountText;
    
    /**
     * Set in onBind from FollowStateChecker.isSelf; it makes updatePrivacyState always show the
     * counters and makes refreshOwnerCounts draw fans through setFansCount.
     */
    public boolean isOwner;
    /**
     * currentFans holds the latest unread new-follower count and previousFans the value before the
     * last shift; their difference adjusts user.mOwnerCount.mFan when no fresh counts arrive.
     */
    public int currentFans;
    public int previousFans;
    /**
     * True from onBind until the first setFansCount call, and only that call may clear the unread
     * count.
     */
    public boolean firstLoad;
    
    /**
     * Armed when onBind sees no unread followers or after a non-type-2 new-follower event; a
     * type-2 event that finds it false only arms it.
     */
    public boolean needsFanRefresh = false;
    
    // Banned, cancelled or frozen accounts hide their content entirely.
    public static boolean isAccessRestricted(User user, UserRelationState relationState) {
        // A frozen relation alone makes this true, even for a public profile the viewer follows.
        if (user.isBanned() || user.isAccountCanceled() || relationState.mFrozen) {
            return true;
        }
        return false;
    }

    @Override
    public void doBindView(View root) {
        ButterKnife.bind(this, root);
        
        fansContainer = root.findViewById(R.id.log_bottom_left);
        privacyDivider = root.findViewById(R.id.privacy_special_divider);
        followingContainer = root.findViewById(R.id.log_bottom_right);
        fansCountText = root.findViewById(R.id.fan_count);
        followingCountText = root.findViewById(R.id.follow_count);
        followingLabel = root.findViewById(R.id.follow_user_text);
        fansLabel = root.findViewById(R.id.fan_count_text);
        likedCountText = root.findViewById(R.id.living_like_text);
        likedContainer = root.findViewById(R.id.living_like_container);
        privacyPanel = root.findViewById(R.id.back_container);
        privacyIcon = root.findViewById(R.id.back_img);
        privacyText = root.findViewById(R.id.back_text);
        
        // Three separate listeners, each holding this presenter, go on the liked container, its
        // count text and its label; each view is null-checked so a layout lacking one still binds.
        PersonalInfoClickListener likedListener = new PersonalInfoClickListener(this);
        View likedBtn = root.findViewById(R.id.living_like_container);
        if (likedBtn != null) {
            likedBtn.setOnClickListener(likedListener);
        }
        
        PersonalInfoClickListener likedTextListener = new PersonalInfoClickListener(this);
        View likedText = root.findViewById(R.id.living_like_text);
        if (likedText != null) {
            likedText.setOnClickListener(likedTextListener);
        }
        
        PersonalInfoClickListener likedLabelListener = new PersonalInfoClickListener(this);
        View likedLabel = root.findViewById(R.id.living_like_label);
        if (likedLabel != null) {
            likedLabel.setOnClickListener(likedLabelListener);
        }
    }
    
    @Override
    public void onBind() {
        // Both streams send errors to Functions.emptyConsumer, so a failing stream ends quietly;
        // both disposables join the presenter's disposables.
        Disposable disposable = ((ProfileDataSource) loadState).observeStatus()
                .subscribe(new ProfileStateConsumer(this), Functions.emptyConsumer());
        disposables.add(disposable);
        Disposable disposable2 = loadState.observeRelation()
                .subscribe(new CountsConsumer(this), Functions.emptyConsumer());
        disposables.add(disposable2);
        // onUnbind unregisters unconditionally, even when this branch never registered.
        isOwner = FollowStateChecker.isSelf(user);
        if (isOwner) {
            if (FilterReporter.isActive(pageFragment)) {
                EventBusHelper.register(this);
            }
        }
        firstLoad = true;
        // With no unread followers at bind time, the first type-2 event redraws the fans count at
        // once instead of only arming the flag.
        if (ExpTagHelper.getUnreadCount() == 0) {
            needsFanRefresh = true;
        }
    }
    
    @Override
    public void onUnbind() {
        EventBusHelper.unregister(this);
    }
    
    public void onLoadStatusChanged(ProfileLoadState.Status status) throws Exception {
        // Only state 1 shifts the snapshots; other states leave both fan fields untouched.
        if (status.state == 1) {
            previousFans = currentFans;
            currentFans = ExpTagHelper.getUnreadCount();
        }
    }
    
    public void onCountsUpdated(ProfileCountInfo countInfo) throws Exception {
        if (countInfo != null) {
            int fans = countInfo.mFansCount;
            int following = countInfo.mFollowingCount;
            setFansCount(fans);
            setFollowingCount(following);
        } else {
            // Without fresh counts the cached fan total is corrected by the unread delta, e.g.
            // mFan 100, currentFans 5, previousFans 2 gives 103.
            setFansCount(user.mOwnerCount.mFan + currentFans - previousFans);
        }
    }
    
    public final void updatePrivacyState(UserRelationState relationState) {
        boolean hide;
        // The profile is visible to this viewer when it is public or followed, and neither side
        // has blocked the other.
        if ((!user.isPrivate() || relationState.isFollowing)
                && !relationState.mIsBlockedByOwner
                && !relationState.isBlocked) {
            hide = false;
        } else {
            hide = true;
        }
        
        // && binds tighter than ||, so the owner always takes this branch, even when restricted or
        // private.
        if (!hide && !isAccessRestricted(user, relationState) || isOwner) {
            ScreenUtils.setVisibility(View.VISIBLE, privacyDivider);
            ScreenUtils.setVisibility(View.GONE, privacyPanel);
            refreshOwnerCounts();
            return;
        }
        
        // Restricted accounts hide the divider and skip the count refresh, while merely private or
        // blocked profiles still show their counts above the notice.
        if (isAccessRestricted(user, relationState)) {
            ScreenUtils.setVisibility(View.GONE, privacyDivider);
        } else {
            ScreenUtils.setVisibility(View.VISIBLE, privacyDivider);
            refreshOwnerCounts();
        }
        
        ScreenUtils.setVisibility(View.VISIBLE, privacyPanel);
        
        int privacyIconRes;
        if (isAccessRestricted(user, relationState)) {
            privacyIconRes = R.drawable.profile_videoplay_locker1;
        } else {
            privacyIconRes = R.drawable.profile_dialog_about_ic;
        }
        privacyIcon.setImageResource(privacyIconRes);
        
        // This point is reached only for a non-owner whose profile is hidden or restricted, and
        // each such case matches one branch below, so -1 never reaches setText. The order sets
        // priority: banned, frozen, cancelled, private, blocked, blocked by owner.
        int privacyTextRes = -1;
        if (user.isBanned()) {
            privacyTextRes = R.string.msg_account_banned;
        } else if (relationState.mFrozen) {
            privacyTextRes = R.string.profile_protect_frozen;
        } else if (user.isAccountCanceled()) {
            privacyTextRes = R.string.msg_account_cancelled;
        } else if (user.isPrivate() && !relationState.isFollowing) {
            privacyTextRes = R.string.profile_private_tip;
        } else if (relationState.isBlocked) {
            privacyTextRes = R.string.profile_blocked_tip;
        } else if (relationState.mIsBlockedByOwner) {
            privacyTextRes = R.string.report_result_toast;
        }
        
        privacyText.setText(privacyTextRes);
    }
    
    public void onCountsError(Throwable error) throws Exception {
        // Same fallback as onCountsUpdated with null counts: cached fans plus currentFans minus
        // previousFans.
        setFansCount(user.mOwnerCount.mFan + currentFans - previousFans);
    }
    
    public final void refreshOwnerCounts() {
        int fans = this.user.mOwnerCount.mFan;
        // -1 marks an unknown count, and the view is then left as it was.
        if (fans != -1) {
            // The owner goes through setFansCount and gets the "+N" suffix; visitors get a plain
            // count clamped at zero, e.g. -3 shows 0.
            if (isOwner) {
                setFansCount(fans);
            } else {
                int displayFans = fans;
                if (fans < 1) displayFans = 0;
                fansContainer.setContentDescription(displayFans + getString(R.string.desc_fan_count));
                fansCountText.setTypeface(typeface);
                fansCountText.setText(StringUtils2.formatCount(displayFans));
                fansLabel.setText(getString(R.string.desc_fan_count));
            }
        }
        
        int follow = this.user.mOwnerCount.mFollow;
        if (follow != -1) {
            setFollowingCount(follow);
        }
        
        int likedByOthers = this.user.mOwnerCount.mLikedByOthers;
        StringBuilder sb = new StringBuilder();
        String displayLiked;
        // An unknown liked count shows as "0" rather than being formatted.
        if (likedByOthers == -1) {
            displayLiked = "0";
        } else {
            displayLiked = StringUtils2.formatCount(likedByOthers);
        }
        sb.append(displayLiked);
        likedCountText.setTypeface(typeface);
        likedCountText.setText(sb.toString());
    }
    
    // Shows the older fans count, followed by a highlighted "+N" for new followers.
    public final void setFansCount(int fans) {
        // The accessibility description uses the value before clamping, so a negative count
        // appears there as given.
        fansContainer.setContentDescription(fans + getContext().getString(R.string.desc_fan_count));
        
        int before = currentFans;
        SpannableStringBuilder builder = new SpannableStringBuilder();
        SpannableString empty = new SpannableString("");
        
        if (fans < 1) fans = 0;
        
        int diff = fans - before;
        // The base number is the total minus the unread part, never below zero: fans 105 with
        // currentFans 5 shows "100+5", fans 3 with currentFans 5 shows "0+5".
        long counted = diff >= 0 ? diff : 0;
        builder.append(StringUtils2.formatCount(counted));
        
        if (before > 0) {
            StringBuilder beforeSb = CommonHelper.newBuilder("+");
            beforeSb.append(StringUtils2.formatCount(before));
            empty = new SpannableString(beforeSb.toString());
            // 33 is Spanned.SPAN_EXCLUSIVE_EXCLUSIVE; all three spans cover the whole "+N" text,
            // and the true flag makes the size 12 dip.
            empty.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.profile_owner_count_add)), 0, empty.length(), 33);
            empty.setSpan(new AbsoluteSizeSpan(12, true), 0, empty.length(), 33);
            empty.setSpan(new CustomTypefaceSpan("", typeface), 0, empty.length(), 33);
        }
        
        fansCountText.setTypeface(typeface);
        fansCountText.setText(new SpannableStringBuilder(builder).append(empty));
        fansLabel.setText(getString(R.string.desc_fan_count));
        
        // The unread count is cleared only on the first draw while the fragment is attached and
        // red dot 3 is hidden; firstLoad is reset afterwards whether or not clearing happened.
        if (((Fragment) pageFragment).isAdded() && firstLoad) {
            if (!SingletonRegistry.get(RedDotManager.class).isRedDotVisible(3)) {
                ExpTagHelper.clearUnread();
            }
        }
        firstLoad = false;
    }
    
    public final void setFollowingCount(int following) {
        followingContainer.setContentDescription(following + getContext().getString(R.string.desc_following_count));
        followingCountText.setTypeface(typeface);
        StringBuilder sb = new StringBuilder();
        String displayFollowing;
        // The description keeps -1 as given, while the text shows "0".
        if (following == -1) {
            displayFollowing = "0";
        } else {
            displayFollowing = StringUtils2.formatCount(following);
        }
        sb.append(displayFollowing);
        followingCountText.setText(sb.toString());
    }
    
    @Override
    public Object getObjectByTag(String tag) {
        // A null tag throws NullPointerException here, and each matching call builds a new
        // injector.
        if (tag.equals("injector")) {
            return new PersonalInfoInjector();
        }
        return null;
    }
    
    @Override
    public Map<Class, Object> getObjectsByTag(String tag) {
        Map<Class, Object> map = new HashMap<>();
        if (tag.equals("injector")) {
            map.put(PersonalInfoPresenter.class, new PersonalInfoInjector());
        } else {
            // Other tags still get the class key, mapped to null.
            map.put(PersonalInfoPresenter.class, null);
        }
        return map;
    }
    
    public final void showLikedDialog(View view) {
        // Taps on another user's profile do nothing.
        if (FollowStateChecker.isSelf(user)) {
            ClickLogEvent logEvent = new ClickLogEvent("2553394", "LIKED_BUTTON");
            logEvent.moduleName = "PERSONAL_INFO_FUNC";
            
            ParamsBuilder builder = new ParamsBuilder();
            int likedByOthers = user.mOwnerCount.mLikedByOthers;
            // The raw count is logged, including -1 when it is unknown.
            builder.map.put("liked_cnt", likedByOthers);
            logEvent.params = builder.build();
            logEvent.send();
            
            Drawable drawable = DrawableUtil.tint(getContext(), R.drawable.live_profile_history_empty, R.color.af_day_night);
            
            Builder dialogBuilder = new Builder(getActivity());
            CommonUtils.applyStyle(dialogBuilder);
            dialogBuilder.closeButtonVisible = false;
            dialogBuilder.imageDrawable = drawable;
            dialogBuilder.message = AppConfig.getApplication().getResources().getString(
                    R.string.liked_notify_empty,
                    new Object[]{
                            user.getDisplayName(),
                            String.valueOf(user.mOwnerCount.mLikedByOthers)
                    });
            dialogBuilder.setPositiveText(R.string.disagree);
            dialogBuilder.show();
        }
    }
    
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(NotifyEvent event) {
        NotifyItem item = event.item;
        if (item == null || item.category != NotifyCategory.NEW_FOLLOWER) {
            return;
        }
        // Type 2 redraws only when the flag is already armed; the first such event after the flag
        // was cleared just arms it.
        if (event.type == 2) {
            if (!needsFanRefresh) {
                needsFanRefresh = true;
            } else {
                // Zeroing currentFans before redrawing drops the "+N" suffix and shows mFan in
                // full.
                previousFans = currentFans;
                currentFans = 0;
                setFansCount(user.mOwnerCount.mFan);
            }
            return;
        }
        // Other event types shift the snapshots to the new unread count and fetch fresh counts
        // asynchronously, with success and failure going to separate consumers.
        needsFanRefresh = true;
        previousFans = currentFans;
        currentFans = ExpTagHelper.getUnreadCount();
        Disposable disposable = CommonHelper.schedule(SingletonRegistry.get(FansCountInfo.class).fetchCounts())
                .subscribe(new NewFollowerConsumer(this), new ErrorConsumer(this));
        disposables.add(disposable);
    }
}

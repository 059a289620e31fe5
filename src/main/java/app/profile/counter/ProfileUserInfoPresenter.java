/*
 * Binds the profile header's user-info views, keeps them in step with the injected user and
 * profile page info, and turns taps into navigation, action sheets and logged events. doBindView
 * finds the views and attaches a listener object to each, and it must run before onFirstBind
 * because onFirstBind uses the bioTextView field that doBindView assigns. onFirstBind subscribes
 * to the load state, logs a show event and registers with the event bus, which onUnbind undoes.
 * refreshUserInfo redraws the name, bio, default-name icon and default-head placeholder. Most tap
 * handlers share one debouncer, and several paths broadcast a user-info-changed notification.
 */
package app.profile.counter;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.ClipboardManager;
import android.text.SpannableString;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.ButterKnife;

import com.kuaishou.client.log.content.packages.nano.ClientContent;
import com.kuaishou.client.log.event.packages.nano.ClientEvent;
import com.kwai.framework.model.user.QCurrentUser;
import com.kwai.framework.model.user.User;
import com.kwai.library.widget.textview.FoldingTextView;
import com.smile.gifshow.annotation.inject.annotation.Inject;
import com.yxcorp.gifshow.activity.GifshowActivity;
import com.yxcorp.gifshow.image.KwaiImageView;
import com.yxcorp.gifshow.plugin.impl.relation.RelationPlugin;
import com.yxcorp.gifshow.profile.activity.UserInfoEditActivity;
import com.yxcorp.gifshow.profile.state.ProfileLoadState;
import com.yxcorp.gifshow.profile.util.ProfileLogger;
import com.yxcorp.gifshow.profile.widget.MaxHeightScrollView;
import com.yxcorp.gifshow.widget.EmojiTextView;

import app.post.ResourceHelper;
import app.post.ParamsBuilder;
import app.post.UserInfoEvents;
import app.post.EventBusHelper;
import prettify.FilterReporter;
import app.widget.ClickDebouncer;
import app.profile.mode.ProfileDisplayMode;
import app.profile.ProfilePageInfo;
import app.profile.event.UserChangeEvent;
import app.log.ClientLogger;
import app.page.tab.BaseFragment;
import app.relation.FollowerRedDotHelper;
import app.availability.PluginManager;
import app.utility.StringUtils2;
import app.utility.ScreenUtils;
import app.model.user.UserRelationState;
import app.widget.sheet.ActionSheet;
import app.helper.CommonHelper;
import mvps.Injector;
import mvps.presenter.PresenterManager;
import app.inject.InjectorProvider;
import app.util.CommonUtils;
import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ProfileUserInfoPresenter extends PresenterManager implements Injector, InjectorProvider {

    /**
     * One debouncer is shared by every guarded click handler, so a tap on one view can hold off a
     * tap on another that follows soon after.
     */
    public final ClickDebouncer clickGuard = new ClickDebouncer(false);

    public KwaiImageView avatarView;
    public TextView titleView;
    public EmojiTextView nameTextView;
    public FoldingTextView bioTextView;
    public MaxHeightScrollView bioScrollView;
    /**
     * May be null because the layout need not contain this view, so refreshUserInfo checks it
     * before use.
     */
    @Nullable public ImageView defaultNameIcon;

    public ViewStub emptyStub;
    /**
     * Stays null until the empty stub is first inflated, and after that holds the inflated view.
     */
    public View defaultHeadView;

    @Inject public User user;
    @Inject("PROFILE_LOAD_STATE") public ProfileLoadState loadState;
    @Inject("FRAGMENT") public BaseFragment hostFragment;
    @Inject public ProfilePageInfo profileContext;

    /**
     * The request code is ignored; the notification and report go out only for RESULT_OK with a
     * non-empty "data_nickname" extra.
     */
    public static void handleNicknameResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            if (!StringUtils2.isEmpty(CommonUtils.getStringExtraSafe(data, "data_nickname"))) {
                UserInfoEvents.notifyEvent(UserInfoEvents.UserInfoEvent.EUserInfoChanged, 1);
                FilterReporter.reportUserInfoChanged();
            }
        }
    }

    /**
     * Both conditions must hold: the result is RESULT_OK and the request code is 258, and then a
     * user-info-changed event with value 1 is sent.
     */
    public static void handleEditResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK && requestCode == 258) {
            UserInfoEvents.notifyEvent(UserInfoEvents.UserInfoEvent.EUserInfoChanged, 1);
        }
    }

    @Override
    public void onFirstBind() {
        // The subscription goes into the shared disposables so its lifetime follows the
        // presenter's.
        Disposable userRelations = loadState.observe().subscribe(new UserInfoConsumer(this), UserInfoErrorConsumer.INSTANCE);
        disposables.add(userRelations);

        boolean isOwner = QCurrentUser.me().isPublicFollow();
        String userId = user.getId();

        ClientEvent.UrlPackage url = new ClientEvent.UrlPackage();
        url.page = 4;
        ClientEvent.ElementPackage element = new ClientEvent.ElementPackage();
        element.action = 31009;
        element.name = "owner";
        // Logs 1 when the current user has public follow and 2 otherwise.
        element.value = isOwner ? 1 : 2;
        ClientContent.ContentPackage content = new ClientContent.ContentPackage();
        ClientContent.UserPackage userPackage = new ClientContent.UserPackage();
        userPackage.identity = StringUtils2.toUidSafe(userId);
        content.userPackage = userPackage;
        ClientEvent.ShowEvent showEvent = new ClientEvent.ShowEvent();
        showEvent.elementPackage = element;
        showEvent.contentPackage = content;
        ClientLogger.logEvent(url, showEvent);

        // Registration here pairs with the unregister in onUnbind, and it is needed for
        // onEventMainThread to receive events.
        EventBusHelper.register(this);

        bioTextView.setTextFoldingListener(new TextFoldingListener(this));
    }

    @Override
    public void onUnbind() {
        EventBusHelper.unregister(this);
    }

    @Override
    public void doBindView(View root) {
        // ButterKnife binds first, and the lookups below then set the fields directly from the
        // same root.
        ButterKnife.bind(this, root);
        titleView = (TextView)root.findViewById(2131299201);
        bioScrollView = (MaxHeightScrollView)root.findViewById(2131310420);
        defaultNameIcon = (ImageView)root.findViewById(2131310396);
        bioTextView = (FoldingTextView)root.findViewById(2131310419);
        avatarView = (KwaiImageView)root.findViewById(2131296745);
        nameTextView = (EmojiTextView)root.findViewById(2131310401);
        emptyStub = (ViewStub)root.findViewById(2131296760);

        // Each listener is attached only when its view exists in this root, so a layout without
        // one of these views is skipped quietly.
        View viewAvatar = root.findViewById(2131296745);
        if (viewAvatar != null) {
            viewAvatar.setOnClickListener(new AvatarClickListener(this));
        }
        View viewDescription = root.findViewById(2131310419);
        if (viewDescription != null) {
            viewDescription.setOnClickListener(new BioClickListener(this));
        }
        View viewFansCount = root.findViewById(2131299193);
        if (viewFansCount != null) {
            viewFansCount.setOnClickListener(new FansClickListener(this));
        }
        View viewLikeCount = root.findViewById(2131299196);
        if (viewLikeCount != null) {
            viewLikeCount.setOnClickListener(new LikeClickListener(this));
        }
        View viewTag = root.findViewById(2131299195);
        if (viewTag != null) {
            viewTag.setOnClickListener(new TagClickListener(this));
        }
        View viewFollowStandalone = root.findViewById(2131299197);
        if (viewFollowStandalone != null) {
            viewFollowStandalone.setOnClickListener(new FollowClickListener(this));
        }
        // The title view gets the follower listener, so tapping it goes to the follower path.
        View viewTitle = root.findViewById(2131299201);
        if (viewTitle != null) {
            viewTitle.setOnClickListener(new FollowerClickListener(this));
        }
        View viewFollowing = root.findViewById(2131299199);
        if (viewFollowing != null) {
            viewFollowing.setOnClickListener(new FollowingClickListener(this));
        }
        View defaultName = root.findViewById(2131310396);
        if (defaultName != null) {
            defaultName.setOnClickListener(new DefaultIconClickListener(this));
        }
        // These locals shadow the fields of the same names and are used only to attach listeners.
        // The fields themselves were set above.
        View nameTextView = root.findViewById(2131310401);
        if (nameTextView != null) {
            nameTextView.setOnClickListener(new OtherClickListener(this));
        }
        // The avatar gets both the click listener set above and this long-click listener.
        View avatarView = root.findViewById(2131296745);
        if (avatarView != null) {
            avatarView.setOnLongClickListener(new BioLongClickListener(this));
        }
    }

    public void onAddFriendClick(View view) {
        // The cast assumes the host activity is a GifshowActivity, and any other activity throws
        // ClassCastException.
        FilterReporter.startAddFriend(profileContext.mUserProfile, (GifshowActivity) getActivity(), AddFriendCallback.INSTANCE);
        ProfileLogger.logClick("profile_add", 1, this.user.getId(), 0, 823);
    }

    @Override
    public Object getObjectByTag(String tag) {
        // A null tag throws here. Each matching call builds a new ProfileInjector, and every other
        // tag returns null.
        if (tag.equals("injector")) {
            return new ProfileInjector();
        }
        return null;
    }

    @Override
    public Map<Class, Object> getObjectsByTag(String tag) {
        // The map always holds exactly one key, this class, and its value is null unless the tag
        // is "injector".
        HashMap hashMap = new HashMap();
        if (tag.equals("injector")) {
            hashMap.put(ProfileUserInfoPresenter.class, new ProfileInjector());
        } else {
            hashMap.put(ProfileUserInfoPresenter.class, null);
        }
        return hashMap;
    }

    /**
     * Head, name and avatar clicks all run the same user action through the shared debouncer.
     */
    public void onHeadClick(View view) {
        clickGuard.guard(view, new UserClickAction(this));
    }

    public void onNameClick(View view) {
        clickGuard.guard(view, new UserClickAction(this));
    }

    public void onAvatarClick(View view) {
        clickGuard.guard(view, new UserClickAction(this));
    }

    /**
     * Fans, like and follow clicks share the profile action, while tag and other clicks share the
     * relation action.
     */
    public void onFansClick(View view) {
        clickGuard.guard(view, new ProfileClickAction(this));
    }

    public void onLikeClick(View view) {
        clickGuard.guard(view, new ProfileClickAction(this));
    }

    public void onFollowClick(View view) {
        clickGuard.guard(view, new ProfileClickAction(this));
    }

    public void onTagClick(View view) {
        clickGuard.guard(view, new RelationClickAction(this));
    }

    public void onOtherClick(View view) {
        clickGuard.guard(view, new RelationClickAction(this));
    }

    /**
     * Opens the sheet with only the copy-ID item and returns true so the long press is consumed.
     */
    public boolean onBioLongClick(View v) {
        showMoreDialog(true, false);
        return true;
    }

    public void onNicknameClick(View view) {
        // The edit-entry click is logged only when confirmNicknameEdit returns true.
        if (FilterReporter.confirmNicknameEdit(profileContext.mUserProfile, (GifshowActivity) getActivity(), NicknameCallback.INSTANCE)) {
            ProfileLogger.logEditEntryClick(this.user.getId(), "nickname", 2);
        }
    }

    public void refreshUserInfo(UserRelationState userRelationState) throws Exception {
        // An empty display name leaves the name view showing whatever text it had before.
        if (!StringUtils2.isEmpty(user.getDisplayName())) {
            nameTextView.setText(user.getDisplayName());
        }
        // The emptiness check uses filterText, but the text that gets shown comes from
        // filterTextWithMode applied to the raw text.
        if (!StringUtils2.isEmpty(FilterReporter.filterText(user.getText()))) {
            int profileMode = ProfileDisplayMode.getMode();
            // When the mode is 3 the max-height call is skipped, so the scroll view keeps its
            // current setting.
            if (profileMode != 3) {
                bioScrollView.setDisableMaxHeight(true);
            }
            bioTextView.setFoldingText(FilterReporter.filterTextWithMode(user.getText(), profileMode, bioTextView), profileMode);
            bioTextView.setHint("");
        } else {
            bioTextView.setText("");
            bioTextView.setHint(2131696359);
        }
        // Any non-empty ban text hides the whole bio area, whether or not a bio exists.
        if (!StringUtils2.isEmpty(this.profileContext.mBanText)) {
            this.bioScrollView.setVisibility(View.GONE);
        } else {
            this.bioScrollView.setVisibility(View.VISIBLE);
        }
        if (defaultNameIcon != null) {
            // The show event is logged on every refresh while the default name is flagged, not
            // only the first time.
            if (this.profileContext.mUserProfile.mIsDefaultName) {
                defaultNameIcon.setVisibility(View.VISIBLE);
                User to = this.user;
                ClientEvent.ElementPackage elementPackage = new ClientEvent.ElementPackage();
                elementPackage.action = 30584;
                ClientContent.ContentPackage contentPackage = new ClientContent.ContentPackage();
                ClientContent.ProfilePackage profilePackage = new ClientContent.ProfilePackage();
                profilePackage.visitedUid = StringUtils2.emptyIfNull(to.getId());
                contentPackage.profilePackage = profilePackage;
                ClientLogger.logEvent(3, elementPackage, contentPackage, null, null);
            } else {
                defaultNameIcon.setVisibility(View.GONE);
            }
        }
        if (this.profileContext.mUserProfile.mIsDefaultHead) {
            // A ViewStub can be inflated only once, so the first refresh inflates it and later
            // refreshes only make the kept view visible again.
            if (this.defaultHeadView == null) {
                this.defaultHeadView = this.emptyStub.inflate();
            } else {
                this.defaultHeadView.setVisibility(View.VISIBLE);
            }
        } else {
            // 8 is View.GONE. The default-head view may still be null here if it was never
            // inflated.
            ScreenUtils.setViewsVisibility(8, this.defaultHeadView);
        }
    }

    public void onMenuClick(DialogInterface dialog, int action) {
        // The action values match the ids given to the items in showMoreDialog, one for copy ID
        // and one for edit.
        if (action == 2131690189) {
            // Any failure in getting the clipboard or setting its text is swallowed, and the
            // buildText call after it is then skipped.
            try {
                ((ClipboardManager) getActivity().getSystemService("clipboard")).setText(this.user.getId());
                CommonUtils.buildText(getString(2131698139));
            } catch (Throwable th) {
            }
        } else if (action == 2131694930) {
            UserInfoEditActivity.start(getActivity(), this.profileContext.mUserProfile);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(UserChangeEvent event) {
        // Runs on the main thread and sends the notification only for events that carry a user.
        if (event.user != null) {
            UserInfoEvents.notifyEvent(UserInfoEvents.UserInfoEvent.EUserInfoChanged, 1);
        }
    }

    /**
     * Opens the relation screen with the "follower_in_group" source, then logs the click with the
     * red-dot count and finally clears the red dot.
     */
    public void onFollowingClick(View v) {
        PluginManager.getPlugin(RelationPlugin.class)
                .startFollowingFriendActivity(getActivity(), "follower_in_group", this.user.getId(), "PROFILE_FOLLOWING");
        getActivity().overridePendingTransition(2130772141, 2130772114);
        String to = this.user.getId();
        ParamsBuilder paramsBuilder = new ParamsBuilder();
        // The count is read before clearRedDot runs at the end of this method.
        int redCount = FollowerRedDotHelper.getRedDotCount();
        paramsBuilder.values.put("red_cnt", Integer.valueOf(redCount));
        ProfileLogger.logClickWithParams("profile_follower", 1, to, 0, 820, paramsBuilder.build());
        UserInfoEvents.notifyEvent(UserInfoEvents.UserInfoEvent.EUserInfoChanged, 1);
        FollowerRedDotHelper.clearRedDot();
    }

    /**
     * Mirrors onFollowingClick but passes "following_in_group" and logs action 821 with the owner
     * flag, and it neither touches the red dot nor sends a notification.
     */
    public void onFollowerClick(View v) {
        PluginManager.getPlugin(RelationPlugin.class)
                .startFollowingFriendActivity(getActivity(), "following_in_group", this.user.getId(), "PROFILE_FOLLOWING");
        getActivity().overridePendingTransition(2130772141, 2130772114);
        User to = this.user;
        boolean isOwner = QCurrentUser.me().isPublicFollow();
        String userId = to.getId();

        ClientEvent.ElementPackage elementPackage = new ClientEvent.ElementPackage();
        elementPackage.action = 821;
        elementPackage.name = "owner";
        // Logs 1 when the current user has public follow and 2 otherwise, the same rule as in
        // onFirstBind.
        elementPackage.value = isOwner ? 1 : 2;
        ClientContent.ContentPackage contentPackage = new ClientContent.ContentPackage();
        ClientContent.ProfilePackage profilePackage = new ClientContent.ProfilePackage();
        profilePackage.visitedUid = StringUtils2.toUidSafe(userId);
        contentPackage.profilePackage = profilePackage;
        ClientLogger.logEvent(1, elementPackage, contentPackage);
    }

    /**
     * Builds the sheet from up to two items; if both flags are false the sheet is shown with no
     * items.
     */
    public final void showMoreDialog(boolean showCopyId, boolean showEdit) {
        ActionSheet actionSheet = new ActionSheet(getActivity());
        if (showCopyId) {
            // The label reads "ID:<id> <copy text>". For example, an id of 12345 gives "ID:12345",
            // which is 8 characters long.
            String id = CommonHelper.newBuilderFromString("ID:").append(user.getId()).toString();
            SpannableString spannableString = new SpannableString(CommonHelper.concatThree(id, " ", ResourceHelper.getString(2131690189)));
            // Styles the copy label that follows the ID text
            spannableString.setSpan(new IdSpan(
                    ResourceHelper.getColor(2131102722),
                    ResourceHelper.getColor(2131102746),
                    ResourceHelper.getDrawable(2131167810),
                    ResourceHelper.dpToPx(2.0f),
                    ResourceHelper.dpToPx(4.0f)
            ), id.length() + 1, spannableString.length(), 17);
            // For that example the span runs from index 9 to the end, skipping the separating
            // space. Flag 17 is SPAN_INCLUSIVE_EXCLUSIVE.
            ActionSheet.ActionSheetItem copyIdItem = new ActionSheet.ActionSheetItem(spannableString, null, -1);
            // The id is set by hand so that a click on this item reports the value onMenuClick
            // checks for copy.
            copyIdItem.id = 2131690189;
            actionSheet.items.add(copyIdItem);
        }
        if (showEdit) {
            ActionSheet.ActionSheetItem editItem = new ActionSheet.ActionSheetItem(2131694930, -1, -1);
            editItem.id = 2131694930;
            actionSheet.items.add(editItem);
        }
        // The listener is attached before show so the first tap is delivered.
        actionSheet.listener = new ActionSheetClickListener(this);
        actionSheet.show();
    }

    /**
     * Only gaining focus has an effect. The bio is then reset to the full filtered text with
     * Integer.MAX_VALUE as the mode argument, and losing focus leaves the text as it is.
     */
    public void onFocusChange(View view, boolean hasFocus) {
        if (hasFocus) {
            this.bioTextView.setFoldingText(FilterReporter.filterText(this.user.getText()), Integer.MAX_VALUE);
        }
    }
}

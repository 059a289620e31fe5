/*
 * Drives a profile's "more" button: it builds an action sheet for the viewed user and runs the
 * action chosen from it. The sheet's content depends on whether the user is followed, whether
 * ExpTagHelper enables messaging, and whether the user is blocked. Every item except the header
 * uses its text resource as its id, and onMenuItemClick dispatches on such ids. Messaging requires
 * login, so openMessage launches login first and onLoginResult retries it once logged in. Between
 * onCreate and onDestroy the presenter listens on the event bus and toggles the favorite flag on
 * each ProfileRefreshEvent.
 */
package app.profile.menu;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;

import butterknife.ButterKnife;

import com.kuaishou.android.report.ReportPlugin;
import com.kuaishou.client.log.content.packages.nano.ClientContent;
import com.kuaishou.client.log.event.packages.nano.ClientEvent;
import com.kwai.framework.model.user.QCurrentUser;
import com.kwai.framework.model.user.User;
import com.smile.gifshow.annotation.inject.annotation.Inject;
import com.yxcorp.gifshow.activity.GifshowActivity;
import com.yxcorp.gifshow.plugin.LoginPlugin;
import com.yxcorp.gifshow.plugin.MessagePlugin;
import com.yxcorp.gifshow.profile.util.ProfileLogger;
import com.yxcorp.gifshow.webview.ReportInfo;

import app.availability.PluginManager;
import app.post.EventBusHelper;
import app.post.ParamsBuilder;
import app.post.ResourceHelper;
import prettify.FilterReporter;
import app.page.tab.BaseFragment;
import app.runtime.AppConfig;
import app.util.CommonUtils;

import app.report.ReportConstants;
import app.profile.ProfileInjectConfig;
import app.profile.ProfilePageInfo;
import app.event.ProfileRefreshEvent;
import app.ad.log.ExpTagHelper;
import app.log.ClientLogger;
import app.utility.StringUtils2;
import app.share.builder.account.ProfileUserActions;
import app.widget.sheet.ActionSheet;
import app.widget.sheet.ActionSheetBuilder;
import mvps.Injector;
import mvps.presenter.PresenterManager;
import app.inject.InjectorProvider;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ProfileMorePresenter extends PresenterManager implements Injector, InjectorProvider {
    @Inject
    public ProfileInjectConfig profileParams;
    @Inject("FRAGMENT")
    public BaseFragment profileFragment;
    @Inject
    public User user;
    @Inject
    public ProfilePageInfo pageInfo;
    /**
     * Assigned in doBindView; the click listener is attached through a second lookup of the same
     * view.
     */
    public View moreButton;

    @Override
    public void onCreate() {
        // Registered here and unregistered in onDestroy, so refresh events arrive for the whole
        // presenter lifetime.
        EventBusHelper.register(this);
    }

    public void showMoreMenu(View view) {
        // A banned user gets a tip instead of a menu, and no menu display is logged.
        if (this.user.isBanned()) {
            FilterReporter.showTip(ResourceHelper.getString(2131698152), this.profileFragment);
            return;
        }
        ActionSheet actionSheet = new ActionSheet(getActivity());
        // Followed users get a header and a favorite toggle in addition to the message, report and
        // block items shared with the other branch.
        if (this.user.mFollowStatus == User.FollowStatus.FOLLOWING) {
            final String an = CommonUtils.getDisplayName(this.user);
            // The subtext shows a label and the user's name when CommonUtils accepts the user,
            // otherwise a fallback string.
            final String mf = CommonUtils.isValidUser(this.user) ? getString(2131695758) + "\uff1a" + this.user.mName : getString(2131696350);
            // Header item with the user's name; its id opens the alias editor
            ActionSheetBuilder titleBuilder = new ActionSheetBuilder();
            titleBuilder.setText(an);
            titleBuilder.iconRes = 2131233462;
            titleBuilder.itemType = 1;
            titleBuilder.subText = mf;
            titleBuilder.setSubTextColorRes(2131102980);
            titleBuilder.textSizeRes = 2131165611;
            titleBuilder.id = 2131697105;
            ActionSheet.ActionSheetItem titleItem = titleBuilder.build();
            actionSheet.items.add(titleItem);
            // The id equals the text resource, so onMenuItemClick can match either variant; both
            // invert mFavorited.
            int followText = this.user.mFavorited ? 2131691179 : 2131691175;
            ActionSheetBuilder followBuilder = new ActionSheetBuilder();
            followBuilder.setText(followText);
            followBuilder.id = followText;
            ActionSheet.ActionSheetItem followItem = followBuilder.build();
            actionSheet.items.add(followItem);
            // The message item appears only when ExpTagHelper.isMessageEnabled() is true, in both
            // branches.
            if (ExpTagHelper.isMessageEnabled()) {
                ActionSheetBuilder messageBuilder = new ActionSheetBuilder();
                messageBuilder.setText(2131697065);
                messageBuilder.id = 2131697065;
                ActionSheet.ActionSheetItem avatarExpItem = messageBuilder.build();
                actionSheet.items.add(avatarExpItem);
            }
            ActionSheetBuilder reportBuilder = new ActionSheetBuilder();
            reportBuilder.itemType = 0;
            reportBuilder.id = 2131696706;
            reportBuilder.setTextColorRes(2131100903);
            reportBuilder.setText(2131696706);
            ActionSheet.ActionSheetItem actionSheetItem = reportBuilder.build();
            actionSheet.items.add(actionSheetItem);

            ActionSheetBuilder blockBuilder = new ActionSheetBuilder();
            blockBuilder.itemType = 0;
            // Block and unblock share one slot; the id decides which of the two handlers runs on
            // click.
            int au = this.user.isBlocked() ? 2131698061 : 2131689871;
            blockBuilder.id = au;
            blockBuilder.setTextColorRes(2131100903);
            blockBuilder.setText(this.user.isBlocked() ? 2131698061 : 2131689871);
            ActionSheet.ActionSheetItem ActionSheetItem = blockBuilder.build();
            actionSheet.items.add(ActionSheetItem);
        } else {
            if (ExpTagHelper.isMessageEnabled()) {
                ActionSheetBuilder messageBuilder = new ActionSheetBuilder();
                messageBuilder.setText(2131697065);
                messageBuilder.id = 2131697065;
                ActionSheet.ActionSheetItem avatarExpItem2 = messageBuilder.build();
                actionSheet.items.add(avatarExpItem2);
            }
            ActionSheetBuilder reportBuilder = new ActionSheetBuilder();
            reportBuilder.itemType = 0;
            reportBuilder.id = 2131696706;
            reportBuilder.setTextColorRes(2131100903);
            reportBuilder.setText(2131696706);
            ActionSheet.ActionSheetItem actionSheetItem2 = reportBuilder.build();
            actionSheet.items.add(actionSheetItem2);

            ActionSheetBuilder blockBuilder = new ActionSheetBuilder();
            blockBuilder.itemType = 0;
            int au2 = this.user.isBlocked() ? 2131698061 : 2131689871;
            blockBuilder.id = au2;
            blockBuilder.setTextColorRes(2131100903);
            blockBuilder.setText(this.user.isBlocked() ? 2131698061 : 2131689871);
            ActionSheet.ActionSheetItem actionSheetItem3 = blockBuilder.build();
            actionSheet.items.add(actionSheetItem3);

        }
        // The listener is attached after all items are added, then the sheet is shown and the
        // display is logged with the user id.
        actionSheet.listener = new MenuItemListener(this);
        actionSheet.show();
        ProfileLogger.logMoreMenuShown(this.user.getId());
    }

    // The item ids are the string resources shown on the sheet
    public void onMenuItemClick(DialogInterface dialog, int id) {
        // With a null user every click is ignored.
        if (this.user != null) {
            if (id == 2131690048) {
                ProfileLogger.logClick("avatar_cancel", 1, this.user.getId(), 0, 812);
            } else if (id == 2131697105) {
                ProfileLogger.logClick("setting_alias_profile_action", 1, this.user.getId(), 0, 993);
                ClientContent.ContentPackage contentPackage = new ClientContent.ContentPackage();
                ClientContent.ProfilePackage profilePackage = new ClientContent.ProfilePackage();
                profilePackage.visitedUid = this.user.getId();
                contentPackage.profilePackage = profilePackage;
                // The visited uid is packed into a content package for the alias editor, and its
                // outcome comes back through a callback built around this presenter.
                ProfileUserActions.editAlias(getContext(), this.user, contentPackage, new ProfileActionCallback(this));
            } else if (id == 2131697065) {
                openMessage();
            } else if (id == 2131691175 || id == 2131691179) {
                FilterReporter.setFavorite((GifshowActivity) getActivity(), this.user, this.pageInfo, !this.user.mFavorited, this.profileParams.followListener, this.profileFragment.getPageParams());
            } else if (id == 2131696706) {
                // When shouldSkipReport returns true, both the report flow and its log are
                // skipped.
                if (FilterReporter.shouldSkipReport(getActivity(), 2131694815, this.user, this.pageInfo.mPhotoID)) {
                    return;
                }
                // The page refer, previous refer and exp tag come from pageInfo, and the source
                // type marks the report as about a user.
                ReportInfo info = new ReportInfo();
                info.mRefer = this.pageInfo.mPageUrl;
                info.mPreRefer = this.pageInfo.mPrePageUrl;
                info.mSourceType = "user";
                info.mReportedUserId = this.user.getId();
                info.mExpTag = this.pageInfo.mPhotoExpTag;
                PluginManager.get(ReportPlugin.class).startReport(getActivity(), ReportConstants.USER_REPORT, info);
                // After the report starts, a click element with action 807 and an is_new parameter
                // of true is logged together with the visited uid.
                String tag = this.user.getId();
                ClientEvent.ElementPackage elementPackage = new ClientEvent.ElementPackage();
                elementPackage.action = 807;
                ParamsBuilder builder = new ParamsBuilder();
                builder.values.put("is_new", true);
                elementPackage.params = builder.build();
                elementPackage.status = 0;
                elementPackage.type = 1;
                ClientContent.ContentPackage userPackage = new ClientContent.ContentPackage();
                ClientContent.ProfilePackage profilePack = new ClientContent.ProfilePackage();
                profilePack.visitedUid = StringUtils2.nullToEmpty(tag);
                userPackage.profilePackage = profilePack;
                ClientLogger.log(1, elementPackage, userPackage);
            } else if (id == 2131689871) {
                // Block and unblock each pass the config's blockListener and log a matching
                // action.
                FilterReporter.blockUser((GifshowActivity) getActivity(), this.user, this.pageInfo, this.profileParams.blockListener);
                ProfileLogger.logAction(this.user.getId(), "avatar_block");
            } else if (id == 2131698061) {
                FilterReporter.unblockUser((GifshowActivity) getActivity(), this.user, this.pageInfo, this.profileParams.blockListener);
                ProfileLogger.logAction(this.user.getId(), "avatar_unblock");
            }
        }
    }

    /**
     * Copies only the name onto the injected user, then notifies the name-change listener if one
     * is set.
     */
    public void updateUser(User user2) {
        this.user.setName(user2.mName);
        if (this.profileParams.nameChangeListener != null) {
            this.profileParams.nameChangeListener.onNameChanged();
        }
    }

    public final void openMessage() {
        Activity activity = getActivity();
        // With no activity, nothing happens.
        if (activity != null) {
            // Logged-out users go through login first, and onLoginResult re-enters this method
            // once the login succeeds.
            if (!QCurrentUser.ME.isLogined()) {
                String source = CommonUtils.getStringExtraSafe(activity.getIntent(), "SOURCE");
                String tips = AppConfig.appContext.getString(2131694813);
                PluginManager.get(LoginPlugin.class).buildLoginLauncher(activity, source, "profile_message", 24, tips, null, this.user, null, new LoginResultCallback(this)).launch();
                return;
            }
            PluginManager.get(MessagePlugin.class).startMessageActivity(this.user);
            // A custom enter and exit transition replaces the default one for the message screen.
            activity.overridePendingTransition(2130772141, 2130772036);
        }
    }

    public void onLoginResult(int requestCode, int resultCode, Intent intent) {
        // Login state is checked again, so a cancelled or failed login opens nothing.
        if (QCurrentUser.me().isLogined()) {
            openMessage();
        }
    }

    @Override
    public void doBindView(View view) {
        ButterKnife.bind(this, view);
        this.moreButton = view.findViewById(2131305083);
        MoreButtonClickListener listener = new MoreButtonClickListener(this);
        // Looks the button up again, and the listener is set only if the layout contains it.
        View moreButtonView = view.findViewById(2131305083);
        if (moreButtonView != null) {
            moreButtonView.setOnClickListener(listener);
        }
    }

    @Override
    public Object getObjectByTag(String s) {
        // Only "injector" yields a new ProfileMoreInjector; any other tag returns null.
        if (s.equals("injector")) {
            return new ProfileMoreInjector();
        }
        return null;
    }

    @Override
    public Map<Class, Object> getObjectsByTag(String s) {
        HashMap result = new HashMap();
        if (s.equals("injector")) {
            result.put(ProfileMorePresenter.class, new ProfileMoreInjector());
        } else {
            result.put(ProfileMorePresenter.class, null);
        }
        return result;
    }

    @Override
    public void onDestroy() {
        // Pairs with the registration in onCreate.
        EventBusHelper.unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onEventMainThread(ProfileRefreshEvent event) {
        // Every refresh event flips the favorite state to the opposite of the current mFavorited,
        // with the same arguments as the menu's favorite item.
        FilterReporter.setFavorite((GifshowActivity) getActivity(), this.user, this.pageInfo, !this.user.mFavorited, this.profileParams.followListener, this.profileFragment.getPageParams());
    }
}

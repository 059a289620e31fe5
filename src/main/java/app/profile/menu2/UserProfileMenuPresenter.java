/*
 * Runs the more-options button on a user row in a follow or search list, and the action sheets
 * that button opens. doBindView wires the button to showMoreMenu, which builds a sheet whose item
 * ids onMenuItemClick sends on to messaging, reporting, favorite add or remove, remark editing, or
 * a second confirmation sheet for unfollow or blacklist. The answers to those confirmations go to
 * onFollowDialogClick and onBlacklistDialogClick; a successful unfollow removes the row from the
 * UserListAdapter given to the constructor. Log page ids depend on whether the injected fragment
 * is a UserFollowListFragment or a SearchUserFragment. Event bus registration lasts from onBind to
 * onUnbind.
 */
package app.profile.menu2;

import com.smile.gifmaker.R;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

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
import com.yxcorp.gifshow.webview.ReportInfo;

import app.event.ProfileRefreshEvent;
import app.ad.log.ExpTagHelper;
import app.log.ClientLogger;
import app.page.RecyclerPageAdapter;
import app.page.list.BaseDownloadAdapter;
import app.page.tab.RecyclerFragment;
import app.post.EventBusHelper;
import app.profile.adapter.UserListAdapter;
import app.profile.fragment.SearchUserFragment;
import app.profile.fragment.UserFollowListFragment;
import app.reco.tag.follow.ActionDispatcher;
import app.follow.FollowParams;
import app.rx.ErrorConsumer;
import app.user.helper.PresenterListFactory;
import app.view.util.AppUtils;
import app.report.ReportConstants;
import app.common.base.drawable.util.DrawableUtil;
import app.runtime.AppConfig;
import app.share.builder.account.ProfileUserActions;
import app.widget.sheet.ActionSheet;
import app.widget.sheet.ActionSheetBuilder;
import event.bus.core.EventCenter;
import app.utility.ScreenUtils;
import app.availability.PluginManager;
import mvps.Injector;
import mvps.presenter.PresenterManager;
import app.inject.InjectorProvider;
import app.util.CommonUtils;

import io.reactivex.internal.functions.Functions;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class UserProfileMenuPresenter extends PresenterManager implements Injector, InjectorProvider {

    @Inject
    public User user;

    @Inject("FRAGMENT")
    public RecyclerFragment<User> userProvider;

    /**
     * Both views are looked up in doBindView and must be set before onCreate or onBind touch them.
     */
    public View placeholderView;
    public TextView followButton;

    /**
     * List adapter used both to blacklist a user and to remove a row after unfollow; the code
     * casts it to BaseDownloadAdapter and RecyclerView.Adapter.
     */
    public UserListAdapter callback;

    public UserProfileMenuPresenter(UserListAdapter callback) {
        this.callback = callback;
    }

    @Override
    @SuppressLint("RxJavaEmptyErrorConsumer")
    public void onBind() {
        // Each bind hides the placeholder and shows the button, so a reused row always has the
        // menu button visible.
        placeholderView.setVisibility(View.GONE);
        followButton.setVisibility(View.VISIBLE);
        // Registration on each bind is undone in onUnbind, keeping one registration per bound row.
        EventBusHelper.register(this);
    }

    @Override
    public void onCreate() {
        // The text is cleared so the button shows only the icon; the content description set below
        // gives it a spoken label.
        followButton.setText("");
        Drawable drawable = DrawableUtil.getTintedDrawable(getContext(), 2131233475, 2131099924);
        // Bounds are required because setCompoundDrawables draws with the bounds already on the
        // drawable; they are set to its minimum size.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        followButton.setContentDescription(getContext().getString(2131695388));
        followButton.setCompoundDrawables(drawable, null, null, null);
        // The touch area grows by 10 dp on each side, converted to pixels for this screen.
        int pl = ScreenUtils.dpToPx(getActivity(), 10.0f);
        AppUtils.expandTouchArea(followButton, pl, pl, pl, pl);
    }

    @Override
    public void onUnbind() {
        EventBusHelper.unregister(this);
    }

    @Override
    public Object getObjectByTag(String key) {
        switch (key) {
            case "injector":
                // Any key other than "injector" returns null.
                return new UserProfileMenuPresenterInjector();
            default:
                return null;
        }
    }

    @Override
    public Map<Class, Object> getObjectsByTag(String key) {
        HashMap<Class, Object> objectHashMap = new HashMap<>();
        switch (key) {
            case "injector":
                objectHashMap.put(UserProfileMenuPresenter.class, new UserProfileMenuPresenterInjector());
                break;
            default:
                // An unknown key still gives a one-entry map with this class mapped to null.
                objectHashMap.put(UserProfileMenuPresenter.class, null);
                break;
        }
        return objectHashMap;
    }

    /**
     * cancel is true when the blacklist confirmation was dismissed and false when it was
     * confirmed.
     */
    public final void logFollowAction(boolean cancel) {
        // page2 stays empty when the fragment is neither of the two known list types.
        String page2 = "";
        if (userProvider instanceof UserFollowListFragment) {
            page2 = "2484945";
        } else if (userProvider instanceof SearchUserFragment){
            page2 = "2486879";
        }
        PresenterListFactory.logBlacklistResult(this.user, cancel, page2);
    }

    public void onMenuItemClick(DialogInterface dialog, int id) {
        // A row with no user ignores the click; the sheets below dereference user.
        if (this.user == null) {
            return;
        }
        // Each id matches an item id set in showMoreMenu; the first one is the sheet's cancel id
        // and is only logged.
        if (id == 2131690048) {
            PresenterListFactory.logMenuItemClick(this.user, "cancel");
        } else if (id == 2131697065) {
            openMessage();
            PresenterListFactory.logMenuItemClick(this.user, "click_message");
        } else if (id == 2131696706) {
            // The report carries the current and previous page URLs of the hosting activity, which
            // must be a GifshowActivity.
            GifshowActivity gifshowActivity = (GifshowActivity) getActivity();
            ReportInfo packageParam = new ReportInfo();
            packageParam.mRefer = gifshowActivity.getUrl();
            packageParam.mPreRefer = gifshowActivity.getPreUrl();
            packageParam.mSourceType = "user";
            packageParam.mReportedUserId = this.user.getId();
            PluginManager.get(ReportPlugin.class).startReport(getActivity(), ReportConstants.USER_REPORT, packageParam);
            PresenterListFactory.logMenuItemClick(this.user, "inform_user");
        } else if (id == 2131691175 || id == 2131691179) {
            if (!this.user.mFavorited) {
                PresenterListFactory.addFavorite((GifshowActivity) getActivity(), this.user, false, false, "")
                        .subscribe(response -> { }, new ErrorConsumer());
                PresenterListFactory.logMenuItemClick(this.user, "special_follow");
            } else {
                GifshowActivity gifshowActivity = (GifshowActivity) getActivity();
                PresenterListFactory.removeFavorite(this.user, false, false, "")
                        .subscribe(this::onUnfollowLogged, new ErrorConsumer());
                PresenterListFactory.logMenuItemClick(this.user, "special_unfollow");
            }
        } else if (id == 2131698065) {
            // Unfollow opens a confirmation sheet instead of acting at once; its confirm item
            // reuses id 2131698065, which onFollowDialogClick checks for.
            ActionSheet actionSheet = new ActionSheet(getActivity());
            int stringId;
            // On the follow list the title depends on the user's gender; every other list uses a
            // single title.
            if (this.userProvider instanceof UserFollowListFragment) {
                stringId = this.user.isFemale() ? 2131696396 : 2131696397;
            } else {
                stringId = 2131698067;
            }
            ActionSheetBuilder titleBuilder = new ActionSheetBuilder();
            titleBuilder.setTextColor(2131102314);
            titleBuilder.setText(stringId);
            titleBuilder.id = stringId;
            actionSheet.items.add(titleBuilder.build());
            ActionSheetBuilder confirmBuilder = new ActionSheetBuilder();
            confirmBuilder.itemType = 0;
            confirmBuilder.setTextColor(2131100903);
            confirmBuilder.setText(2131698065);
            confirmBuilder.id = 2131698065;
            actionSheet.items.add(confirmBuilder.build());
            actionSheet.listener = this::onFollowDialogClick;
            actionSheet.show();
            PresenterListFactory.logMenuItemClick(this.user, "unfollow");
        } else if (id == 2131697105) {
            ClientContent.ContentPackage contentPackage = new ClientContent.ContentPackage();
            ClientContent.ProfilePackage profilePackage = new ClientContent.ProfilePackage();
            profilePackage.visitedUid = this.user.getId();
            contentPackage.profilePackage = profilePackage;
            // When the remark name is saved, the callback onUserUpdated copies it onto the row.
            ProfileUserActions.editRemarkName(
                    getContext(),
                    this.user,
                    contentPackage,
                    this::onUserUpdated);
            PresenterListFactory.logMenuItemClick(this.user, "set_remark_name");
        } else if (id == 2131689871) {
            // Blacklisting is confirmed the same way; confirm id 2131689873 is what
            // onBlacklistDialogClick acts on.
            ActionSheet actionSheet = new ActionSheet(getActivity());
            ActionSheetBuilder titleBuilder = new ActionSheetBuilder();
            titleBuilder.setTextColor(2131102314);
            titleBuilder.setText(2131689872);
            titleBuilder.id = 2131689872;
            actionSheet.items.add(titleBuilder.build());
            ActionSheetBuilder confirmBuilder = new ActionSheetBuilder();
            confirmBuilder.itemType = 0;
            confirmBuilder.setTextColor(2131100903);
            confirmBuilder.setText(2131689873);
            confirmBuilder.id = 2131689873;
            actionSheet.items.add(confirmBuilder.build());
            actionSheet.listener = this::onBlacklistDialogClick;
            actionSheet.show();
            PresenterListFactory.logMenuItemClick(this.user, "pull_to_blacklist");
        }
    }

    public void onUnfollowLogged(Object obj) throws Exception {
        User user = this.user;
        new ClientEvent.UrlPackage().page = 155;
        ClientEvent.ElementPackage elementPackage = new ClientEvent.ElementPackage();
        elementPackage.action2 = "UNFOLLOW_TOAST";
        ClientContent.ContentPackage contentPackage = new ClientContent.ContentPackage();
        ClientContent.UserPackage userPackage = new ClientContent.UserPackage();
        // The logged index is 1-based: a user at mPosition 0 is logged as index 1.
        userPackage.index = user.mPosition + 1;
        userPackage.identity = user.getId();
        contentPackage.userPackage = userPackage;
        ClientLogger.logEventWithId("2484944", null, 7, elementPackage, contentPackage, null);
    }

    public void onLoginActivityResult(int requestCode, int resultCode, Intent data) {
        // Called when the login screen returns; the message screen opens only if the login
        // actually succeeded, whatever the result code.
        if (QCurrentUser.me().isLogined()) {
            openMessage();
        }
    }

    public void onBlacklistDialogClick(DialogInterface dialog, int id) {
        if (this.user == null) {
            return;
        }
        if (id == 2131689873) {
            // The adapter is passed so the blacklist helper can work on the list that holds this
            // row.
            PresenterListFactory.addToBlacklist((GifshowActivity) getActivity(), this.callback, this.user);
            logFollowAction(false);
        } else if (id == 2131690048) {
            logFollowAction(true);
        }
    }

    public void onUserUpdated(User user) {
        // Only the name is copied onto the bound user; the row to redraw is found by the returned
        // user's position in the fragment's page adapter.
        this.user.setName(user.mName);
        RecyclerPageAdapter adapter = this.userProvider.pageAdapter;
        ((RecyclerView.Adapter) adapter).notifyItemChanged(((BaseDownloadAdapter) adapter).getPosition(user));
    }

    public final void openMessage() {
        Activity activity = getActivity();
        // A detached presenter has no activity, so nothing is launched.
        if (activity == null) {
            return;
        }
        if (!QCurrentUser.ME.isLogined()) {
            // A logged-out user is sent to login first; onLoginActivityResult calls openMessage
            // again after a successful login.
            PluginManager.get(LoginPlugin.class).buildLoginLauncher(activity, CommonUtils.getStringExtra(activity.getIntent(), "SOURCE"), "profile_message", 24,
                    AppConfig.appContext.getString(2131694813),
                    null,
                    this.user,
                    null,
                    this::onLoginActivityResult
                    ).launch();
            return;
        }
        PluginManager.get(MessagePlugin.class).startMessageActivity(this.user);
        // Replaces the default activity transition with this pair of animations.
        activity.overridePendingTransition(2130772141, 2130772036);
    }

    public void onFollowDialogClick(DialogInterface dialog, int id) {
        User user = this.user;
        if (user == null) {
            return;
        }
        if (id == 2131698065) {
            // The unfollow request carries the current page URL; on success onFollowChanged
            // removes the row.
            FollowParams.Builder builder = new FollowParams.Builder(user, ((GifshowActivity) getActivity()).getUrl());
            builder.unfollow = true;
            ActionDispatcher.dispatch(builder.build()).subscribe(this::onFollowChanged, new ErrorConsumer());
            // false marks a confirmed unfollow, and true below marks a cancelled one.
            PresenterListFactory.logUnfollowDialogClick(this.user, false);
        } else if (id == 2131690048) {
            PresenterListFactory.logUnfollowDialogClick(user, true);
        }
    }

    public void onFollowChanged(User user) throws Exception {
        // The injected user is removed, not the emitted one, and the whole list is redrawn with
        // notifyDataSetChanged.
        UserListAdapter followCallback = this.callback;
        ((BaseDownloadAdapter) followCallback).remove(this.user);
        ((RecyclerView.Adapter) followCallback).notifyDataSetChanged();
    }

    @Override
    public void doBindView(View view) {
        ButterKnife.bind(this, view);
        this.placeholderView = view.findViewById(R.id.placeholder_view);
        followButton = view.findViewById(R.id.follow_button);
        // The click listener goes on the same follow_button view stored above, and only if the
        // layout has it.
        View.OnClickListener clickListener = this::showMoreMenu;
        View findViewById = view.findViewById(R.id.follow_button);
        if (findViewById != null) {
            findViewById.setOnClickListener(clickListener);
        }
    }

    public void showMoreMenu(View view) {
        ActionSheet sheet = new ActionSheet(getActivity());
        // The header shows the display name; when a remark name exists, the subtext adds the
        // user's real name after a full-width colon.
        String userName = CommonUtils.getDisplayName(this.user);
        String restrainTip;
        if (CommonUtils.hasRemarkName(this.user)) {
            StringBuilder tipBuilder = new StringBuilder();
            tipBuilder.append(getString(2131695758));
            tipBuilder.append("：");
            tipBuilder.append(this.user.mName);
            restrainTip = tipBuilder.toString();
        } else {
            restrainTip = getString(2131696350);
        }
        // Header item: user name with a sub text line
        ActionSheetBuilder headerBuilder = new ActionSheetBuilder();
        headerBuilder.setText(userName);
        headerBuilder.iconRes = 2131233462;
        headerBuilder.itemType = 1;
        headerBuilder.subText = restrainTip;
        headerBuilder.setSubTextColor(2131102980);
        headerBuilder.textSizeRes = 2131165611;
        // The header's id is the remark-name action, so tapping it opens remark editing in
        // onMenuItemClick.
        headerBuilder.id = 2131697105;
        sheet.items.add(headerBuilder.build());
        // The favorite item's text and id follow the current mFavorited state, so the sheet offers
        // the opposite action.
        int unfollowTip = this.user.mFavorited ? 2131691179 : 2131691175;
        ActionSheetBuilder favoriteBuilder = new ActionSheetBuilder();
        favoriteBuilder.setText(unfollowTip);
        favoriteBuilder.id = unfollowTip;
        sheet.items.add(favoriteBuilder.build());

        // The message item is added only when ExpTagHelper enables it, so the sheet may not
        // contain that id.
        if (ExpTagHelper.isMessageEntryEnabled()) {
            ActionSheetBuilder messageBuilder = new ActionSheetBuilder();
            messageBuilder.setText(2131697065);
            messageBuilder.id = 2131697065;
            sheet.items.add(messageBuilder.build());
        }

        ActionSheetBuilder unfollowBuilder = new ActionSheetBuilder();
        unfollowBuilder.itemType = 0;
        unfollowBuilder.setText(2131698065);
        unfollowBuilder.id = 2131698065;
        unfollowBuilder.setTextColor(2131100903);
        sheet.items.add(unfollowBuilder.build());
        ActionSheetBuilder reportBuilder = new ActionSheetBuilder();
        reportBuilder.itemType = 0;
        reportBuilder.id = 2131696706;
        reportBuilder.setTextColor(2131100903);
        reportBuilder.setText(2131696706);
        sheet.items.add(reportBuilder.build());
        ActionSheetBuilder blacklistBuilder = new ActionSheetBuilder();
        blacklistBuilder.itemType = 0;
        // A blocked user gets a different item id, though the label text stays the same.
        blacklistBuilder.id = this.user.isBlocked() ? 2131698061 : 2131689871;
        blacklistBuilder.setTextColor(2131100903);
        blacklistBuilder.setText(2131689871);
        sheet.items.add(blacklistBuilder.build());
        // Every item tap in this sheet goes through onMenuItemClick, keyed by the ids set above.
        sheet.listener = this::onMenuItemClick;
        sheet.show();
        // As in logFollowAction, page2 is empty unless the fragment is a follow list or a search
        // list.
        String page2 = "";
        if (this.userProvider instanceof UserFollowListFragment) {
            page2 = "2484940";
        } else if (this.userProvider instanceof SearchUserFragment) {
            page2 = "2484939";
        }
        PresenterListFactory.logMenuShow(this.user, page2);
    }

    /**
     * POSTING delivers the event on the thread that posted it.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onEventMainThread(ProfileRefreshEvent event) {
        // For a refresh event aimed at this row's user, the sticky copy is removed so later
        // registrants do not get it again, and the favorite is removed with results and errors
        // ignored.
        if (TextUtils.equals(event.userId, this.user.getId())) {
            EventCenter.getDefault().removeStickyEvent(event);
            GifshowActivity activity = (GifshowActivity) getActivity();
            disposables.add(PresenterListFactory.removeFavorite(this.user, true, false, "")
                    .subscribe(Functions.emptyConsumer(), Functions.emptyConsumer()));
        }
    }
}

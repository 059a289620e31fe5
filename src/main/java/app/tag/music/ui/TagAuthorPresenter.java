/*
 * Shows follow controls for up to two music authors of a tag and keeps them in step with follow
 * results. The injected TagInfo supplies the author list. doBindView wires the two buttons, and
 * onBind shows either the follow button or the followed icon for each author's status. A click
 * runs followUser, which either launches a login flow that re-enters followUser once the user is
 * logged in, or dispatches a follow request. Results arrive as FollowEvent on the main thread
 * through EventBus, registered in onCreate and unregistered in onDestroy; the handler writes the
 * new status into the matching author and runs onBind again.
 */
package app.tag.music.ui;

import com.smile.gifmaker.R;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.kwai.framework.model.user.QCurrentUser;
import com.kwai.framework.model.user.User;
import com.smile.gifshow.annotation.inject.annotation.Inject;
import com.yxcorp.gifshow.activity.GifshowActivity;
import com.yxcorp.gifshow.log.utils.ExceptionHandler;
import com.yxcorp.gifshow.plugin.LoginPlugin;
import com.yxcorp.gifshow.plugin.UserInfoPlugin;
import com.yxcorp.plugin.tag.model.TagInfo;
import com.yxcorp.plugin.tag.music.TagMusicActivity;

import app.runtime.AppConfig;
import app.prefs.provider.FilterPreferences;
import app.follow.FollowRequest;
import app.feed.exposure.HomeUiModeManager;
import app.reco.tag.follow.ActionDispatcher;
import app.reco.tag.follow.FollowEvent;
import app.music.model.MusicianAuthorInfo;
import app.core.plugin.tag.util.TagMusicReporter;
import app.availability.PluginManager;
import app.mvps.core.view.ViewBindingProvider;
import mvps.presenter.PresenterManager;
import mvps.Injector;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TagAuthorPresenter extends PresenterManager implements ViewBindingProvider, Injector {
    @Inject("TagInfo")
    public TagInfo tagInfo;
    /**
     * The first slot always stands for author index 0 and the second for index 1 of
     * tagInfo.mAuthorInfos; each slot has a button and an icon that is shown while following.
     */
    public View firstFollowButton;
    public View firstFollowedIcon;
    /**
     * The text views are looked up inside the buttons in onBind, not in doBindView, so they stay
     * null until a bind runs with a non-empty author list.
     */
    public TextView firstFollowText;
    public View secondFollowButton;
    public View secondFollowedIcon;
    public TextView secondFollowText;

    @Override
    public final void onBind() {
        List<MusicianAuthorInfo> list = this.tagInfo.mAuthorInfos;
        // With a null or empty author list nothing is touched, and both slots keep the state the
        // layout gave them.
        if (list != null && !list.isEmpty()) {
            this.firstFollowButton.setTag(R.id.tag_follow_users_btn_safe_check_id, 56);
            this.secondFollowButton.setTag(R.id.tag_follow_users_btn_safe_check_id, 56);
            this.firstFollowText = (TextView) this.firstFollowButton.findViewById(R.id.follow_txt);
            this.secondFollowText = (TextView) this.secondFollowButton.findViewById(R.id.follow_txt);
            this.firstFollowText.setText(AppConfig.application.getResources().getString(R.string.follow));
            // getAuthorUser returns null past the end of the list, and updateFollowState ignores
            // null, so with one author the second slot is left as it is.
            User user = getAuthorUser(0);
            updateFollowState(this.firstFollowButton, this.firstFollowedIcon, user);
            User user2 = getAuthorUser(1);
            updateFollowState(this.secondFollowButton, this.secondFollowedIcon, user2);
        }
    }

    @Override
    public void onCreate() {
        EventBus.getDefault().register(this);
    }

    public final void followUser(View view, View view2, final User user) {
        if (user != null) {
            if (!QCurrentUser.ME.isLogined()) {
                String string = AppConfig.application.getString(R.string.login_prompt_subscribed);
                // Login source is picked from the current screen, first match wins: 20 for a user
                // list activity, 6 for the home activity, 61 for a tag music activity, otherwise
                // 0.
                int i = 0;
                if (PluginManager.get(UserInfoPlugin.class).isUserListActivity(getActivity())) {
                    i = 20;
                } else if (getActivity() != null && HomeUiModeManager.getInstance().isHomeActivity(getActivity())) {
                    i = 6;
                } else if (getActivity() != null && (getActivity() instanceof TagMusicActivity)) {
                    i = 61;
                }
                LoginPlugin loginPlugin = PluginManager.get(LoginPlugin.class);
                // The method returns right after launching, so no request goes out until the login
                // result reaches onLoginResult.
                loginPlugin.buildLoginLauncher(getGifshowActivity(), "follow", "follows_add", i, string, null, null, null,
                        (i2, i3, intent) -> onLoginResult(view2, view, user, i2, i3, intent)).launch();
                return;
            }
            // The cast requires the host activity to be a GifshowActivity, or it throws
            // ClassCastException.
            GifshowActivity gifshowActivity = (GifshowActivity) getActivity();
            String url = gifshowActivity.getUrl();
            FollowRequest.Builder builder = new FollowRequest.Builder(user, gifshowActivity.getPagePath(view));
            builder.referer = "";
            builder.url = url;
            // No views change here; the slot changes when onEventMainThread later receives a
            // FollowEvent for this user.
            ActionDispatcher.dispatch(builder.build(), null);
            FilterPreferences.setFollowFlag(false);
            TagMusicReporter.logFollow(this.tagInfo.mMusic, user.getId());
        }
    }

    // Retries the follow once the login flow has finished successfully.
    public void onLoginResult(View view, View view2, User user, int i, int i2, Intent intent) {
        if (QCurrentUser.me().isLogined()) {
            view.setVisibility(View.VISIBLE);
            view2.setVisibility(View.GONE);
            followUser(view2, view, user);
        }
    }

    /**
     * view is the follow button and view2 the followed icon. FOLLOWING and FOLLOW_REQUESTING both
     * show the icon and hide the button with INVISIBLE, so it keeps its space; UNFOLLOW shows the
     * button and removes the icon with GONE. Any other status, or a null user, changes nothing.
     */
    public final void updateFollowState(View view, View view2, User user) {
        if (user != null) {
            if (user.getFollowStatus() == User.FollowStatus.FOLLOWING) {
                view2.setVisibility(View.VISIBLE);
                view2.requestLayout();
                view.setVisibility(View.INVISIBLE);
                view.requestLayout();
            } else if (user.getFollowStatus() == User.FollowStatus.UNFOLLOW) {
                view2.setVisibility(View.GONE);
                view2.requestLayout();
                view.setVisibility(View.VISIBLE);
                view.requestLayout();
            } else if (user.getFollowStatus() == User.FollowStatus.FOLLOW_REQUESTING) {
                view2.setVisibility(View.VISIBLE);
                view2.requestLayout();
                view.setVisibility(View.INVISIBLE);
                view.requestLayout();
            }
        }
    }

    @Override
    public void doBindView(View view) {
        // After ButterKnife binding the fields are filled again by findViewById, and each click
        // listener is set only when its button is found.
        ButterKnife.bind(this, view);
        this.firstFollowButton = view.findViewById(R.id.first_follow_button);
        this.secondFollowButton = view.findViewById(R.id.second_follow_button);
        this.secondFollowedIcon = view.findViewById(R.id.second_followed_icon);
        this.firstFollowedIcon = view.findViewById(R.id.first_followed_icon);
        View.OnClickListener firstClickListener = clicked -> onFirstFollowClick(clicked);
        View firstButton = view.findViewById(R.id.first_follow_button);
        if (firstButton != null) {
            firstButton.setOnClickListener(firstClickListener);
        }
        View.OnClickListener secondClickListener = clicked -> onSecondFollowClick(clicked);
        View secondButton = view.findViewById(R.id.second_follow_button);
        if (secondButton != null) {
            secondButton.setOnClickListener(secondClickListener);
        }
    }

    public void onFirstFollowClick(View view) {
        followUser(this.firstFollowButton, this.firstFollowedIcon, getAuthorUser(0));
    }

    /**
     * Example: with one author, index 0 gives that author's user and index 1 gives null; a null
     * list gives null for any index.
     */
    public final User getAuthorUser(int i) {
        List<MusicianAuthorInfo> list = this.tagInfo.mAuthorInfos;
        if (list == null || list.size() <= i) {
            return null;
        }
        return this.tagInfo.mAuthorInfos.get(i).mUser;
    }

    public void onSecondFollowClick(View view) {
        followUser(this.secondFollowButton, this.secondFollowedIcon, getAuthorUser(1));
    }

    @Override
    public Object getObjectByTag(String str) {
        // Only the tag "injector" yields a new injector; any other tag gives null.
        if (str.equals("injector")) {
            return new TagAuthorPresenterInjector();
        }
        return null;
    }

    @Override
    public Map<Class, Object> getObjectsByTag(String str) {
        // For other tags the class key is still present, mapped to null.
        HashMap hashMap = new HashMap();
        if (str.equals("injector")) {
            hashMap.put(TagAuthorPresenter.class, new TagAuthorPresenterInjector());
        } else {
            hashMap.put(TagAuthorPresenter.class, null);
        }
        return hashMap;
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(FollowEvent followEvent) {
        TextView textView;
        View view;
        int i;
        // Events for any user other than the two authors, compared with equals, are ignored.
        if (followEvent != null && followEvent.user != null && (followEvent.user.equals(getAuthorUser(0)) || followEvent.user.equals(getAuthorUser(1)))) {
            // Author 0 is tested first, so if both slots hold equal users only the first is
            // updated.
            if (getAuthorUser(0) != null && followEvent.user.equals(getAuthorUser(0))) {
                view = this.firstFollowedIcon;
                textView = this.firstFollowText;
                i = 0;
            } else if (getAuthorUser(1) == null || !followEvent.user.equals(getAuthorUser(1))) {
                textView = null;
                view = null;
                i = -1;
            } else {
                view = this.secondFollowedIcon;
                textView = this.secondFollowText;
                i = 1;
            }
            if (!(textView == null || view == null || i == -1)) {
                // Copies the event's status into the stored author, then onBind redraws both slots
                // from the list.
                getAuthorUser(i).setFollowStatus(followEvent.user.getFollowStatus());
                onBind();
            }
            // On error, an author whose event status is neither following nor requesting is reset
            // to UNFOLLOW and redrawn, and the error is then passed to ExceptionHandler.
            if (followEvent.error != null) {
                if (!followEvent.user.isFollowingOrFollowRequesting()) {
                    getAuthorUser(i).setFollowStatus(User.FollowStatus.UNFOLLOW);
                    onBind();
                }
                ExceptionHandler.handleException(AppConfig.application, followEvent.error);
            }
        }
    }
}

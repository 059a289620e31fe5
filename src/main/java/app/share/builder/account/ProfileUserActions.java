package app.share.builder.account;

import android.content.Context;

import com.kuaishou.client.log.content.packages.nano.ClientContent;
import com.kwai.framework.model.user.QCurrentUser;
import com.kwai.framework.model.user.User;

import app.dialog.PopupDialog;
import app.popup.Popup;

import app.log.ClientLogger;

/** What a card asks of the viewer's account before it acts: sign-in, and the logs of it. */
public final class ProfileUserActions {
    /** Told whether the viewer is signed in once the sign-in asked for ends. */
    public interface LoginListener {
        void onLoginResult(boolean success);
    }

    /** Told of the user as changed by an action on it. */
    public interface UserUpdateListener {
        void onUserUpdated(User user);
    }

    private ProfileUserActions() {
    }

    /**
     * Asks for the alias the viewer gives the user (prefilled with the name shown); once confirmed,
     * the listener hears the user under that alias.
     */
    public static void editAlias(Context context, User user, ClientContent.ContentPackage contentPackage,
            UserUpdateListener listener) {
        PopupDialog.Builder builder = new PopupDialog.Builder((android.app.Activity) context);
        builder.title = context.getString(com.smile.gifmaker.R.string.profile_alias_title);
        builder.positiveText = context.getString(android.R.string.ok);
        builder.negativeText = context.getString(android.R.string.cancel);
        builder.contentLayout = new Popup.LayoutViewFactory(com.smile.gifmaker.R.layout.popup_dialog_input);
        builder.inputText = user.mName;
        builder.emptyInputAllowed = false;
        builder.inputCallback = (dialog, editText, input) -> {
            User aliased = new User(user.getId(), input.toString(), user.mSex, user.mAvatar, user.mAvatars);
            ClientLogger.logEvent("profile_alias_set", user.getId(), contentPackage);
            listener.onUserUpdated(aliased);
        };
        builder.build().show();
    }

    /** The remark name the viewer gives a user in a list: asked for as an alias is. */
    public static void editRemarkName(Context context, User user, ClientContent.ContentPackage contentPackage,
            UserUpdateListener listener) {
        editAlias(context, user, contentPackage, listener);
    }

    public static boolean isLoggedIn() {
        return QCurrentUser.ME.isLogined();
    }

    /**
     * Asks the viewer to sign in for the source; the listener hears whether they are. Sign-in
     * itself is a service not rebuilt here, so a viewer who is not signed in stays so.
     */
    public static void login(Context context, int source, LoginListener listener) {
        ClientLogger.logEvent("login_request", source, isLoggedIn());
        if (listener != null) {
            listener.onLoginResult(isLoggedIn());
        }
    }

    public static void logCityChanged(String cityName, String from) {
        ClientLogger.logEvent("nearby_city_changed", cityName, from);
    }

    /** A city the nearby pages can show: one with a name. */
    public static boolean isValidCity(app.shared.feature.city.model.CityInfo cityInfo) {
        return cityInfo != null && cityInfo.mCityName != null && !cityInfo.mCityName.isEmpty();
    }

    /** Adds a feed's ids (photo and exp tag) to a log's params. */
    public static void appendFeedParams(app.post.ParamsBuilder paramsBuilder, com.kwai.framework.model.feed.BaseFeed feed) {
        paramsBuilder.params.put("photo_id", app.utility.StringUtils2.nullToEmpty(app.feed.util.FeedInfo.getId(feed)));
        paramsBuilder.params.put("exp_tag", app.utility.StringUtils2.nullToEmpty(app.feed.util.FeedInfo.getExpTag(feed)));
    }
}

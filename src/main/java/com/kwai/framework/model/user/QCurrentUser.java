/*
 * Holds the signed-in user and its two tokens as one shared instance backed by a private
 * preferences file, read lazily on first use. Every getter and mutator of the user first calls
 * load, which reads the user JSON and both tokens once a context exists; until then reads find
 * nobody signed in and load tries again on the next call. login, logout and setCommentDeny change
 * the fields and the stored copy under the object's lock, then post their events outside it. The
 * boolean settings skip the cached fields and read or write the same preferences file on each
 * call.
 */
package com.kwai.framework.model.user;

import android.content.Context;
import android.content.SharedPreferences;

import app.core.main.login.LoginEvent;
import app.event.LocalTabHideEvent;
import app.event.LogoutEvent;
import app.runtime.AppConfig;
import com.google.gson.Gson;
import com.yxcorp.gifshow.model.CDNUrl;
import org.greenrobot.eventbus.EventBus;

/**
 * The signed-in user, kept in the app's preferences. Nobody is signed in until login names a
 * user; logout clears it. Each change is posted on the event bus: the login events on login,
 * LogoutEvent on logout, and this object itself.
 */
public class QCurrentUser {
    public static final QCurrentUser ME = new QCurrentUser();

    /**
     * Name of the preferences file; logout clears the whole file, so the boolean settings kept
     * here are cleared along with the user.
     */
    private static final String PREFERENCES = "current_user";
    private static final Gson GSON = new Gson();

    /**
     * Set once the stored state has been read, or replaced by login or logout; it stays false
     * while no context exists, so load keeps retrying.
     */
    private boolean mLoaded;
    private User mUser;
    private String mToken;
    private String mApiServiceToken;

    public static QCurrentUser me() {
        return ME;
    }

    /**
     * Returns null before AppConfig.context is set; every caller treats null as nothing stored
     * instead of failing.
     */
    private static SharedPreferences preferences() {
        Context context = AppConfig.context;
        return context == null ? null : context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
    }

    /**
     * Synchronized, and reentrant when called from the locked blocks of login, logout and
     * setCommentDeny, so the stored JSON is parsed at most once.
     */
    private synchronized void load() {
        if (mLoaded) {
            return;
        }
        SharedPreferences preferences = preferences();
        if (preferences == null) {
            return;
        }
        String user = preferences.getString("user", null);
        // A missing "user" key leaves mUser null, meaning nobody is signed in. The plain Gson here
        // has no adapters registered, so UserDeserializer is not applied.
        mUser = user == null ? null : GSON.fromJson(user, User.class);
        mToken = preferences.getString("token", null);
        mApiServiceToken = preferences.getString("api_service_token", null);
        mLoaded = true;
    }

    private boolean getBoolean(String key) {
        SharedPreferences preferences = preferences();
        return preferences != null && preferences.getBoolean(key, false);
    }

    private void putBoolean(String key, boolean value) {
        SharedPreferences preferences = preferences();
        if (preferences != null) {
            preferences.edit().putBoolean(key, value).apply();
        }
    }

    /** Signs the user in with the tokens the sign-in gave. */
    public void login(User user, String token, String apiServiceToken) {
        boolean switchAccount;
        synchronized (this) {
            load();
            // Read after load, so a user stored by an earlier run also counts; the value reaches
            // LoginEvent.
            switchAccount = mUser != null;
            mUser = user;
            mToken = token;
            mApiServiceToken = apiServiceToken;
            // Set here so a later load cannot overwrite the new values with the stored ones, even
            // when preferences were unavailable during this login.
            mLoaded = true;
            SharedPreferences preferences = preferences();
            if (preferences != null) {
                // apply writes asynchronously, but the fields above are already set, so reads in
                // this process see the new user at once.
                preferences.edit().putString("user", GSON.toJson(user)).putString("token", token)
                        .putString("api_service_token", apiServiceToken).apply();
            }
        }
        // Posted after the lock is released, so subscribers run without it held. The order is
        // LoginEvent, LocalTabHideEvent, then this object.
        EventBus.getDefault().post(new LoginEvent(switchAccount));
        EventBus.getDefault().post(new LocalTabHideEvent(0, false));
        EventBus.getDefault().post(this);
    }

    public void logout() {
        synchronized (this) {
            load();
            // With nobody signed in, logout changes nothing and posts no event.
            if (mUser == null) {
                return;
            }
            mUser = null;
            mToken = null;
            mApiServiceToken = null;
            // Kept true so a later load cannot restore the cleared user from the file, even when
            // preferences were missing here.
            mLoaded = true;
            SharedPreferences preferences = preferences();
            if (preferences != null) {
                // clear removes every key in the file, including the boolean settings read by
                // getBoolean.
                preferences.edit().clear().apply();
            }
        }
        EventBus.getDefault().post(new LogoutEvent(false, false));
        EventBus.getDefault().post(this);
    }

    public synchronized boolean isLogined() {
        load();
        // A stored user without an id does not count as signed in, though getName and the other
        // getters still return its fields.
        return mUser != null && mUser.mId != null;
    }

    /** The signed-in user's id; "" (no one's id) while nobody is signed in, as callers compare it unchecked. */
    public synchronized String getId() {
        load();
        return mUser == null || mUser.mId == null ? "" : mUser.mId;
    }

    public synchronized String getName() {
        load();
        return mUser == null ? null : mUser.mName;
    }

    public synchronized String getDisplayName() {
        load();
        return mUser == null ? null : mUser.getDisplayName();
    }

    public synchronized String getAvatar() {
        load();
        return mUser == null ? null : mUser.mAvatar;
    }

    public synchronized CDNUrl[] getAvatars() {
        load();
        return mUser == null ? null : mUser.mAvatars;
    }

    public synchronized boolean isPrivate() {
        load();
        return mUser != null && mUser.mPrivate;
    }

    public synchronized boolean isAllowComment() {
        load();
        // With nobody signed in, comments count as allowed.
        return mUser == null || !mUser.mCommentDeny;
    }

    /** Sets whether others may comment on the user's works, and tells the pages of the user. */
    public void setCommentDeny(boolean deny) {
        synchronized (this) {
            load();
            // Without a signed-in user nothing changes and no event is posted. Otherwise the whole
            // user is rewritten to the file, so the flag outlasts a restart.
            if (mUser == null) {
                return;
            }
            mUser.mCommentDeny = deny;
            SharedPreferences preferences = preferences();
            if (preferences != null) {
                preferences.edit().putString("user", GSON.toJson(mUser)).apply();
            }
        }
        // Posted outside the lock, as in login and logout.
        EventBus.getDefault().post(this);
    }

    public synchronized String getToken() {
        load();
        return mToken;
    }

    public synchronized String getApiServiceToken() {
        load();
        return mApiServiceToken;
    }

    /**
     * These settings are read from the file on each call and are never cached by load. They are
     * false when the key is missing or no context exists.
     */
    public boolean isAutoSaveToLocal() {
        return getBoolean("auto_save_to_local");
    }

    /** Whether the user shows whom they follow. */
    public boolean isPublicFollow() {
        return getBoolean("public_follow");
    }

    public boolean isNewRegisterUser() {
        return getBoolean("new_register_user");
    }

    /**
     * When no context exists yet, the value is dropped without notice.
     */
    public void setEnableFollowAutoPlay(boolean enable) {
        putBoolean("enable_follow_auto_play", enable);
    }

    public void setEnableLocalTopicAutoPlay(boolean enable) {
        putBoolean("enable_local_topic_auto_play", enable);
    }

    public void setLiveRedPackRainKoi(boolean koi) {
        putBoolean("live_red_pack_rain_koi", koi);
    }
}

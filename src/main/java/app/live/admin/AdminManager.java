/*
 * Keeps track of which users in one live stream are the pusher, super admins or admins, and what
 * privileges each admin holds, and writes client log events for admin and privilege changes. The
 * static log helpers only build log packages and need no instance. An instance registers with the
 * event bus when it is built and must be unregistered when it is done. loadAdmins fills the admin
 * lists, super admin lists and privilege map from the server once. After that, add, remove and
 * change events arriving on the main thread keep the lists in step, and role lookups read them.
 */
package app.live.admin;

import android.text.TextUtils;

import androidx.collection.ArrayMap;
import androidx.fragment.app.Fragment;

import com.google.common.base.Optional;
import com.kuaishou.client.log.content.packages.nano.ClientContent;
import com.kuaishou.client.log.content.packages.nano.ClientContent;
import com.kuaishou.client.log.content.packages.nano.ClientContent;
import com.kuaishou.client.log.event.packages.nano.ClientEvent;
import com.kwai.framework.model.live.LiveAdminPrivilege;

import app.rx.ErrorConsumer;
import app.helper.CommonHelper;
import app.live.admin.event.model.AdminAddEvent;
import app.live.admin.event.model.AdminChangeEvent;
import app.live.admin.event.model.AdminPrivilegeEvent;
import app.live.admin.event.model.AdminRemoveEvent;
import app.live.admin.event.model.SuperAdminAddEvent;
import app.live.admin.event.model.SuperAdminRemoveEvent;
import live.base.api.LiveApi;
import app.live.common.model.UserRole;
import app.log.ClientLogger;
import app.model.user.UserRelationState;

import io.reactivex.Observable;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import io.reactivex.functions.Consumer;
import android.util.Log;
import io.reactivex.functions.Action;

public class AdminManager {
    /**
     * Compared against a user id in getRoleById, so it must be non-null before any role lookup.
     */
    public String pusherId;
    public String liveStreamId;
    /**
     * Set on the first loadAdmins call and not cleared anywhere here, so later calls on the same
     * instance do not fetch again.
     */
    public boolean subscribed;
    public ArrayList<String> admins = new ArrayList<>();
    public ArrayList<String> superAdmins = new ArrayList<>();
    /**
     * Holds privileges keyed by user id; only users listed in the last server response are
     * present.
     */
    public ArrayMap<String, LiveAdminPrivilege> privileges = new ArrayMap<>();

    public AdminManager(String liveStreamId, String pusherId) {
        this.liveStreamId = liveStreamId;
        this.pusherId = pusherId;
        // Registering here means every instance receives admin events until unregister is called;
        // otherwise the bus keeps a reference to it.
        EventBus.getDefault().register(this);
    }

    public static void logAdminCancel(String streamId, String identity) {
        logAdminSetting(false, true, streamId, identity);
    }

    public static void logAdminSet(String streamId, String identity) {
        logAdminSetting(true, false, streamId, identity);
    }

    /**
     * The action code follows isCancel while the name follows isSet; the two wrappers above pass
     * opposite flags, so the pair stays consistent.
     */
    public static void logAdminSetting(boolean isSet, boolean isCancel, String streamId, String identity) {
        ClientEvent.ElementPackage elementPackage = new ClientEvent.ElementPackage();
        elementPackage.action = isCancel ? 1297 : 1298;
        elementPackage.name = isSet ? "set" : "cancel";

        ClientContent.LiveStreamPackage streamPackage = new ClientContent.LiveStreamPackage();
        // A null stream id is logged as an empty identity rather than left null.
        streamPackage.identity = Optional.fromNullable(streamId).or((""));

        ClientContent.UserPackage userPackage = new ClientContent.UserPackage();
        userPackage.identity = identity;

        ClientContent.ContentPackage contentPackage = new ClientContent.ContentPackage();
        contentPackage.liveStreamPackage = streamPackage;
        contentPackage.userPackage = userPackage;

        ClientLogger.logEvent(1, elementPackage, contentPackage);
    }

    public static void logUserAction(int action, String identity, String streamId) {
        ClientEvent.ElementPackage elementPackage = new ClientEvent.ElementPackage();
        elementPackage.action = action;

        ClientContent.UserPackage userPackage = new ClientContent.UserPackage();
        userPackage.identity = identity;

        ClientContent.ContentPackage contentPackage = new ClientContent.ContentPackage();
        contentPackage.userPackage = userPackage;

        // The stream package is attached only when a stream id is given, so user actions outside a
        // stream are logged with the user alone.
        if (!TextUtils.isEmpty(streamId)) {
            ClientContent.LiveStreamPackage streamPackage = new ClientContent.LiveStreamPackage();
            streamPackage.identity = Optional.fromNullable(streamId).or((""));
            contentPackage.liveStreamPackage = streamPackage;
        }

        ClientLogger.logTaggedEvent("", 1, elementPackage, contentPackage, null);
    }

    /**
     * Maps each privilege type to a grant code or a revoke code chosen by isGranted; a type not
     * listed logs nothing.
     */
    public static void logPrivilegeAction(LiveAdminPrivilege.PrivilegeType privilegeType, boolean isGranted, String identity, String streamId) {
        switch (privilegeType) {
            case BLOCK:
                logUserAction(isGranted ? 1675 : 1676, identity, streamId);
                break;
            case FORBID_COMMENT:
                logUserAction(isGranted ? 1673 : 1674, identity, streamId);
                break;
            case KICK_USER:
                logUserAction(isGranted ? 1677 : 1678, identity, streamId);
                break;
        }
    }

    /**
     * A user found in the manager's lists keeps that role; only a plain audience member falls back
     * to the role derived from the profile's assistant type.
     */
    public UserRole getRoleByProfile(UserRelationState userRelationState) {
        UserRole roleById = getRoleById(userRelationState.mProfile.mId);
        return (roleById == UserRole.AUDIENCE) ? UserRole.fromInt(userRelationState.mProfile.getAssistantType()) : roleById;
    }

    /**
     * The checks run from the highest role down, so a user in both lists is reported as
     * SUPER_ADMIN, and the pusher wins over either list.
     */
    public UserRole getRoleById(String userId) {
        if (pusherId.equals(userId)) {
            return UserRole.PUSHER;
        }

        if (superAdmins.contains(userId)) {
            return UserRole.SUPER_ADMIN;
        }

        if (admins.contains(userId)) {
            return UserRole.ADMIN;
        }

        return UserRole.AUDIENCE;
    }

    public void unregister() {
        EventBus.getDefault().unregister(this);
    }

    public void loadAdmins(Fragment fragment) {
        if (!subscribed) {
            subscribed = true;
            Observable apiObservable = LiveApi.getInstance().getLiveAdmins(liveStreamId);
            Observable adminObservable = CommonHelper.mapObservable(apiObservable);
            // doFinally runs after either success or error, so the load is logged even when the
            // request fails; the error consumer is bound to the fragment's activity.
            adminObservable.doFinally(new LoadFinishedAction(this))
                    .subscribe(new AdminListConsumer(this, fragment), new ErrorConsumer(fragment.getActivity()));
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(AdminAddEvent adminAddEvent) {
        // Adding as admin also drops the user from super admins, keeping the two lists disjoint
        // and free of duplicates.
        if (!admins.contains(adminAddEvent.userId)) {
            admins.add(adminAddEvent.userId);
        }
        superAdmins.remove(adminAddEvent.userId);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(SuperAdminAddEvent superAdminAddEvent) {
        // The mirror of the admin add: the user ends in superAdmins only.
        if (!superAdmins.contains(superAdminAddEvent.userId)) {
            superAdmins.add(superAdminAddEvent.userId);
        }
        admins.remove(superAdminAddEvent.userId);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(AdminPrivilegeEvent adminPrivilegeEvent) {
        // Updates for users with no loaded privilege entry are dropped, so events before
        // loadAdmins completes change nothing.
        if (!privileges.containsKey(adminPrivilegeEvent.userId)) {
            return;
        }
        // The stored privilege object is changed in place, so any holder of the same instance sees
        // the new flag.
        LiveAdminPrivilege liveAdminPrivilege = privileges.get(adminPrivilegeEvent.userId);
        switch (adminPrivilegeEvent.privilegeType) {
            case BLOCK:
                liveAdminPrivilege.mBlock = adminPrivilegeEvent.enabled;
                return;
            case FORBID_COMMENT:
                liveAdminPrivilege.mForbidComment = adminPrivilegeEvent.enabled;
                return;
            case KICK_USER:
                liveAdminPrivilege.mKickUser = adminPrivilegeEvent.enabled;
                return;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(AdminRemoveEvent adminRemoveEvent) {
        admins.remove(adminRemoveEvent.userId);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(SuperAdminRemoveEvent superAdminRemoveEvent) {
        superAdmins.remove(superAdminRemoveEvent.userId);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(AdminChangeEvent adminChangeEvent) {
        // 1 moves the user to the super admins, 2 to the admins, anything else drops both roles
        switch (adminChangeEvent.changeType) {
            case 1:
                admins.remove(adminChangeEvent.userId);
                if (!superAdmins.contains(adminChangeEvent.userId)) {
                    superAdmins.add(adminChangeEvent.userId);
                    return;
                }
                return;
            case 2:
                superAdmins.remove(adminChangeEvent.userId);
                if (!admins.contains(adminChangeEvent.userId)) {
                    admins.add(adminChangeEvent.userId);
                    return;
                }
                return;
            default:
                superAdmins.remove(adminChangeEvent.userId);
                admins.remove(adminChangeEvent.userId);
                return;

        }
    }

    /**
     * The room's admins came: the manager takes them (its lists and privileges are replaced).
     */
    public static class AdminListConsumer implements Consumer<LiveAdminsResponse> {
        public final AdminManager manager;
        public final Fragment fragment;

        public AdminListConsumer(AdminManager manager, Fragment fragment) {
            this.manager = manager;
            this.fragment = fragment;
        }

        @Override
        public void accept(LiveAdminsResponse response) {
            // All three collections are cleared first, so a null list in the response leaves that
            // collection empty rather than keeping older entries.
            manager.admins.clear();
            manager.superAdmins.clear();
            manager.privileges.clear();
            if (response.mAdmins != null) {
                manager.admins.addAll(response.mAdmins);
            }
            if (response.mSuperAdmins != null) {
                manager.superAdmins.addAll(response.mSuperAdmins);
            }
            if (response.mPrivileges != null) {
                for (LiveAdminPrivilege privilege : response.mPrivileges) {
                    // Entries are keyed by each privilege's own user id; if an id repeats, the
                    // last one wins.
                    manager.privileges.put(privilege.mUserId, privilege);
                }
            }
        }
    }

    /**
     * The room's admins were asked for (answered or failed): logged with how many are known.
     */
    public static class LoadFinishedAction implements Action {
        public final AdminManager manager;

        public LoadFinishedAction(AdminManager manager) {
            this.manager = manager;
        }

        @Override
        public void run() {
            // Reports the list sizes as they stand when the request ends; after an error they are
            // whatever was held before.
            Log.i("AdminManager", "admins loaded for " + manager.liveStreamId + ": " + manager.admins.size()
                    + " admins, " + manager.superAdmins.size() + " super admins");
        }
    }
}

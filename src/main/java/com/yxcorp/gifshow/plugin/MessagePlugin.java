/*
 * Lets other parts open message pages and read group portraits without holding the message module.
 * The start methods open a chat with a user, a group's member list, or the friend picker, whose
 * picks come back through the ActivityCallback.
 */
package com.yxcorp.gifshow.plugin;

import android.app.Activity;

import com.kwai.framework.model.user.User;
import com.yxcorp.gifshow.activity.GifshowActivity;
import com.yxcorp.gifshow.model.CDNUrl;
import io.reactivex.Observable;

import java.util.List;

import app.availability.AvailabilityChecker;
import app.base.result.callback.ActivityCallback;

/**
 * Private messages and message groups.
 */
public interface MessagePlugin extends AvailabilityChecker {
    void startMessageActivity(User user);

    void startGroupMemberListActivity(String groupId);

    void startSelectFriendsActivity(GifshowActivity activity, boolean multiple, int requestCode, ActivityCallback callback);

    /**
     * Unlike the form above, this one also takes an already-selected count and a title resource,
     * and a plain Activity.
     */
    void startSelectFriendsActivity(Activity activity, boolean multiple, int requestCode, int selectedCount, int titleRes,
            ActivityCallback callback);

    /**
     * The group's portrait, as urls to bind.
     */
    Observable<List<CDNUrl>> getGroupPortraitUrls(String groupId);
}

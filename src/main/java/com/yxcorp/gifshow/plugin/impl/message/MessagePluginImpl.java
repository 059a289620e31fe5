package com.yxcorp.gifshow.plugin.impl.message;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.kwai.framework.activitycontext.ActivityContext;
import com.kwai.framework.model.user.User;
import com.yxcorp.gifshow.activity.GifshowActivity;
import com.yxcorp.gifshow.model.CDNUrl;
import com.yxcorp.gifshow.plugin.MessageConfigPlugin;
import com.yxcorp.gifshow.plugin.MessagePlugin;
import com.yxcorp.gifshow.users.SelectFriendsActivity;

import java.util.Collections;
import java.util.List;

import app.base.result.callback.ActivityCallback;
import app.common.store.group.GroupManager;
import app.singleton.SingletonRegistry;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

/**
 * Messages: a user's chat session (kwai://message/chat/<userId>), the friend picker (SelectFriendsActivity) and a
 * group's portrait (its head url, from the group the message server keeps). The group member list has no page.
 */
public class MessagePluginImpl implements MessagePlugin, MessageConfigPlugin {
    @Override
    public boolean isAvailable() {
        return true;
    }

    @Override
    public void startMessageActivity(User user) {
        Activity activity = ActivityContext.instance.getCurrentActivity();
        // Nothing opens when there is no current activity or no user.
        if (activity != null && user != null) {
            // setPackage keeps the link from resolving to another app that handles the same
            // scheme.
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("kwai://message/chat/" + user.getId()))
                    .setPackage(activity.getPackageName()));
        }
    }

    @Override
    public void startGroupMemberListActivity(String groupId) {
    }

    @Override
    public void startSelectFriendsActivity(GifshowActivity activity, boolean multiple, int requestCode,
            ActivityCallback callback) {
        // The short form passes 0 for both the selected count and the title resource.
        startSelectFriendsActivity(activity, multiple, requestCode, 0, 0, callback);
    }

    @Override
    public void startSelectFriendsActivity(Activity activity, boolean multiple, int requestCode, int selectedCount,
            int titleRes, ActivityCallback callback) {
        // The activity must be a GifshowActivity, because the intent is started through its
        // startActivityForCallback. Any other Activity fails the cast.
        Intent intent = new Intent(activity, SelectFriendsActivity.class)
                .putExtra(SelectFriendsActivity.EXTRA_CHECKABLE, multiple)
                .putExtra(SelectFriendsActivity.EXTRA_TITLE_RES, titleRes);
        ((GifshowActivity) activity).startActivityForCallback(intent, requestCode, callback);
    }

    @Override
    public Observable<List<CDNUrl>> getGroupPortraitUrls(String groupId) {
        // The fetched group is mapped to a one-element list built from its head url, delivered on
        // the Android main thread.
        return SingletonRegistry.get(GroupManager.class).fetchGroup(groupId)
                .map(group -> Collections.singletonList(new CDNUrl("", group.getGroupHeadUrl())))
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Class getSelectFriendsActivity() {
        return SelectFriendsActivity.class;
    }
}

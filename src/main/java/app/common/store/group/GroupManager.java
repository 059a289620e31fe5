package app.common.store.group;

import com.yxcorp.retrofit.model.KwaiException;

import java.util.HashMap;
import java.util.Map;

import app.common.im.model.group.GroupInfo;
import app.common.im.model.location.GroupLocation;
import app.message.http.MessageApi;
import app.network.ResponseMapper;
import app.serial.FeedGsonConfig;
import app.singleton.SingletonRegistry;
import io.reactivex.Observable;

/** The groups the message server told of, kept by id; a group not yet known is fetched (answers on the main looper). */
public class GroupManager {
    private final Map<String, GroupInfo> groups = new HashMap<>();

    public synchronized GroupInfo findGroup(String groupId) {
        return groups.get(groupId);
    }

    public Observable<GroupInfo> fetchGroup(String groupId) {
        return ResponseMapper.unwrap(SingletonRegistry.get(MessageApi.class).getGroupProfile(groupId, null))
                .map(response -> {
                    synchronized (this) {
                        groups.put(groupId, response.mGroupInfo);
                    }
                    return response.mGroupInfo;
                });
    }

    /** Sends the group's fields; once the server took them the kept group is dropped, to be fetched anew. */
    public Observable<Boolean> updateGroup(String groupId, String name, String headUrl, GroupLocation location, String tag,
            String introduction) {
        return SingletonRegistry.get(MessageApi.class).updateGroupProfile(groupId, name, headUrl,
                location == null ? null : FeedGsonConfig.gson.toJson(location), tag, introduction)
                .map(result -> {
                    if (!result.isSuccess()) {
                        throw new KwaiException(result);
                    }
                    synchronized (this) {
                        groups.remove(groupId);
                    }
                    return true;
                });
    }
}

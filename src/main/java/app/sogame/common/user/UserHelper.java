/*
 * Value holder for a room player's id, name and avatar url, with helpers that test an id against
 * the signed-in user and build an id-keyed map from a player list.
 */
package app.sogame.common.user;

import android.text.TextUtils;

import com.kwai.framework.model.user.QCurrentUser;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.sogame.drawguess.result.model.DrawPlayerInfo;

/**
 * A player of a game's room as the room shows it: id, name and avatar.
 */
public class UserHelper {
    public final String userId;
    public final String userName;
    public final String headUrl;

    public UserHelper(String userId, String userName, String headUrl) {
        this.userId = userId;
        this.userName = userName;
        this.headUrl = headUrl;
    }

    public static boolean isMe(String userId) {
        // An empty or null id never counts as the current user, even if the current user's id were
        // empty as well.
        return !TextUtils.isEmpty(userId) && TextUtils.equals(QCurrentUser.me().getId(), userId);
    }

    /** The room's players by id. */
    public static Map<String, UserHelper> getUserMapFromList(List<DrawPlayerInfo> players) {
        // A HashMap keeps no order from the list.
        Map<String, UserHelper> users = new HashMap<>();
        for (DrawPlayerInfo player : players) {
            // Null players and players without an id are skipped; with duplicate ids the later
            // player replaces the earlier one.
            if (player != null && player.userId != null) {
                users.put(player.userId, new UserHelper(player.userId, player.userName, player.headUrl));
            }
        }
        return users;
    }
}

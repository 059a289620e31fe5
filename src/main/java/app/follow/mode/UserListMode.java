package app.follow.mode;

/** Which users a relation list shows: a user's followers, its followings, or its friends (both ways). */
public enum UserListMode {
    FOLLOWER_IN_GROUP,
    FOLLOWING_IN_GROUP,
    FRIEND_IN_GROUP
}

package app.likeusers.ui;

import app.main.core.likeusers.http.model.MessageLikeDetail;

/** The like detail of a message came (type 0, with it), failed to (1), or the device is offline (2). */
public class LikeUsersLoadEvent {
    public final int type;
    public final MessageLikeDetail likeDetail;

    public LikeUsersLoadEvent(int type) {
        this(type, null);
    }

    public LikeUsersLoadEvent(int type, MessageLikeDetail likeDetail) {
        this.type = type;
        this.likeDetail = likeDetail;
    }
}

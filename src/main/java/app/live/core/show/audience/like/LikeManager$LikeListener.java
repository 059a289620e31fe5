package app.live.core.show.audience.like;

/**
 * Told of the likes the live room receives (the room's likeListeners).
 */
public interface LikeManager$LikeListener {
    void onLike(int count);
}

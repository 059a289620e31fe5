package app.gamecenter.common;

/**
 * The comment entry of a game video: the video's comment button and count, as its presenter keeps
 * them together.
 */
public class CommentEntry {
}

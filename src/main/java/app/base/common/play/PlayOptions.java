package app.base.common.play;

/**
 * Options a live item plays with.
 */
public class PlayOptions {
}

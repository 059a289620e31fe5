/*
 * Receives start, end, drag and fling progress with horizontal velocity, expand and collapse
 * callbacks.
 */
package app.game.player.scroll;

public interface ScrollOffsetListener {

    void onStart();

    void onEnd();

    void onDrag(float dragProgress, float velocityX);

    void onFling(float dragProgress, float velocityX);

    void onExpand();

    void onCollapse();
}

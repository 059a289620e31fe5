/*
 * A stateless Action that releases the card player; its shared INSTANCE can be passed to
 * AutoPlayManagerWrapper.apply.
 */
package app.play.autoplay;

import com.yxcorp.gifshow.autoplay.player.AutoPlayCardPlayerManager;

/** Releases the card player. */
public class DestroyAction implements AutoPlayManagerWrapper.Action {
    public static final DestroyAction INSTANCE = new DestroyAction();

    @Override
    public void apply(AutoPlayCardPlayerManager manager) {
        manager.release();
    }
}

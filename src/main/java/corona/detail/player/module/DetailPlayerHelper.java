package corona.detail.player.module;

/**
 * What the corona detail page's controls know of its player: refresh reads its state again.
 */
public interface DetailPlayerHelper {
    void refresh();
}

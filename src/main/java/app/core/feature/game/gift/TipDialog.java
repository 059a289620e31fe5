package app.core.feature.game.gift;

import android.app.Activity;
import android.app.Dialog;

/**
 * The tip shown when sending a gift in a game room, in a mode that says which tip.
 */
public class TipDialog extends Dialog {
    public int mode;
    public Listener listener;

    public TipDialog(Activity activity) {
        super(activity);
    }

    /**
     * Told when the tip is confirmed.
     */
    public interface Listener {
        void onConfirm(int mode);
    }
}

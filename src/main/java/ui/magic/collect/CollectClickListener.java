/*
 * Passes the tapped view to the helper's bindCollectView; the listener keeps no state of its own.
 */
package ui.magic.collect;

import android.view.View;

/**
 * A tap on the collect button's frame.
 */
public class CollectClickListener implements View.OnClickListener {
    public final MagicFaceCollectionHelper helper;

    public CollectClickListener(MagicFaceCollectionHelper helper) {
        this.helper = helper;
    }

    @Override
    public void onClick(View view) {
        helper.bindCollectView(view);
    }
}

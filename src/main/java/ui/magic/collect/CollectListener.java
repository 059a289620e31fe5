package ui.magic.collect;

import android.view.View;

import org.greenrobot.eventbus.EventBus;

import app.magic.event.MagicCollectionEvent;
import app.widget.ClickHandler;

/**
 * A tap on the collect button: the tracked face goes into the viewer's collection, or out of it,
 * with the button's animation; the change is posted for the panel's cells.
 */
public class CollectListener implements ClickHandler {
    public final MagicFaceCollectionHelper helper;

    public CollectListener(MagicFaceCollectionHelper helper) {
        this.helper = helper;
    }

    @Override
    public void handleClick(View view) {
        if (helper.magicFace == null) {
            return;
        }
        boolean collect = !helper.popupHelper.isCollected(helper.magicFace);
        helper.popupHelper.setCollected(helper.magicFace, collect);
        helper.isCollected = collect;
        helper.updateCollectState(collect, true);
        EventBus.getDefault().post(new MagicCollectionEvent(helper.magicFace, collect));
    }
}

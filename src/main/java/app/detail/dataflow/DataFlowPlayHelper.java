package app.detail.dataflow;

import com.yxcorp.gifshow.activity.GifshowActivity;
import com.yxcorp.gifshow.detail.event.PlayEvent;
import com.yxcorp.gifshow.detail.helper.DetailDataFlowManager;
import com.yxcorp.gifshow.entity.QPhoto;

import org.greenrobot.eventbus.EventBus;

/** Plays on mobile data once the viewer agreed to. */
public class DataFlowPlayHelper {
    /** Mobile data is allowed for the rest of the run, and the photo plays on. */
    public static void continuePlay(GifshowActivity activity, QPhoto photo) {
        DetailDataFlowManager.sMobileDataAllowed = true;
        EventBus.getDefault().post(new PlayEvent(photo.mEntity, PlayEvent.Status.RESUME, 1));
    }
}

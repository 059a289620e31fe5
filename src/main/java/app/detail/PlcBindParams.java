/*
 * Carries everything a PLC entry's style presenters bind: the photo and its entry style, the
 * detail page and its logger, the player, the container view and the page's event sources. The
 * fields are plain, mutable and public, and nothing here sets them, so each starts null until it
 * is assigned.
 */
package app.detail;

import android.view.ViewGroup;

import com.kuaishou.android.model.mix.PlcEntryStyleInfo;
import com.yxcorp.gifshow.entity.QPhoto;
import com.yxcorp.gifshow.log.PhotoDetailLogger;

import base.detail.plc.entry.PlcActionBinder;
import base.detail.plc.entry.PlcSubscriber;
import base.detail.plc.track.PlcTrackingState;

/** What a PLC entry's style presenters bind: the photo, its style, its page and the page's events. */
public class PlcBindParams {
    public QPhoto photo;
    public PlcEntryStyleInfo styleInfo;
    /**
     * Many fields are typed as Object, so a reader must cast them to the type it expects, and a
     * wrong cast fails only at run time.
     */
    public Object detailFragment;
    public PlcSubscriber subscriber;
    public PlcSubscriber photoTracker;
    public PlcActionBinder actionBinder;
    public PlcActionBinder binder;
    public PlcTrackingState trackingState;
    public PhotoDetailLogger detailLogger;
    public Object photoLogger;
    /**
     * The view group the entry is laid out in.
     */
    public ViewGroup containerView;
    public Object userSession;
    public Object playerHolder;
    public Object playerWrapper;
    public Object trackData;
    public Object slidePlayViewPager;
    public Object slidePlayCloseState;
    public Object plcCurrentState;
    public Object plcStateObserver;
    public Object plcStateGetter;
    public Object scrollListeners;
    public Object processEventPublisher;
    public Object detailProcessEvents;
    public Object seekBarPublisher;
    public Object bottomBarEvent;
    public Object configChangeEvent;
    public Object configurationChangedEvents;
    public Object activityFinishEvent;
    public Object activityFinishEvents;
    public Object screenVisibleEvents;
    public Object slideScreenVisibleEvents;
    public Object slidePlayDislikeEvents;
    public Object bottomPatchAdShowing;
    public Object quickCommentShowing;
}

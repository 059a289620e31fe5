/*
 * Handles touches on the content view and tracks whether the KTV option panel is shown. Gestures
 * are bound when the music is bound and again on each panel open. The option flag is cleared when
 * recording returns to UNSTART or FINISH, or on a headset event, and each change is broadcast as a
 * MagicEvent. The touch hint is hidden at bind and shown once the score status is READY.
 */
package app.ktv.score;

import com.smile.gifmaker.R;
import android.view.GestureDetector;
import android.view.View;

import com.kuaishou.android.model.music.Music;

import app.core.main.camera.ktv.KtvMode;
import app.base.main.camera.ktv.helper.log.AnimationUtils2;
import kwai.ktv.frame.KtvRecordContext;
import kwai.ktv.frame.KtvRecordContext.RecordState;
import app.core.main.gesture.GestureTouchListener;
import app.core.main.gesture.TouchHintHelper;
import app.core.main.gesture.detector.GestureListener;
import app.live.tab.icon.RecordType;
import app.project.event.MagicEvent;
import app.project.event.MagicEvent.EventSourceType;
import app.post.ResourceHelper;
import mvps.Injector;
import event.bus.core.EventCenter;

import org.greenrobot.eventbus.Subscribe;

/**
 * 手势操作
 */
public class KtvGesturePresenter extends BaseKtvPresenter implements Injector {

    static {
        ResourceHelper.getScreenWidth();
        ResourceHelper.dip2px(100.0f);
    }

    public boolean ktvOptionShown;

    public View hintView;
    public View touchView;

    @Override
    public void onMusicBound(Music music, KtvRecordContext context) {
        // The hint stays hidden until onReady shows it.
        hintView.setVisibility(View.GONE);
        bindGesture();
    }

    @Override
    public void onStateChanged(RecordState oldState, RecordState newState) {
        if (newState == RecordState.UNSTART || newState == RecordState.FINISH) {
            setKtvOptionShown(false);
        }
    }

    public final void setKtvOptionShown(boolean shown) {
        // Setting the same value posts nothing, so subscribers only see real transitions.
        if (ktvOptionShown == shown) {
            return;
        }
        ktvOptionShown = shown;
        if (!shown) {
            // The control panel is animated away only on close; opening does not touch it here.
            AnimationUtils2.hideControlPanel(panel);
        }
        // The event carries the VIDEO type, the KTV_OPTION source and this activity.
        // KtvTabPresenter restores its tab on a shown event, and KtvSwitcherPresenter hides its
        // switch controls.
        EventCenter.getDefault().post(new MagicEvent(RecordType.VIDEO, EventSourceType.KTV_OPTION, getActivity(), shown));
    }

    @Override
    public void doBindView(View rootView) {
        hintView = rootView.findViewById(R.id.beauty_hint_container);
        // 手势事件操作
        touchView = rootView.findViewById(R.id.root_content);

    }

    @Override
    public void onPanelOpened() {
        bindGesture();

    }

    @Override
    public void onReady() {
        hintView.setVisibility(View.VISIBLE);
    }

    public final void bindGesture() {
        // 更新可触发手势的区域

        if (panel.ktvMode == KtvMode.MV) {
            // In MV mode only a touch hint is attached. Other modes replace the view's touch
            // listener with a new gesture detector on every call.
            TouchHintHelper.attach(touchView);
        } else {
            touchView.setOnTouchListener(new GestureTouchListener(
                    new GestureDetector(touchView.getContext(),
                            new GestureListener())));
        }

    }


    /**
     * No thread mode is given, so under EventBus's default this runs on the posting thread, unlike
     * the base handlers.
     */
    @Subscribe
    public void onHeadsetStatusChanged(KtvHeadsetPresenter.HeadsetStatusEvent event) {
        setKtvOptionShown(false);
    }

}

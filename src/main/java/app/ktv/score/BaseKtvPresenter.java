/*
 * Base class for the KTV presenters that bind to one music item and one recording context.
 * onCreate binds views and then registers on the event bus. bindPanel stores the music and context
 * and copies the current mode, then calls onMusicBound. Bus events arrive on the main thread and
 * are turned into empty hook methods that subclasses override. The shared fields are the bound
 * music, the context, the last record state and the mode. onDestroy unregisters and then calls
 * onUnbind.
 */
package app.ktv.score;

import android.view.View;

import com.kuaishou.android.model.music.Music;

import app.core.main.camera.ktv.KtvMode;
import kwai.ktv.frame.KtvRecordContext;
import kwai.ktv.frame.KtvRecordContext.RecordState;
import kwai.ktv.frame.KtvRecordContext.ScoreCallback;
import app.core.main.camera.ktv.record.event.KtvModeEvent;
import mvps.Injector;
import app.mvps.framework.bind.presenter.ItemPanelPresenter;
import event.bus.core.EventCenter;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class BaseKtvPresenter extends ItemPanelPresenter<Music> implements Injector {

    public Music music;
    public KtvRecordContext panel;
    /**
     * Starts at UNSTART, so a first UNSTART event does not call onStateChanged.
     */
    public RecordState state = RecordState.UNSTART;
    /**
     * Stays 0 until bindPanel copies it from the context's last mode event.
     */
    public int mode = 0;

    /** The recording, as the score presenter names it. */
    public KtvRecordContext getMKtvCtx() {
        return panel;
    }

    public void onMusicBound(Music music, KtvRecordContext context) {
    }

    public void onUnbind() {

    }

    @Override
    public void onCreate() {
        // Views are looked up before registering, so subclass view fields are set before any
        // handler can run.
        doBindView(rootView);
        EventCenter.getDefault().register(this);
    }

    @Override
    public final void onDestroy() {
        EventCenter.getDefault().unregister(this);
        // Called after unregistering, so no further bus events reach the hooks during teardown.
        onUnbind();
    }

    public void onPlayerState(ScoreCallback state) {

    }

    public void onStateChanged(RecordState oldState, RecordState newState) {

    }

    public void onModeChanged(int preMode, int mode) {

    }

    public void onLyricUpdated() {

    }

    public void onReady() {

    }

    public void onPanelOpened() {

    }

    @Override
    public void doBindView(View rootView) {

    }

    @Override
    public final void bindPanel() {

        // Binds only when both an item and a KtvRecordContext host exist. Otherwise music and
        // panel keep their earlier values and onMusicBound is not called.
        if (null != item && host instanceof KtvRecordContext) {
            this.music = item;
            this.panel = (KtvRecordContext) host;
            // The mode is copied before the hook runs, so onMusicBound sees the current mode.
            mode = panel.lastKtvModeEvent.mMode;
            this.onMusicBound(item, (KtvRecordContext) host);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ScoreCallback status) {
        onPlayerState(status);
        // onPlayerState gets every status; for READY, onReady runs after it.
        if(status == ScoreCallback.READY) {
            onReady();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(RecordState state) {
        // Repeated posts of the same state are dropped. For UNSTART then COUNTDOWN, the hook gets
        // (UNSTART, COUNTDOWN) before the field is updated.
        if (this.state != state) {
            onStateChanged(this.state, state);
            this.state = state;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(KtvModeEvent event) {
        // There is no duplicate check here; the hook gets the previous mode, and the field is
        // updated afterwards.
        onModeChanged(mode, event.mMode);
        this.mode = event.mMode;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(KtvClipPresenter.ClipRange clipRange) {
        onLyricUpdated();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(KtvMode mode) {
        onPanelOpened();
    }

}

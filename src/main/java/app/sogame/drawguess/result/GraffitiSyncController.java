/*
 * Feeds a graffiti panel either from a 100 ms ticker or from GraffitiSyncEvent snapshots, and
 * relays panel resets and mode switches to a SyncCallback. The constructor sets the panel's mode
 * and listener, registers with EventBus, and starts the ticker only in modes that do not show
 * another player's drawing. Incoming events must match both roomId and userId. Complete-stroke and
 * current-stroke snapshots keep separate sequence counters, so stale or repeated snapshots of each
 * kind are dropped.
 */
package app.sogame.drawguess.result;

import android.text.TextUtils;

import app.sogame.drawguess.result.event.GraffitiSyncEvent;
import app.sogame.drawguess.result.model.GraffitiSnapshot;

import com.yxcorp.gifshow.gamecenter.sogame.linkmic.enums.LinkMicTargetTypeEnum;
import com.yxcorp.gifshow.gamecenter.sogame.nativegame.drawguess.grafiiti.GraffitiPanelView;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

import net.jaldazo.ThreadPools;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Keeps a graffiti panel in sync: either a 100 ms ticker drives it, or it draws snapshots received
 * as events, depending on LinkMicTargetTypeEnum.showsOthersDrawing(mode).
 */
public class GraffitiSyncController {
    public Disposable disposable;
    public boolean enabled = true;
    public GraffitiPanelView panelView;
    public SyncCallback callback;
    public String roomId;
    public int mode;
    public int syncCount = 0;
    /**
     * Never assigned in this class, so it is null until set. While null, only events whose userId
     * is also null pass the filter in onEvent.
     */
    public String userId;

    /**
     * Starting at -1 lets a first snapshot with seq 0 through. If seq 3 has been shown, a later 3
     * or 2 is ignored, and only 4 or higher is drawn.
     */
    public int lastSeqMain = -1;
    public int lastSeqAlt = -1;

    public GraffitiSyncController(GraffitiPanelView panelView, int gameMode,
            String roomId, SyncCallback cb) {
        this.roomId = roomId;
        this.callback = cb;

        this.panelView = panelView;
        this.mode = gameMode;
        panelView.setMode(gameMode);

        panelView.setListener(new PanelCallback() {
            @Override
            public void onPanelReset() {
                if (callback != null) {
                    callback.onSyncClear();
                }
            }

            @Override
            public void onModeSwitched(int mode) {
                if (callback != null) {
                    callback.onSyncModeSwitch(mode);
                }
            }
        });

        EventBus.getDefault().register(this);
        // In this mode the panel is driven only by onEvent, so no ticker is started.
        if (LinkMicTargetTypeEnum.showsOthersDrawing(mode)) {
            return;
        }
        // Start periodic sync every 100 ms
        startAutoSync();
    }

    private void startAutoSync() {
        if (panelView == null) {
            return;
        }

        // Disposes any earlier ticker so that repeated calls never leave two tickers running.
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
        // The first tick fires at once on the computation pool, and each tick is handled on the
        // TRIVIAL pool by a SyncTickConsumer that holds this controller.
        disposable = Observable.interval(0, 100, TimeUnit.MILLISECONDS, ThreadPools.COMPUTATION).observeOn(ThreadPools.TRIVIAL)
                .subscribe(new SyncTickConsumer(this));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(GraffitiSyncEvent syncEvent) {
        if (syncEvent == null || syncEvent.snapshot == null || panelView == null) {
            return;
        }
        if (!LinkMicTargetTypeEnum.showsOthersDrawing(mode)) {
            return;
        }
        // An empty roomId rejects every event.
        if (TextUtils.isEmpty(roomId) || !roomId.equals(syncEvent.roomId)) {
            return;
        }
        if (!TextUtils.equals(userId, syncEvent.userId)) {
            return;
        }
        GraffitiSnapshot snapshot = syncEvent.snapshot;
        // Complete snapshots only advance lastSeqMain and partial ones only advance lastSeqAlt, so
        // a high partial seq never blocks a lower complete one.
        if (snapshot.complete) {
            if (snapshot.seq > lastSeqMain) {
                lastSeqMain = snapshot.seq;
                panelView.showCompleteStrokes(snapshot.completeStrokes);
            }
        } else {
            int seq = snapshot.seq;
            if (seq > lastSeqAlt) {
                lastSeqAlt = seq;
                panelView.showCurrentStrokes(snapshot.currentStrokes);
            }
        }
    }
}

/*
 * Joins the shared list of attach listeners while bound. It measures each span from attach to
 * detach with the elapsed-time clock and sends one stats event per span, carrying the photo id and
 * the duration in milliseconds.
 */
package app.main.client.gamecenter.photo.presenter.detail;

import android.os.SystemClock;

import com.smile.gifshow.annotation.inject.annotation.Inject;

import java.util.List;

import app.game.pageinfo.GameStatsReporter;
import app.gamecenter.model.PhotoModel;
import app.inject.FieldInjector;
import j.a.a.v3.g0.attach.GameAttachListener;
import mvps.presenter.PresenterManager;

/**
 * Reports how long each visit to a game video lasted.
 */
public class GameTimePresenter extends PresenterManager {
    @Inject
    public PhotoModel photo;
    @Inject("DETAIL_ATTACH_LISTENERS")
    public List<GameAttachListener> attachListeners;
    /**
     * Zero means no visit is open. It is set on attach and cleared after the report.
     */
    public long attachTime;
    public final GameAttachListener attachListener = new GameAttachListener() {
        @Override
        public void onAttach() {
            attachTime = SystemClock.elapsedRealtime();
        }

        @Override
        public void onDetached() {
            // A detach with no open visit reports nothing, and clearing the time afterwards stops
            // a second detach from reporting the same visit. A video attached at 10000 and
            // detached at 13500 gives an event with time 3500.
            if (attachTime > 0) {
                GameStatsReporter.reportEvent("GAME_PHOTO", "GAME_VIDEO_PLAY_TIME",
                        "{\"photoid\":\"" + photo.getId() + "\",\"time\":" + (SystemClock.elapsedRealtime() - attachTime) + "}");
                attachTime = 0;
            }
        }
    };

    @Override
    public void onBind() {
        // Added and removed as the same instance, so unbind takes out exactly this listener.
        attachListeners.add(attachListener);
    }

    @Override
    public void onUnbind() {
        attachListeners.remove(attachListener);
    }

    @Override
    public Object getObjectByTag(String tag) {
        return tag.equals("injector") ? new FieldInjector() : null;
    }
}

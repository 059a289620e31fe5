/*
 * Defers entering a game with a caption template. The tab, game, template and activity are
 * captured at construction and handed unchanged to the manager when the task runs.
 */
package app.sogame.download2;

import com.yxcorp.gifshow.activity.GifshowActivity;

/**
 * Enters a game's video making with its caption template.
 */
public class EnterGameTask implements Runnable {
    public final SoGameManager manager;
    public final int tabType;
    public final String gameId;
    public final String mouldId;
    public final GifshowActivity activity;

    public EnterGameTask(SoGameManager manager, int tabType, String gameId, String mouldId, GifshowActivity activity) {
        this.manager = manager;
        this.tabType = tabType;
        this.gameId = gameId;
        this.mouldId = mouldId;
        this.activity = activity;
    }

    @Override
    public void run() {
        // The manager and activity are held from construction, so the activity passed then is the
        // one used, even if it is gone by run time.
        manager.startGameWithMould(tabType, gameId, mouldId, activity);
    }
}

package app.sogame.download2;

/**
 * The mini games' first work in the background: the search and help settings, the current tab's
 * game list and the quit notice.
 */
public class SoGameInitTask implements Runnable {
    public final SoGameManager manager;

    public SoGameInitTask(SoGameManager manager) {
        this.manager = manager;
    }

    @Override
    public void run() {
        manager.initMicHelp();
        manager.fetchGameList(manager.getTabType());
        manager.requestQuitNotice(manager.fromTab);
    }
}

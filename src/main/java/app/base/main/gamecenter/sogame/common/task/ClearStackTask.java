package app.base.main.gamecenter.sogame.common.task;

import game.sogame.task.TaskStackManager;

/**
 * Finishes the game tasks left from an earlier version of the app.
 */
public class ClearStackTask implements Runnable {
    public final TaskStackManager manager;

    public ClearStackTask(TaskStackManager manager) {
        this.manager = manager;
    }

    @Override
    public void run() {
        manager.cleanAllTasks();
    }
}

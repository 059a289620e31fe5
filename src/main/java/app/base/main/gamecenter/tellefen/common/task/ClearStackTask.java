package app.base.main.gamecenter.tellefen.common.task;

import game.tellefen.task.TaskStackManager;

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

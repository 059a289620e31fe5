package app.gamecenter.relation;

/**
 * Takes the relation page away once its exit animation has run.
 */
public class DismissRunnable implements Runnable {
    public final RelationDialog dialog;

    public DismissRunnable(RelationDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void run() {
        dialog.removeFromActivity();
    }
}

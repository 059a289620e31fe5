package app.gamecenter.relation;

/**
 * A back press while the relation page shows closes it instead.
 */
public class BackPressListener implements j.a.a.listeners.BackPressListener {
    public final RelationDialog dialog;

    public BackPressListener(RelationDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public boolean onBackPressed() {
        if (dialog.showing) {
            dialog.dismiss();
            return true;
        }
        return false;
    }
}

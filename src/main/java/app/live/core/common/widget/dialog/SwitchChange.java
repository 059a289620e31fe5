package app.live.core.common.widget.dialog;

/** A switch of a dialog changed: to what. */
public class SwitchChange {
    public final boolean on;

    public SwitchChange(boolean on) {
        this.on = on;
    }
}

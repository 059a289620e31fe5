/*
 * Collects side buttons, each only once and never null, and applies one visibility value to all of
 * them in the order they were added.
 */
package app.main.core.camera.record.base;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * The record page's side buttons, shown and hidden together.
 */
public class ButtonGroup {
    public final List<View> buttons = new ArrayList<>();

    public void addButton(View button) {
        // Duplicates are ignored, so a button added twice is still set only once.
        if (button != null && !buttons.contains(button)) {
            buttons.add(button);
        }
    }

    public void setVisibility(int visibility) {
        for (View button : buttons) {
            button.setVisibility(visibility);
        }
    }
}

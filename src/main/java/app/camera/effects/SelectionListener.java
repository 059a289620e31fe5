/*
 * Callback for a changed selection, given the previous index and whether the user made it.
 */
package app.camera.effects;

public interface SelectionListener {
    void onSelectionChanged(int previousIndex, boolean fromUser);
}

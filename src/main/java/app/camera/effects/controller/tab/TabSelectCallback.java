/*
 * Single-method callback receiving two ints and a SparseArray of TabEntry.
 */
package app.camera.effects.controller.tab;

import android.util.SparseArray;

public interface TabSelectCallback {
    void onTabChanged(int first, int second, SparseArray<TabEntry> entries);
}

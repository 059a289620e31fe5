package app.dialog;

import android.view.View;

/**
 * Hears which item of a PopupDialog's list was chosen (-1 for none).
 */
public interface ItemSelectListener {
    void onItemSelected(PopupDialog dialog, View view, int position);
}

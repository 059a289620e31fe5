package app.dialog;

import java.util.List;

/**
 * Hears the items of a PopupDialog's list that were chosen, when confirmed.
 */
public interface SelectionConfirmListener {
    void onSelectionConfirmed(PopupDialog dialog, List<Integer> positions);
}

/*
 * Builds the options panel's view in code, with one row per item of itemsHolder in list order.
 * ListItem entries become plain text rows, and all other items become check boxes whose toggles go
 * to the holder's callback.
 */
package live.entry.options;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.env.toolkit.component.dialog.list.item.ListItem;
import app.kit.widget.panel.option.item.model.OptionItem;
import app.main.core.fragment.BaseDialogFragment;

/** The live entry's "more" panel: a switch for each option, a row for each entry. */
public class OptionDialogFragment extends BaseDialogFragment {
    /**
     * Must be set before the view is created, because onCreateView reads its items and, on each
     * toggle, its callback.
     */
    OptionItemsHolder itemsHolder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout list = new LinearLayout(inflater.getContext());
        list.setOrientation(LinearLayout.VERTICAL);
        for (OptionItem item : itemsHolder.items) {
            // an entry (CommonHelper.addItemToList's ListItem) is a plain row, the others switches
            if (item instanceof ListItem) {
                TextView row = new TextView(inflater.getContext());
                // Looks up the item's text resource, with the item's id as text as the default if
                // the resource is not found.
                row.setText(getResources().getText(item.text, String.valueOf(item.id)));
                // Converts 12 dp to pixels; at density 2.0 this gives 24 px of padding on every
                // side.
                int padding = (int) (12 * getResources().getDisplayMetrics().density);
                row.setPadding(padding, padding, padding, padding);
                list.addView(row);
                continue;
            }
            CheckBox row = new CheckBox(inflater.getContext());
            row.setText(getResources().getText(item.text, String.valueOf(item.id)));
            // The checked state is set before the listener is attached, so setting it does not
            // fire onOptionChanged.
            row.setChecked(item.checked);
            // Each lambda captures its own item, so each toggle reports the row it belongs to.
            row.setOnCheckedChangeListener((button, checked) -> itemsHolder.callback.onOptionChanged(item, checked));
            list.addView(row);
        }
        return list;
    }
}

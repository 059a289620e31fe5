package live.entry.options;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import app.kit.widget.panel.option.item.model.OptionItem;
import app.main.core.fragment.BaseDialogFragment;

/** The live entry's "more" panel: a switch for each option. */
public class OptionDialogFragment extends BaseDialogFragment {
    OptionItemsHolder itemsHolder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout list = new LinearLayout(inflater.getContext());
        list.setOrientation(LinearLayout.VERTICAL);
        for (OptionItem item : itemsHolder.items) {
            CheckBox row = new CheckBox(inflater.getContext());
            row.setText(getResources().getText(item.text, String.valueOf(item.id)));
            row.setChecked(item.checked);
            row.setOnCheckedChangeListener((button, checked) -> itemsHolder.callback.onOptionChanged(item, checked));
            list.addView(row);
        }
        return list;
    }
}

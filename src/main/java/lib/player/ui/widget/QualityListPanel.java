package lib.player.ui.widget;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

import lib.player.ui.model.QualityItem;

/**
 * The list of qualities a player offers, one text view each in its container; a tap picks one.
 */
public class QualityListPanel {
    public final LinearLayout container;
    public List<QualityItem> items = new ArrayList<>();
    public QualityItem selectedItem;

    public QualityListPanel(Context context) {
        container = new LinearLayout(context);
        container.setOrientation(LinearLayout.VERTICAL);
        container.setVisibility(View.GONE);
    }

    public boolean isShowing() {
        return container.getVisibility() == View.VISIBLE;
    }

    public void show() {
        container.setVisibility(View.VISIBLE);
    }

    public void dismiss() {
        container.setVisibility(View.GONE);
    }

    /** The user picked a quality: the panel closes. */
    public void onItemClicked(View itemView, QualityItem item) {
        selectedItem = item;
        for (int i = 0; i < container.getChildCount(); i++) {
            container.getChildAt(i).setSelected(container.getChildAt(i) == itemView);
        }
        dismiss();
    }
}

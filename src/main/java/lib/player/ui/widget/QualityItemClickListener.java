/*
 * Keeps one row view and its quality from construction, so a click reports that row and item to
 * the panel's onItemClicked, which marks the matching container child selected and closes the
 * list.
 */
package lib.player.ui.widget;

import android.view.View;
import android.widget.TextView;

import lib.player.ui.model.QualityItem;

/** A tap on a quality of the list picks it. */
public class QualityItemClickListener implements View.OnClickListener {
    private final QualityListPanel panel;
    private final TextView itemView;
    private final QualityItem item;

    public QualityItemClickListener(QualityListPanel panel, TextView itemView, QualityItem item) {
        this.panel = panel;
        this.itemView = itemView;
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        panel.onItemClicked(itemView, item);
    }
}

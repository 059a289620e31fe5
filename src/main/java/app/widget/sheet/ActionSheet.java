/*
 * Builds a dialog pinned to the bottom of the screen, making its rows afresh from items on each
 * createDialog call, with a cancel row last. Each row takes its text from a resource when one is
 * set, else from its plain text, and puts any sub-text on a second line. Colour, size and icon
 * resources are applied only when above 0. Tapping a row dismisses the dialog and then passes the
 * item's id to listener; the cancel row cancels instead and never calls listener.
 */
package app.widget.sheet;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.smile.gifmaker.R;

import java.util.ArrayList;
import java.util.List;

/**
 * A sheet of actions at the bottom of the screen: one row a item, then a cancel row. Tapping an
 * item closes the sheet and hands its id to the listener.
 */
public class ActionSheet {
    public final Context context;
    public final List<ActionSheetItem> items = new ArrayList<>();
    public android.content.DialogInterface.OnClickListener listener;

    public ActionSheet(Context context) {
        this.context = context;
    }

    /** One row: its text (or text resource), the smaller text under it, its colours, size and icon. */
    public static class ActionSheetItem {
        /**
         * The value listener receives on a tap; stays -1 unless set, as ofText does.
         */
        public int id = -1;
        public CharSequence text;
        public int textRes;
        public CharSequence subText;
        public int subTextRes;
        public int textColorRes;
        public int subTextColorRes;
        public int textSizeRes;
        public int iconRes;
        public int itemType;

        public ActionSheetItem(CharSequence text, CharSequence subText, int textColorRes) {
            this.text = text;
            this.subText = subText;
            this.textColorRes = textColorRes;
        }

        public ActionSheetItem(int textRes, int subTextRes, int textColorRes) {
            this.textRes = textRes;
            this.subTextRes = subTextRes;
            this.textColorRes = textColorRes;
        }

        /** A plain row of the text resource, with it as its id. */
        public static ActionSheetItem ofText(int textRes) {
            // A -1 sub-text and colour are ignored by createDialog, which only uses values above
            // 0; e.g. ofText(r) gives a plain row whose tap id is r itself.
            ActionSheetItem item = new ActionSheetItem(textRes, -1, -1);
            item.id = textRes;
            return item;
        }
    }

    public Dialog createDialog() {
        Dialog dialog = new Dialog(context);
        LinearLayout list = new LinearLayout(context);
        list.setOrientation(LinearLayout.VERTICAL);
        list.setBackgroundColor(Color.WHITE);
        for (ActionSheetItem item : items) {
            // Resource text wins whenever textRes is non-zero, even if text was also given.
            TextView row = row(item.textRes != 0 ? context.getText(item.textRes) : item.text);
            // A sub-text resource is used only when above 0, so -1 or 0 falls back to
            // item.subText; null or empty sub-text adds no second line.
            CharSequence subText = item.subTextRes > 0 ? context.getText(item.subTextRes) : item.subText;
            if (!TextUtils.isEmpty(subText)) {
                row.append("\n");
                row.append(subText);
            }
            if (item.textColorRes > 0) {
                row.setTextColor(context.getResources().getColor(item.textColorRes));
            }
            if (item.textSizeRes > 0) {
                row.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(item.textSizeRes));
            }
            if (item.iconRes > 0) {
                row.setCompoundDrawablesWithIntrinsicBounds(item.iconRes, 0, 0, 0);
            }
            // Dismiss runs before the listener, so the listener gets an already dismissed dialog;
            // with no listener a tap only closes the sheet.
            row.setOnClickListener(v -> {
                dialog.dismiss();
                if (listener != null) {
                    listener.onClick(dialog, item.id);
                }
            });
            list.addView(row);
        }
        TextView cancel = row(context.getText(R.string.action_sheet_cancel));
        // Uses cancel rather than dismiss, so the dialog's cancel path runs; the item listener is
        // not told.
        cancel.setOnClickListener(v -> dialog.cancel());
        list.addView(cancel);
        dialog.setContentView(list);
        Window window = dialog.getWindow();
        // With no window the sheet keeps the dialog's default placement and size.
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        return dialog;
    }

    TextView row(CharSequence text) {
        TextView row = new TextView(context);
        row.setText(text);
        row.setGravity(Gravity.CENTER);
        row.setTextSize(16);
        row.setTextColor(Color.BLACK);
        // 14dp in pixels, e.g. 14 * 3.0 density = 42 px on every side.
        int padding = Math.round(14 * context.getResources().getDisplayMetrics().density);
        row.setPadding(padding, padding, padding, padding);
        return row;
    }

    public Dialog show() {
        Dialog dialog = createDialog();
        dialog.show();
        return dialog;
    }
}

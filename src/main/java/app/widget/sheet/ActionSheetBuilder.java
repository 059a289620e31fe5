/*
 * Collects one row's settings and turns them into an ActionSheetItem. The Res-suffixed setters
 * only forward to their plain forms, so both store resource ids, not colour values.
 */
package app.widget.sheet;

/**
 * Builds one row of an ActionSheet. Colours and sizes are resource ids.
 */
public class ActionSheetBuilder {
    public int id = -1;
    public CharSequence text;
    public int textRes;
    public CharSequence subText;
    public int textColorRes;
    public int subTextColorRes;
    public int textSizeRes;
    public int iconRes;
    public int itemType;

    public ActionSheetBuilder setText(CharSequence text) {
        this.text = text;
        return this;
    }

    public ActionSheetBuilder setText(int textRes) {
        this.textRes = textRes;
        return this;
    }

    public ActionSheetBuilder setTextRes(int textRes) {
        return setText(textRes);
    }

    public ActionSheetBuilder setTextColor(int colorRes) {
        this.textColorRes = colorRes;
        return this;
    }

    public ActionSheetBuilder setTextColorRes(int colorRes) {
        return setTextColor(colorRes);
    }

    public ActionSheetBuilder setSubTextColor(int colorRes) {
        this.subTextColorRes = colorRes;
        return this;
    }

    public ActionSheetBuilder setSubTextColorRes(int colorRes) {
        return setSubTextColor(colorRes);
    }

    /**
     * A non-zero textRes picks the resource constructor with a -1 sub-text resource, which
     * createDialog ignores; subText is copied in afterwards, so plain sub-text still shows under
     * resource text. The id and the remaining fields are then copied over the item's defaults, so
     * an unset id stays -1.
     */
    public ActionSheet.ActionSheetItem build() {
        ActionSheet.ActionSheetItem item = textRes != 0
                ? new ActionSheet.ActionSheetItem(textRes, -1, textColorRes)
                : new ActionSheet.ActionSheetItem(text, subText, textColorRes);
        item.id = id;
        item.subText = subText;
        item.subTextColorRes = subTextColorRes;
        item.textSizeRes = textSizeRes;
        item.iconRes = iconRes;
        item.itemType = itemType;
        return item;
    }
}

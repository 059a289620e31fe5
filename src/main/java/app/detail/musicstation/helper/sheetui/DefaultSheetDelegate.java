package app.detail.musicstation.helper.sheetui;

import java.io.Serializable;

/** How a music sheet page behaves by default: it closes on back and keeps its list on return. */
public class DefaultSheetDelegate implements Serializable {
    public boolean closeOnBack() {
        return true;
    }
}

package app.detail.plcentry;

import com.smile.gifmaker.R;

/** A slide page's PLC entry, strong template of style 1: a card with the app and its action. */
public class StrongStyleOnePresenter extends detail.plc.PlcLayoutPresenter {
    @Override
    protected int getEntryLayout() {
        return R.layout.plc_strong_entry;
    }
}

package app.detail.plcentry;

import com.smile.gifmaker.R;

/** A slide page's PLC entry, weak template of style 1: a strip with its title. */
public class WeakStyleOnePresenter extends detail.plc.PlcLayoutPresenter {
    @Override
    protected int getEntryLayout() {
        return R.layout.plc_weak_entry;
    }

    @Override
    protected boolean isStrongStyle() {
        return false;
    }
}

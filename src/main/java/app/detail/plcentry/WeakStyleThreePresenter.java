package app.detail.plcentry;

import com.smile.gifmaker.R;

/** A slide page's PLC entry, weak template of style 3: a strip with its title. */
public class WeakStyleThreePresenter extends detail.plc.PlcLayoutPresenter {
    @Override
    protected int getEntryLayout() {
        return R.layout.plc_weak_entry;
    }

    @Override
    protected boolean isStrongStyle() {
        return false;
    }
}

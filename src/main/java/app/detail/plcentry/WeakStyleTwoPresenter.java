package app.detail.plcentry;

import com.smile.gifmaker.R;

/** A slide page's PLC entry, weak template of style 2: a strip with its title. */
public class WeakStyleTwoPresenter extends detail.plc.PlcLayoutPresenter {
    @Override
    protected int getEntryLayout() {
        return R.layout.plc_weak_entry;
    }

    @Override
    protected boolean isStrongStyle() {
        return false;
    }
}

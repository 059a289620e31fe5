package detail.plc;

import com.smile.gifmaker.R;

/** The PLC entry's weak template of style 3: a strip with its title. */
public class PlcWeakStylePresenterThree extends PlcLayoutPresenter {
    @Override
    protected int getEntryLayout() {
        return R.layout.plc_weak_entry;
    }

    @Override
    protected boolean isStrongStyle() {
        return false;
    }
}

package detail.plc;

import com.smile.gifmaker.R;

/** The PLC entry's strong template of style 7: a card with the app and its action. */
public class PlcStrongStylePresenterSeven extends PlcLayoutPresenter {
    @Override
    protected int getEntryLayout() {
        return R.layout.plc_strong_entry;
    }
}

package detail.plc;

import com.smile.gifmaker.R;

/** The PLC entry's strong template of style 2: a card with the app and its action. */
public class PlcStrongStylePresenterTwo extends PlcLayoutPresenter {
    @Override
    protected int getEntryLayout() {
        return R.layout.plc_strong_entry;
    }
}

package detail.plc;

import com.smile.gifmaker.R;

/** The PLC entry's strong template of style 5: a card with the app and its action. */
public class PlcStrongStylePresenterFive extends PlcLayoutPresenter {
    @Override
    protected int getEntryLayout() {
        return R.layout.plc_strong_entry;
    }
}

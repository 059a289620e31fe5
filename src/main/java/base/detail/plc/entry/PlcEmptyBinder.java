package base.detail.plc.entry;

import android.view.View;

/** The binder of a PLC entry whose taps do nothing. */
public class PlcEmptyBinder implements PlcActionBinder {
    @Override
    public void bind(View entryView, Object bindParams) {
    }
}

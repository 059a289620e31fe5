package base.detail.plc.entry;

import android.view.View;

/** Binds what a PLC entry's taps do to its views. */
public interface PlcActionBinder {
    void bind(View entryView, Object bindParams);

    default void unbind() {
    }
}

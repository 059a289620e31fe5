package base.detail.plc.entry;

import com.kuaishou.android.model.mix.PlcEntryStyleInfo;

/** Follows a photo's PLC entry: its style as it arrives or goes missing, and the page resuming. */
public interface PlcSubscriber {
    default void onPageResume() {
    }

    default void onStyleInfoUpdated(PlcEntryStyleInfo styleInfo) {
    }

    default void onStyleInfo(PlcEntryStyleInfo styleInfo) {
        onStyleInfoUpdated(styleInfo);
    }

    default void onStyleInfoMissing() {
    }

    default void clear() {
    }
}

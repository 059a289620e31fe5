package base.detail.plc.entry;

/** Logs what a PLC entry shows and what is tapped on it. */
public interface PlcEntryLogInterface {
    default void logShow(int styleType) {
    }

    default void logClick(int styleType, String area) {
    }
}

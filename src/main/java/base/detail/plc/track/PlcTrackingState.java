package base.detail.plc.track;

/** How far a PLC entry's showing and logging have got, and its style. */
public class PlcTrackingState {
    public int showState;
    public int logState;
    public int styleType;
    public Object logParams;
}

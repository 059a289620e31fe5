package base.detail.plc.entry;

/**
 * The state of a slide-play photo's product link card that its presenters share (the page offers
 * it under "THANOS_PLC_CURRENT_STATE").
 */
public class PlcCurrentState {
}

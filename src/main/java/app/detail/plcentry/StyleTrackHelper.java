package app.detail.plcentry;

/** Keeps how far a slide page's PLC entry was shown and logged, for the chain that replaces it. */
public class StyleTrackHelper extends detail.plc.PlcLayoutPresenter {
}

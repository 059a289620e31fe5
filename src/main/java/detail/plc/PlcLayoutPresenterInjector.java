package detail.plc;

import app.inject.FieldInjector;

/** Fills the PLC chain presenters' Inject fields (their bind params). */
public class PlcLayoutPresenterInjector extends FieldInjector {
}

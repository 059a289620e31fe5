package detail.plc.template;

import detail.plc.PlcStrongStylePresenterOne;

/** The DSL template's rendering of the PLC entry's strong style 1: shown as the built-in one shows it. */
public class PlcTextStylePresenter extends PlcStrongStylePresenterOne {
}

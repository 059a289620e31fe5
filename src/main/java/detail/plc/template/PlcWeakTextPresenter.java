package detail.plc.template;

import detail.plc.PlcWeakStylePresenterOne;

/** The DSL template's rendering of the PLC entry's weak style 1: shown as the built-in one shows it. */
public class PlcWeakTextPresenter extends PlcWeakStylePresenterOne {
}

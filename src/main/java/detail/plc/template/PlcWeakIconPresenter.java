package detail.plc.template;

import detail.plc.PlcWeakStylePresenterTwo;

/** The DSL template's rendering of the PLC entry's weak style 2: shown as the built-in one shows it. */
public class PlcWeakIconPresenter extends PlcWeakStylePresenterTwo {
}

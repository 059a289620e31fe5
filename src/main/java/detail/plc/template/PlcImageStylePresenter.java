package detail.plc.template;

import detail.plc.PlcStrongStylePresenterTwo;

/** The DSL template's rendering of the PLC entry's strong style 2: shown as the built-in one shows it. */
public class PlcImageStylePresenter extends PlcStrongStylePresenterTwo {
}

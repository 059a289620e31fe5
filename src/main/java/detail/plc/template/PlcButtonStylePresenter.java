package detail.plc.template;

import detail.plc.PlcStrongStylePresenterThree;

/** The DSL template's rendering of the PLC entry's strong style 3: shown as the built-in one shows it. */
public class PlcButtonStylePresenter extends PlcStrongStylePresenterThree {
}

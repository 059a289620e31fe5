package detail.plc.template;

import detail.plc.PlcStrongStylePresenterFive;

/** The DSL template's rendering of the PLC entry's strong style 5: shown as the built-in one shows it. */
public class PlcCardStylePresenter extends PlcStrongStylePresenterFive {
}

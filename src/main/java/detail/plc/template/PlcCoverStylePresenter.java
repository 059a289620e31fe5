package detail.plc.template;

import detail.plc.PlcStrongStylePresenterSix;

/** The DSL template's rendering of the PLC entry's strong style 6: shown as the built-in one shows it. */
public class PlcCoverStylePresenter extends PlcStrongStylePresenterSix {
}

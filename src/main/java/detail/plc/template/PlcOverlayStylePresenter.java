package detail.plc.template;

import detail.plc.PlcStrongStylePresenterSeven;

/** The DSL template's rendering of the PLC entry's strong style 7: shown as the built-in one shows it. */
public class PlcOverlayStylePresenter extends PlcStrongStylePresenterSeven {
}

package detail.plc.template;

import detail.plc.PlcStrongStylePresenterFour;

/** The DSL template's rendering of the PLC entry's strong style 4: shown as the built-in one shows it. */
public class PlcBannerStylePresenter extends PlcStrongStylePresenterFour {
}

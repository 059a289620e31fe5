package detail.plc.template;

import detail.plc.PlcWeakStylePresenterThree;

/** The DSL template's rendering of the PLC entry's weak style 3: shown as the built-in one shows it. */
public class PlcWeakBannerPresenter extends PlcWeakStylePresenterThree {
}

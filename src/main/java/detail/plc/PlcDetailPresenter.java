package detail.plc;

/** The head of a detail page's PLC chain: shows nothing, keeps how far the entry's showing and logging got. */
public class PlcDetailPresenter extends PlcLayoutPresenter {
}

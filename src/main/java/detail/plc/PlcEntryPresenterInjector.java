package detail.plc;

import app.inject.FieldInjector;

/** Fills the Inject fields of PlcEntryPresenter from the objects its page binds. */
public class PlcEntryPresenterInjector extends FieldInjector {
}

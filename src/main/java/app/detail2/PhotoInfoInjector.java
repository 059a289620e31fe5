package app.detail2;

import app.inject.FieldInjector;

/** Fills the Inject fields of PhotoInfoPresenter from the objects its page binds. */
public class PhotoInfoInjector extends FieldInjector {
}

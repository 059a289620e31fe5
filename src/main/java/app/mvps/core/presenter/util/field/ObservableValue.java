package app.mvps.core.presenter.util.field;

import app.mvps.core.presenter.state.field.ObservableField;

/** An ObservableField under the name the local page's presenters use. */
public class ObservableValue<T> extends ObservableField<T> {
}

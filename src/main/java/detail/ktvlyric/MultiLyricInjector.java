package detail.ktvlyric;

import app.inject.FieldInjector;

public class MultiLyricInjector extends FieldInjector {
}

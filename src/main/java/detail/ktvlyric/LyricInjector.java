package detail.ktvlyric;

import app.inject.FieldInjector;

public class LyricInjector extends FieldInjector {
}

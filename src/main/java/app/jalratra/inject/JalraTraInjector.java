package app.jalratra.inject;

import app.inject.FieldInjector;

public class JalraTraInjector extends FieldInjector {
}

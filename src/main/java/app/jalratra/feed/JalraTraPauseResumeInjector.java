package app.jalratra.feed;

import app.inject.FieldInjector;

public class JalraTraPauseResumeInjector extends FieldInjector {
}

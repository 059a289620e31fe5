package photo.detail.play;

import app.inject.FieldInjector;

public class JalraTraHintInjector extends FieldInjector {
}

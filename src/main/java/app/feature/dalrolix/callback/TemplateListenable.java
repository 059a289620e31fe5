package app.feature.dalrolix.callback;

import dalrolix.template.TemplateCallback;

/**
 * A template project's listeners.
 */
public interface TemplateListenable {
    void addListener(TemplateCallback callback);

    void removeListener(TemplateCallback callback);
}

/*
 * Lets callers add and remove TemplateCallback listeners on the object that holds them.
 */
package app.feature.kuaishan.callback;

import kuaishan.template.TemplateCallback;

/**
 * A template project's listeners.
 */
public interface TemplateListenable {
    void addListener(TemplateCallback callback);

    void removeListener(TemplateCallback callback);
}

package app.inject;

import java.util.Map;

/**
 * Hands out the objects a class keeps under a tag: "injector" for the injector that fills a
 * presenter's Inject fields, "provider" for the accessor of an object's Provider fields.
 * getObjectsByTag maps each class of the hierarchy to its own object, or to null.
 */
public interface InjectorProvider {
    Object getObjectByTag(String tag);

    Map<Class, Object> getObjectsByTag(String tag);
}

package app.main.core.config;

/**
 * The lab's config changed (its menu entry may come or go).
 */
public class LabConfigEvent {
}

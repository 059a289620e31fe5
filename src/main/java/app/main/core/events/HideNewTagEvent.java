package app.main.core.events;

/**
 * Hides the side menu items' new tags (their tip texts).
 */
public class HideNewTagEvent {
}

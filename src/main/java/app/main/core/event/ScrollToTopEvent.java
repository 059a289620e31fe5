package app.main.core.event;

/**
 * Asks the home's current feed to scroll back to its top (open prompts over it close).
 */
public class ScrollToTopEvent {
}

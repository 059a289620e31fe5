package app.main.core.events;

/** The profile page the app shows was switched (another kind of profile page was turned on). */
public class ProfileSwitchEvent {
}

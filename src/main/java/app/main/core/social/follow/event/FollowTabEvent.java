package app.main.core.social.follow.event;

/** Asks the home to show its follow tab. */
public class FollowTabEvent {
}

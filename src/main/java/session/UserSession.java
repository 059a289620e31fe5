package session;

/** The viewer's session on a detail page, handed on to the PLC entry's style presenters. */
public class UserSession {
}

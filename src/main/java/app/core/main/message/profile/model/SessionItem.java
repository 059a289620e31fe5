package app.core.main.message.profile.model;

/** A chat session row: its place in the session list and the list request's id. */
public class SessionItem {
    public int position;
    public String llsid;
}

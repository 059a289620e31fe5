package client.log;

/**
 * A people-you-may-know log: who saw it and when, the list's container, the action (4 shown, 2
 * followed, 10 unfollowed, 8 closed) and the users it is about.
 */
public class PymkLog {
    public String userId;
    public long clientTimestamp;
    public PymkContainer container;
    public int action;
    public PymkUserPackage[] users;
    public PymkUserPackage user;
}

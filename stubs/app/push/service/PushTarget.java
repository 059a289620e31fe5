package app.push.service;

/* Stand-in for the push SDK: a message's receiver. */

public class PushTarget {
    public long channelId;
    public String userId;
    public String resource;
}

package app.push.service;

/* Stand-in for the push SDK: its message actions. */

public enum PushActionType {
    REGISTRATION, UNREGISTRATION, SEND_MESSAGE, ACK
}

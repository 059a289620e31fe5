package app.push.service;

/* Stand-in for the push SDK: its thrift message base (T the message's own type, F its fields). */

public abstract class PushMessage<T extends PushMessage<T, F>, F> {
}

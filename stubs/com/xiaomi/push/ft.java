package com.xiaomi.push;

/* Stand-in for the push SDK: its connection error (a message sent with no connection). */

public class ft extends RuntimeException {
    public ft(String message) {
        super(message);
    }
}

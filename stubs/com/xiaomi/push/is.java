package com.xiaomi.push;

/* Stand-in for the push SDK: its message format error (a bad message's bytes). */

public class is extends Exception {
    public is(String message) {
        super(message);
    }
}

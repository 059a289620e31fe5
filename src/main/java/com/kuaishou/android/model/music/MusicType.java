package com.kuaishou.android.model.music;

/**
 * The kind of a piece of music; mValue is the number the server and the preferences use.
 */
public enum MusicType {
    BGM(1),
    ORIGINAL(2),
    COVER(3),
    LIP(4),
    ELECTRICAL(5),
    SOUNDTRACK(6),
    KARA(7),
    TME(8);

    public final int mValue;

    MusicType(int value) {
        this.mValue = value;
    }

    public int getValue() {
        return mValue;
    }
}

package com.kuaishou.android.model.music;

/**
 * Where a piece of music comes from.
 */
public enum MusicType {
    UNKNOWN,
    BGM,
    ELECTRICAL,
    ORIGINAL,
    COVER,
    LIP,
    SOUNDTRACK
}

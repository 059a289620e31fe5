package com.kuaishou.proto.ds.nano;

/**
 * A tag as the share and log records carry it: its id and its kind.
 */
public class TagInfo {
    public long id;
    public int type;
}

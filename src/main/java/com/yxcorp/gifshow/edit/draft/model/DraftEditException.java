package com.yxcorp.gifshow.edit.draft.model;

/** An edit draft that can not be read or changed. */
public class DraftEditException extends Exception {
    public DraftEditException(String message) {
        super(message);
    }
}

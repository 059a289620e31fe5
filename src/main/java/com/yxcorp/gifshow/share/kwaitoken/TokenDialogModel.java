package com.yxcorp.gifshow.share.kwaitoken;

import java.io.Serializable;

/**
 * What the dialog for a pasted share token shows.
 */
public class TokenDialogModel implements Serializable {
    /** The tag a shared token points at. */
    public static class ShareTag implements Serializable {
    }
}

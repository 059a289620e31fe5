package com.yxcorp.gifshow.message.http.response;

import java.io.Serializable;

/**
 * The groups shown on the user's profile.
 */
public class GroupStickResponse implements Serializable {
}

package com.yxcorp.gifshow.message.http.response;

import java.io.Serializable;

/**
 * Whether the user has talked with another.
 */
public class HaveTalkedResponse implements Serializable {
}

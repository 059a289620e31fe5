package com.yxcorp.gifshow.message.http.response;

import java.io.Serializable;

/**
 * The users both the viewer and another user follow.
 */
public class CommonConcernResponse implements Serializable {
}

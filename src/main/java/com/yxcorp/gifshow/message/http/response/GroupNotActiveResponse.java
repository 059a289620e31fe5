package com.yxcorp.gifshow.message.http.response;

import java.io.Serializable;

/**
 * A group's members that are not active.
 */
public class GroupNotActiveResponse implements Serializable {
}

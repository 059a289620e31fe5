package com.yxcorp.gifshow.message.http.response;

import java.io.Serializable;

/**
 * A page of a group's blacklist.
 */
public class GroupBlacklistResponse implements Serializable {
}

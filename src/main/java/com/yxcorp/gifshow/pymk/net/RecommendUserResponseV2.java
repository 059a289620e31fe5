package com.yxcorp.gifshow.pymk.net;

import java.io.Serializable;

/**
 * A page of users recommended to the user.
 */
public class RecommendUserResponseV2 implements Serializable {
}

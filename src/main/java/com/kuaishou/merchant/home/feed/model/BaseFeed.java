package com.kuaishou.merchant.home.feed.model;

import java.io.Serializable;

/**
 * A feed of the shop home page.
 */
public class BaseFeed implements Serializable {
}

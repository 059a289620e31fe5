package com.yxcorp.gifshow.merchant.service;

import live.core.LiveBasicContext;

/**
 * The room's merchant bubbles ("LIVE_MERCHANT_BUBBLE_SERVICE"): the room they show in.
 */
public interface LiveMerchantBubbleService {
    LiveBasicContext getLiveInfo();
}

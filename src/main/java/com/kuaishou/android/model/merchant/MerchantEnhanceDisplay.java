package com.kuaishou.android.model.merchant;

import java.io.Serializable;

/**
 * A feed's shop display: the goods and the look the feed shows them with.
 */
public class MerchantEnhanceDisplay implements Serializable {
}

package app.entity.response;

import java.io.Serializable;

/**
 * Where a shop item's detail page sends the user.
 */
public class MerchantDetailJumpData implements Serializable {
}

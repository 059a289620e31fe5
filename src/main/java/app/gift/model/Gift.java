package app.gift.model;

import java.io.Serializable;

/**
 * A gift of the live rooms: its id, type and price in coins (or in virtual coins).
 */
public class Gift implements Serializable {
    public int mId;
    public int mGiftType;
    public String mName;
    public int mPrice;
    public int mVirtualPrice;
    public boolean mIsVirtual;

    public boolean isVirtualGift() {
        return mIsVirtual;
    }
}

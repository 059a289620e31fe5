package com.yxcorp.gifshow.model.response;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The wallet's payment config from the server: the recharge amounts on offer, the ways to pay,
 * the first-recharge bonus, and the user's coin balance.
 */
public class PaymentConfigResponse implements Serializable {
    @SerializedName("rechargeItems")
    public List<RechargeItem> mRechargeItems = new ArrayList<>();
    @SerializedName("providers")
    public List<PayProvider> mProviders = new ArrayList<>();
    @SerializedName("ksCoinBalance")
    public long mKsCoinBalance;
    @SerializedName("bonusUsed")
    public boolean mBonusUsed = true;
    @SerializedName("bonusKsCoin")
    public long mBonusKsCoin;
    @SerializedName("bonusMoneyFen")
    public long mBonusMoneyFen;

    /** An amount to recharge: what it costs (in fen) and the coins it gives. */
    public static class RechargeItem implements Serializable {
        @SerializedName("moneyFen")
        public long mMoneyFen;
        @SerializedName("ksCoinAmount")
        public long mKsCoinAmount;
    }

    /** A way to pay. */
    public enum PayProvider {
        WECHAT, ALIPAY
    }
}

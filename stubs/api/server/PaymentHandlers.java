package api.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.Map;

/**
 * Stand-in for the wallet's server: the signed-in user's wallet is the data file's "wallet"
 * ({"ksCoinBalance", "rechargeItems": [{"moneyFen", "ksCoinAmount"}], "providers", "bonusUsed",
 * "bonusKsCoin", "bonusMoneyFen"}); a recharge the payment SDK reported paid adds its coins (and the
 * bonus, the first time) to the balance; a grabbed red packet adds its coins (LiveHandlers).
 */
final class PaymentHandlers implements ApiHandlers.Group {
    @Override
    public void register(Map<String, ApiHandler> handlers) {
        handlers.put("/rest/n/pay/config", PaymentHandlers::config);
        handlers.put("/rest/n/pay/recharge", PaymentHandlers::recharge);
    }

    static JsonObject wallet(DataStore store) {
        JsonObject wallet = store.getObject("wallet");
        if (wallet == null) {
            wallet = new JsonObject();
            store.put("wallet", wallet);
        }
        if (!wallet.has("ksCoinBalance")) {
            wallet.addProperty("ksCoinBalance", 0);
        }
        if (!wallet.has("rechargeItems")) {
            wallet.add("rechargeItems", new JsonArray());
        }
        return wallet;
    }

    static JsonObject config(ApiRequest request, DataStore store) {
        synchronized (store) {
            JsonObject config = wallet(store).deepCopy();
            // the first recharge's bonus is on offer until a recharge uses it, as recharge credits it
            config.addProperty("bonusUsed", !config.has("bonusKsCoin")
                    || config.has("bonusUsed") && config.get("bonusUsed").getAsBoolean());
            return config;
        }
    }

    static JsonObject recharge(ApiRequest request, DataStore store) throws ApiError {
        request.require("orderId");
        long coins = Long.parseLong(request.require("ksCoinAmount"));
        if (coins <= 0) {
            throw new ApiError(ApiHandlers.RESULT_BAD_PARAMS, "nothing to credit");
        }
        synchronized (store) {
            JsonObject wallet = wallet(store);
            long balance = wallet.get("ksCoinBalance").getAsLong() + coins;
            boolean bonusUsed = wallet.has("bonusUsed") && wallet.get("bonusUsed").getAsBoolean();
            if (!bonusUsed && wallet.has("bonusKsCoin")) {
                balance += wallet.get("bonusKsCoin").getAsLong();
            }
            wallet.addProperty("ksCoinBalance", balance);
            wallet.addProperty("bonusUsed", true);
            return wallet.deepCopy();
        }
    }
}

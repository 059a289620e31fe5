package api.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;

/**
 * Stand-in for the live auction's ("sandeapy") server: a live stream's room may hold an auction
 * ("room": {"sandeapy": {"itemInfo": {"itemId", "title", "price"}, "priceRange": [min, max] (fen),
 * "giftId", "giftPrice", "sendGiftFirst"}}). Its opening is a merchant signal of the room; a bid
 * above the current price and within the range takes the price and is told to the room; the gift
 * asked for before bidding is paid with the wallet's coins; an item won is ordered, unpaid. The gift,
 * a bid and an order are the signed-in viewer's: with nobody signed in they are refused.
 */
final class AuctionHandlers implements ApiHandlers.Group {
    @Override
    public void register(Map<String, ApiHandler> handlers) {
        handlers.put("/rest/n/live/merchant/sandeapy/preBid", AuctionHandlers::preBid);
        handlers.put("/rest/n/live/merchant/sandeapy/sendGift", AuctionHandlers::sendGift);
        handlers.put("/rest/n/live/merchant/sandeapy/bid", AuctionHandlers::bid);
        handlers.put("/rest/n/live/merchant/sandeapy/deal", AuctionHandlers::deal);
    }

    /** The room's merchant signal of the type. */
    static JsonObject signal(String signalType, JsonObject signal) {
        JsonObject payload = new JsonObject();
        payload.addProperty("signalType", signalType);
        payload.add("signal", signal);
        JsonObject message = new JsonObject();
        message.addProperty("type", "merchantSignal");
        message.add("payload", payload);
        return message;
    }

    /** The auction's opening, as the room tells it. */
    static JsonObject openSignal(JsonObject auction) {
        JsonObject open = new JsonObject();
        open.add("itemInfo", auction.get("itemInfo"));
        if (auction.has("priceRange")) {
            open.add("priceRange", auction.get("priceRange"));
        }
        open.addProperty("giftId", auction.has("giftId") ? auction.get("giftId").getAsLong() : 0);
        return signal("sandeapyOpen", open);
    }

    private static JsonObject auction(ApiRequest request, DataStore store) throws ApiError {
        JsonObject feed = LiveHandlers.requireStream(request, store);
        JsonObject room = feed.getAsJsonObject("room");
        if (room == null || !room.has("sandeapy")) {
            throw new ApiError(ApiHandlers.RESULT_NOT_FOUND, "no auction in the room");
        }
        JsonObject auction = room.getAsJsonObject("sandeapy");
        if (!auction.getAsJsonObject("itemInfo").get("itemId").getAsString().equals(request.require("itemId"))) {
            throw new ApiError(ApiHandlers.RESULT_NOT_FOUND, "no such item");
        }
        return auction;
    }

    private static String viewer(DataStore store) {
        JsonObject me = store.getObject("currentUser");
        return me != null && me.has("user_id") ? me.get("user_id").getAsString() : "";
    }

    private static boolean contains(JsonObject auction, String key, String userId) {
        if (!auction.has(key)) {
            auction.add(key, new JsonArray());
        }
        for (JsonElement element : auction.getAsJsonArray(key)) {
            if (element.getAsString().equals(userId)) {
                return true;
            }
        }
        return false;
    }

    static JsonObject preBid(ApiRequest request, DataStore store) throws ApiError {
        synchronized (store) {
            JsonObject auction = auction(request, store);
            boolean giftFirst = auction.has("sendGiftFirst") && auction.get("sendGiftFirst").getAsBoolean()
                    && !contains(auction, "giftSentBy", viewer(store));
            JsonObject answer = new JsonObject();
            answer.addProperty("sendGiftStatus", giftFirst ? 1 : 0);
            return answer;
        }
    }

    static JsonObject sendGift(ApiRequest request, DataStore store) throws ApiError {
        store.requireCurrentUser();
        synchronized (store) {
            JsonObject auction = auction(request, store);
            long price = auction.has("giftPrice") ? auction.get("giftPrice").getAsLong() : 1;
            JsonObject wallet = store.getObject("wallet");
            long balance = wallet != null && wallet.has("ksCoinBalance") ? wallet.get("ksCoinBalance").getAsLong() : 0;
            if (balance < price) {
                throw new ApiError(ApiHandlers.RESULT_BAD_PARAMS, "not enough coins");
            }
            wallet.addProperty("ksCoinBalance", balance - price);
            if (!contains(auction, "giftSentBy", viewer(store))) {
                auction.getAsJsonArray("giftSentBy").add(viewer(store));
            }
            JsonObject answer = new JsonObject();
            answer.addProperty("sandeapyBidStatus", 1);
            return answer;
        }
    }

    static JsonObject bid(ApiRequest request, DataStore store) throws ApiError {
        store.requireCurrentUser();
        String liveStreamId = request.require("liveStreamId");
        JsonObject answer = new JsonObject();
        JsonObject refresh = new JsonObject();
        synchronized (store) {
            JsonObject auction = auction(request, store);
            if (auction.has("closed") && auction.get("closed").getAsBoolean()) {
                answer.addProperty("sandeapyBidStatus", 2);
                return answer;
            }
            long price;
            try {
                price = Long.parseLong(request.require("price"));
            } catch (NumberFormatException e) {
                throw new ApiError(ApiHandlers.RESULT_BAD_PARAMS, "bad price");
            }
            JsonObject item = auction.getAsJsonObject("itemInfo");
            long current = item.has("price") ? Long.parseLong(item.get("price").getAsString()) : 0;
            JsonArray range = auction.has("priceRange") ? auction.getAsJsonArray("priceRange") : null;
            if (price <= current || (range != null && range.size() > 1
                    && (price < range.get(0).getAsLong() || price > range.get(1).getAsLong()))) {
                throw new ApiError(ApiHandlers.RESULT_BAD_PARAMS, "the bid is not above the price or out of range");
            }
            item.addProperty("price", String.valueOf(price));
            if (!contains(auction, "bidders", viewer(store))) {
                auction.getAsJsonArray("bidders").add(viewer(store));
            }
            refresh.add("itemInfo", item.deepCopy());
            if (range != null) {
                refresh.add("priceRange", range.deepCopy());
            }
            refresh.addProperty("totalBidder", auction.getAsJsonArray("bidders").size());
        }
        JsonObject message = new JsonObject();
        message.add("payload", signal("sandeapyBidRefresh", refresh).getAsJsonObject("payload"));
        LiveRoomServer.get().publish(liveStreamId, "merchantSignal", message);
        answer.addProperty("sandeapyBidStatus", 1);
        return answer;
    }

    static JsonObject deal(ApiRequest request, DataStore store) throws ApiError {
        store.requireCurrentUser();
        synchronized (store) {
            JsonObject auction = auction(request, store);
            if (!auction.has("orders")) {
                auction.add("orders", new JsonArray());
            }
            JsonObject order = new JsonObject();
            order.addProperty("buyer", viewer(store));
            order.addProperty("price", auction.getAsJsonObject("itemInfo").get("price").getAsString());
            order.addProperty("paid", false);
            auction.getAsJsonArray("orders").add(order);
            JsonObject answer = new JsonObject();
            answer.addProperty("sandeapyBidStatus", 0);
            return answer;
        }
    }
}

package com.kuaishou.merchant.message.nano;

/**
 * The live room's merchant signals of an auction ("sandeapy"), as the long connection carries them.
 */
public final class LiveRoomSignalMessage {
    private LiveRoomSignalMessage() {
    }

    /** The item auctioned: its id, title, current price (in fen, as text) and pictures. */
    public static class ItemInfo {
        public String itemId;
        public String title;
        public String price;
        public com.yxcorp.gifshow.model.CDNUrl[] imageUrls;
    }

    /** An auction opened: its item, the bid range and the gift to send before bidding. */
    public static class LiveAuctionInfoSignal {
        public ItemInfo itemInfo;
        public int[] priceRange;
        public long giftId;
    }

    public static class LiveAuctionCloseSignal {
        public String itemId;
    }

    /** The viewer may not bid on the item. */
    public static class LiveAuctionNegativeSignal {
        public String itemId;
    }

    /** A new highest bid: the item's price, the range and how many bid. */
    public static class LiveAuctionBidRefreshSignal {
        public ItemInfo itemInfo;
        public int[] priceRange;
        public int totalBidder;
    }

    /** The viewer won the item. */
    public static class LiveAuctionDealSignal {
        public String itemId;
        public String message;
    }
}

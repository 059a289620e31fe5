/*
 * Extends CommonBubble with the item's image, its price, the bid range, a bid button, and a hidden
 * price input with its submit button. A tap on the bid button runs the click log listeners and
 * then onBidClickListener, which the presenter sets. Once showBidInput swaps the button for the
 * input, submit turns the typed whole amount into fen and passes it to bidSubmitListener. Prices
 * arrive in fen and are shown in yuan by integer division by 100, so any remainder is dropped.
 */
package app.live.merchant.audience.bubble;

import android.app.Activity;
import android.graphics.Color;
import android.text.InputType;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.smile.gifmaker.R;
import com.yxcorp.gifshow.image.KwaiBindableImageView;

/**
 * The auction's bubble: the item's picture and price, the bid range and bidders, a bid button and,
 * once the viewer may bid, the price input with its submit button.
 */
public class AuctionBidBubble extends CommonBubble {
    /** Told of the price (fen) the viewer bids. */
    public interface BidSubmitListener {
        void onSubmit(long price);
    }

    public Activity activity;
    public final KwaiBindableImageView commodityImageView;
    public final TextView priceView;
    public final TextView rangeView;
    public final Button bidButton;
    public final EditText bidInput;
    public final Button submitButton;
    /**
     * The presenter writes this from refresh signals and reads it back to build the subtitle.
     */
    public int totalBidder;
    /**
     * Set by the presenter from AuctionHelper.parsePrice of the display price, so it is in fen and
     * is 0 when the price text does not parse.
     */
    public long currentPrice;
    /**
     * setPriceRange stores the bounds here in fen, as received and before division.
     */
    public int minPrice;
    public int maxPrice;
    public View.OnClickListener onBidClickListener;
    public BidSubmitListener bidSubmitListener;

    public AuctionBidBubble(Activity activity) {
        super(activity);
        this.activity = activity;
        commodityImageView = new KwaiBindableImageView(activity);
        addView(commodityImageView, new LayoutParams(120, 120));
        priceView = new TextView(activity);
        priceView.setId(R.id.live_auction_price);
        priceView.setTextColor(Color.WHITE);
        addView(priceView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        rangeView = new TextView(activity);
        rangeView.setTextColor(Color.WHITE);
        addView(rangeView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        bidButton = new Button(activity);
        bidButton.setId(R.id.live_auction_bid_button);
        bidButton.setText(R.string.live_auction_bid);
        // The log listeners run first, so a tap is logged even when no onBidClickListener is set.
        bidButton.setOnClickListener(v -> {
            for (LogListener listener : clickLogListeners) {
                listener.log();
            }
            if (onBidClickListener != null) {
                onBidClickListener.onClick(v);
            }
        });
        addView(bidButton);
        bidInput = new EditText(activity);
        bidInput.setId(R.id.live_auction_bid_input);
        bidInput.setInputType(InputType.TYPE_CLASS_NUMBER);
        bidInput.setTextColor(Color.WHITE);
        // The input and submit start GONE, and only showBidInput reveals them.
        bidInput.setVisibility(GONE);
        addView(bidInput);
        submitButton = new Button(activity);
        submitButton.setId(R.id.live_auction_bid_submit);
        submitButton.setText(R.string.live_auction_submit);
        submitButton.setVisibility(GONE);
        submitButton.setOnClickListener(v -> {
            String text = bidInput.getText().toString().trim();
            // Blank input or a missing listener makes the tap do nothing.
            if (!text.isEmpty() && bidSubmitListener != null) {
                // A typed 150 becomes 15000 fen, matching the fen unit of the price and range.
                bidSubmitListener.onSubmit(Long.parseLong(text) * 100L);
            }
        });
        addView(submitButton);
    }

    /** The price as the server gives it (fen), shown in yuan. */
    public void setPrice(String price) {
        // A null or empty price is shown as 0, and "12345" is shown as "123".
        long fen = price == null || price.isEmpty() ? 0 : Long.parseLong(price);
        priceView.setText(getResources().getString(R.string.live_auction_price, String.valueOf(fen / 100L)));
    }

    /** The bids allowed (fen). */
    public void setPriceRange(int min, int max) {
        minPrice = min;
        maxPrice = max;
        // Both bounds are truncated, so a range of 1999 to 5050 is shown as 19 and 50.
        rangeView.setText(getResources().getString(R.string.live_auction_range, String.valueOf(min / 100),
                String.valueOf(max / 100)));
    }

    /** The viewer may bid: the price input and its submit show in the bid button's place. */
    public void showBidInput() {
        // The presenter calls this straight away when the pre-bid status is 0, and
        // SendGiftCallback calls it after a gift is sent.
        bidButton.setVisibility(GONE);
        bidInput.setVisibility(VISIBLE);
        submitButton.setVisibility(VISIBLE);
    }
}

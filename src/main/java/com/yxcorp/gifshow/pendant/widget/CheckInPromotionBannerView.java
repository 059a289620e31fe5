/*
 * Builds a horizontal strip in code: a weighted column holding the title over the subtitle takes
 * the free width, and the close text sits at the right end. The constructor creates every view
 * once; bind only refills the texts, and a tap on close runs whichever Runnable was set last,
 * through setCloseAction or the public field.
 */
package com.yxcorp.gifshow.pendant.widget;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.smile.gifmaker.R;

import app.pendant.banner.SignInBanner;

/**
 * The check-in banner over the home feeds: the sign-in activity's title and text, and a close
 * button that runs the banner's close action.
 */
public class CheckInPromotionBannerView extends LinearLayout {
    public final TextView titleView;
    public final TextView subTitleView;
    public final TextView closeView;
    public Runnable closeAction;

    public CheckInPromotionBannerView(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        setBackgroundColor(Color.parseColor("#FFFFF3E0"));
        // The 12 is in dp, scaled by the screen density to pixels: at density 3 the sides get 36
        // px and the top and bottom 18 px.
        int padding = Math.round(12 * context.getResources().getDisplayMetrics().density);
        setPadding(padding, padding / 2, padding, padding / 2);
        LinearLayout texts = new LinearLayout(context);
        texts.setOrientation(VERTICAL);
        titleView = new TextView(context);
        titleView.setId(R.id.check_in_banner_title);
        titleView.setTextColor(Color.parseColor("#FF222222"));
        subTitleView = new TextView(context);
        subTitleView.setTextColor(Color.parseColor("#FF666666"));
        texts.addView(titleView);
        texts.addView(subTitleView);
        // Width 0 with weight 1 lets the text column take all the width the close text leaves.
        addView(texts, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        closeView = new TextView(context);
        closeView.setId(R.id.check_in_banner_close);
        closeView.setText(R.string.check_in_banner_close);
        closeView.setOnClickListener(view -> {
            // A tap before any close action is set does nothing.
            if (closeAction != null) {
                closeAction.run();
            }
        });
        addView(closeView);
    }

    public void setCloseAction(Runnable closeAction) {
        this.closeAction = closeAction;
    }

    /** Shows the banner (the redesigned covers' page shows it bolder). */
    public void bind(SignInBanner banner, boolean newCoverRedesign) {
        // A null banner leaves the texts as they were, from the last bind or empty.
        if (banner == null) {
            return;
        }
        titleView.setText(banner.title);
        // Set on every bind, so a view bound bold and then bound with false loses the bold.
        titleView.getPaint().setFakeBoldText(newCoverRedesign);
        subTitleView.setText(banner.subTitle);
    }
}

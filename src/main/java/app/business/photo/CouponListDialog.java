/*
 * A dialog fragment whose content is built in code: a vertical list with one padded text line per
 * coupon element in couponModel's coupon info. Each line shows the element's title or, when the
 * title is null, its coupon id. newInstance sets couponModel as a plain field. When the dialog
 * closes, the fragment's own onDismiss runs first and then passes the event on to dismissListener,
 * if one is set.
 */
package app.business.photo;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.kwai.framework.model.user.AdBusinessInfo;
import com.yxcorp.gifshow.ad.coupon.model.CouponModel;

/** The list of a business account's coupons, one line each; dismissListener is told when it closes. */
public class CouponListDialog extends DialogFragment {
    public CouponModel couponModel;
    public DialogInterface.OnDismissListener dismissListener;

    public static CouponListDialog newInstance(CouponModel couponModel) {
        CouponListDialog dialog = new CouponListDialog();
        dialog.couponModel = couponModel;
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout list = new LinearLayout(inflater.getContext());
        list.setOrientation(LinearLayout.VERTICAL);
        // A null model, null coupon info or null element list each give an empty list instead of
        // failing.
        AdBusinessInfo.CouponInfo info = couponModel == null ? null : couponModel.mCouponInfo;
        if (info != null && info.mAdCouponElements != null) {
            for (AdBusinessInfo.AdCouponElement element : info.mAdCouponElements) {
                TextView line = new TextView(inflater.getContext());
                line.setPadding(24, 24, 24, 24);
                line.setText(element.mTitle != null ? element.mTitle : element.mCouponId);
                list.addView(line);
            }
        }
        return list;
    }

    /** Closes the dialog (allowing state loss when asked). */
    public void dismiss(boolean allowStateLoss) {
        if (allowStateLoss) {
            dismissAllowingStateLoss();
        } else {
            dismiss();
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // The superclass call comes first, so the fragment's own dismissal handling finishes
        // before the outside listener reacts.
        super.onDismiss(dialog);
        if (dismissListener != null) {
            dismissListener.onDismiss(dialog);
        }
    }
}

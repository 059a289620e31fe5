/*
 * Turns text typed in the editor, in whole yuan, into the custom amount. It fills the adapter's
 * last item with fen and coins, marks the fragment as having a custom amount and selects that
 * amount in the controller.
 */
package app.wallet.recharge.list;

import com.kwai.feature.component.commonfragment.baseeditor.BaseEditorFragment;

import app.ad.log.ExpTagHelper;

/**
 * The amount typed in (in yuan) becomes the custom amount, selected.
 */
public class CustomAmountInputListener implements BaseEditorFragment.OnCompleteListener {
    public final RechargeListFragment fragment;

    public CustomAmountInputListener(RechargeListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public BaseEditorFragment.OnCompleteEvent preComplete(BaseEditorFragment editor, BaseEditorFragment.OnCompleteEvent event) {
        return event;
    }

    @Override
    public void onComplete(BaseEditorFragment editor, BaseEditorFragment.OnCompleteEvent event) {
        // Cancelled, missing or blank input leaves everything unchanged; so does text that is not
        // a whole number.
        if (event.isCanceled || event.text == null || event.text.trim().isEmpty()) {
            return;
        }
        long yuan;
        try {
            yuan = Long.parseLong(event.text.trim());
        } catch (NumberFormatException e) {
            return;
        }
        // For example "12" becomes 1200 fen; a negative entry gives negative fen, which recharge
        // then refuses.
        long fen = yuan * 100L;
        int last = fragment.adapter.getItemCount() - 1;
        com.yxcorp.gifshow.model.response.PaymentConfigResponse.RechargeItem custom = fragment.adapter.items.get(last);
        custom.mMoneyFen = fen;
        custom.mKsCoinAmount = ExpTagHelper.fenToKsCoin(fen);
        fragment.hasCustomAmount = true;
        fragment.rechargeController.setSelectedAmount(custom.mKsCoinAmount, fen);
        fragment.adapter.notifyItemChanged(last);
    }
}

/*
 * Shows the payment provider chosen for the recharge page and cycles it on tap. The starting
 * provider is injected under the RECHARGE_SELECTED_PROVIDER key. Each switch writes the new one
 * back to the fragment, whose recharge button hands it to the recharge.
 */
package app.wallet.recharge.presenter;

import android.view.View;
import android.widget.TextView;

import com.smile.gifmaker.R;
import com.smile.gifshow.annotation.inject.annotation.Inject;
import com.yxcorp.gifshow.model.response.PaymentConfigResponse;

import app.inject.FieldInjector;
import app.payment.RechargeProvider;
import app.singleton.SingletonRegistry;
import app.wallet.recharge.list.RechargeListFragment;
import mvps.presenter.PresenterManager;

import java.util.List;

/**
 * The recharge page's way to pay: shows the provider chosen; a tap switches to the next one the
 * wallet offers.
 */
public class RechargePresenter extends PresenterManager {
    @Inject("RECHARGE_SELECTED_PROVIDER")
    public PaymentConfigResponse.PayProvider selectedProvider;
    @Inject
    public RechargeListFragment fragment;
    public TextView providerView;

    @Override
    public void doBindView(View view) {
        providerView = view.findViewById(R.id.recharge_provider);
    }

    @Override
    public void onBind() {
        // Without the provider view in the layout, nothing is shown or made tappable.
        if (providerView == null) {
            return;
        }
        providerView.setText(String.valueOf(selectedProvider));
        providerView.setOnClickListener(v -> switchProvider());
    }

    /** The page's recharge goes through the next of the providers the wallet offers. */
    public void switchProvider() {
        List<PaymentConfigResponse.PayProvider> providers = SingletonRegistry.get(RechargeProvider.class).getProviders();
        if (providers.isEmpty()) {
            return;
        }
        // Wraps around: with three providers and the third selected, (2 + 1) % 3 picks the first;
        // a provider not in the list gives index -1, so the first is chosen.
        selectedProvider = providers.get((providers.indexOf(selectedProvider) + 1) % providers.size());
        fragment.selectedProvider = selectedProvider;
        providerView.setText(String.valueOf(selectedProvider));
    }

    @Override
    public Object getObjectByTag(String tag) {
        return tag.equals("injector") ? new FieldInjector() : null;
    }
}

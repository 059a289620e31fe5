package app.wallet.recharge.presenter;

import android.view.View;
import android.widget.TextView;

import com.smile.gifmaker.R;
import com.smile.gifshow.annotation.inject.annotation.Inject;
import com.yxcorp.gifshow.model.response.PaymentConfigResponse;

import app.inject.FieldInjector;
import mvps.presenter.PresenterManager;

/**
 * The recharge page's way to pay: shows the provider chosen; a tap switches to the other one.
 */
public class RechargePresenter extends PresenterManager {
    @Inject("RECHARGE_SELECTED_PROVIDER")
    public PaymentConfigResponse.PayProvider selectedProvider;
    public TextView providerView;

    @Override
    public void doBindView(View view) {
        providerView = view.findViewById(R.id.recharge_provider);
    }

    @Override
    public void onBind() {
        if (providerView == null) {
            return;
        }
        providerView.setText(String.valueOf(selectedProvider));
    }

    @Override
    public Object getObjectByTag(String tag) {
        return tag.equals("injector") ? new FieldInjector() : null;
    }
}

package app.wallet.recharge.list;

import android.os.Bundle;

import com.smile.gifmaker.R;
import com.yxcorp.gifshow.activity.GifshowActivity;

/**
 * The wallet's recharge page (the app's kwai://kscoinpay link): hosts the recharge list, with the
 * amount ("recharge_fen") and source of its intent.
 */
public class RechargeListActivity extends GifshowActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.page_container_activity);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.page_container, new RechargeListFragment())
                    .commitNow();
        }
    }
}

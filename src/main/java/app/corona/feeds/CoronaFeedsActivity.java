/*
 * Shows the feeds fragment inside the shared page container layout.
 */
package app.corona.feeds;

import android.os.Bundle;

import com.smile.gifmaker.R;
import com.yxcorp.gifshow.activity.GifshowActivity;

/** The corona feeds page. */
public class CoronaFeedsActivity extends GifshowActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.page_container_activity);
        // Adds the fragment only on a fresh start; after recreation the fragment manager restores
        // the old one, and adding again would stack a second copy.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.page_container, new CoronaFeedsFragment())
                    .commitNow();
        }
    }
}

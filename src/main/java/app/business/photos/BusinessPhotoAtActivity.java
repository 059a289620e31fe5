/*
 * Hosts a BusinessPhotoAtFragment in the page container and passes it the launching URI's "type"
 * query value, or null when there is no URI, as its delegate id argument.
 */
package app.business.photos;

import android.net.Uri;
import android.os.Bundle;

import com.smile.gifmaker.R;
import com.yxcorp.gifshow.activity.GifshowActivity;

import app.business.photos.fragment.BusinessPhotoAtFragment;

/**
 * The signed-in business's @-photo settings (kwai://business/photos/at?type=1: the photos that
 * mention it shown on its profile; type=2: those it hid).
 */
public class BusinessPhotoAtActivity extends GifshowActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.page_container_activity);
        Uri uri = getIntent().getData();
        // On recreation the fragment manager restores the existing fragment, so a new one is added
        // only on first creation.
        if (savedInstanceState != null) {
            return;
        }
        BusinessPhotoAtFragment page = new BusinessPhotoAtFragment();
        Bundle arguments = new Bundle();
        arguments.putString("KEY_PHOTOS_FRAGMENT_DELEGATE_ID", uri == null ? null : uri.getQueryParameter("type"));
        page.setArguments(arguments);
        // commitNow attaches the fragment synchronously, before onCreate returns.
        getSupportFragmentManager().beginTransaction().replace(R.id.page_container, page).commitNow();
    }
}

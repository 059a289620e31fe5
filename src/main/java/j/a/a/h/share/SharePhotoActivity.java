/*
 * Loads a photo by the id in the intent's photoId extra. Once the response arrives on the main
 * thread, it adds a SharePhotoFragment that carries the photo under key_share_photo into a
 * container built in code.
 */
package j.a.a.h.share;

import android.os.Bundle;
import android.widget.FrameLayout;

import com.smile.gifmaker.R;
import com.yxcorp.gifshow.activity.GifshowActivity;
import com.yxcorp.gifshow.retrofit.RetrofitInitModule;
import com.yxcorp.gifshow.retrofit.service.KwaiApiService;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.internal.functions.Functions;
import kit.rx.ObservableHelper;

/** The share photo page of a photo (extra photoId): the photo, once loaded, on its SharePhotoFragment. */
public class SharePhotoActivity extends GifshowActivity {
    public Disposable request;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout container = new FrameLayout(this);
        // The container needs this id so the fragment transaction can place the fragment in it.
        container.setId(R.id.share_photo_container);
        setContentView(container);
        request = ObservableHelper.mapObservable(RetrofitInitModule.create(KwaiApiService.class).photoInfo(getIntent().getStringExtra("photoId")))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    Bundle arguments = new Bundle();
                    arguments.putSerializable("key_share_photo", response.mPhoto);
                    SharePhotoFragment fragment = new SharePhotoFragment();
                    fragment.setArguments(arguments);
                    // commitAllowingStateLoss lets the add go through even after the activity's
                    // state has been saved.
                    getSupportFragmentManager().beginTransaction().add(R.id.share_photo_container, fragment).commitAllowingStateLoss();
                }, Functions.emptyConsumer());
    }

    @Override
    protected void onDestroy() {
        // Disposing here stops a late response from adding a fragment to a destroyed activity. A
        // failed request reaches the empty consumer, so the container simply stays empty.
        request.dispose();
        super.onDestroy();
    }
}

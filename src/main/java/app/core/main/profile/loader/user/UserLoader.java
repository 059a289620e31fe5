package app.core.main.profile.loader.user;

import android.app.Activity;

import java.util.List;

import app.page.RecyclerPageAdapter;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * Follows the loads of a user's photo list (type 0: the user's own photos): each load's photos
 * (else those the adapter lists) are reported to the show listener as shown.
 */
public class UserLoader implements Observer<Object> {
    /** Hears the photos a load shows. */
    public interface ShowListener {
        void onShow(List photos);
    }

    public final Activity activity;
    public final RecyclerPageAdapter adapter;
    public final String userId;
    public final int type;
    public ShowListener showListener;
    public Disposable disposable;

    public UserLoader(Activity activity, RecyclerPageAdapter adapter, String userId, int type) {
        this.activity = activity;
        this.adapter = adapter;
        this.userId = userId;
        this.type = type;
    }

    @Override
    public void onSubscribe(Disposable d) {
        disposable = d;
    }

    @Override
    public void onNext(Object loaded) {
        List photos = loaded instanceof List ? (List) loaded : adapter.getList();
        if (showListener != null && !photos.isEmpty()) {
            showListener.onShow(photos);
        }
    }

    @Override
    public void onError(Throwable e) {
    }

    @Override
    public void onComplete() {
    }
}

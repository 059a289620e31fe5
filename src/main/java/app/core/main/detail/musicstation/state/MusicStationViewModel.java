package app.core.main.detail.musicstation.state;

import android.content.res.Configuration;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.yxcorp.gifshow.entity.QPhoto;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.subjects.PublishSubject;

/**
 * The music station's state that its pages share within one activity: configuration and
 * multi-window changes, the photos loaded so far, the photo that plays and whether the singer's
 * album is open.
 */
public class MusicStationViewModel extends ViewModel {

    /** The music station's photos as loaded, page after page. */
    public static class PhotoStore {
        public final List<QPhoto> entries = new ArrayList<>();
    }

    public final PublishSubject<Configuration> configurationSubject = PublishSubject.create();
    public final PublishSubject<Boolean> multiWindowSubject = PublishSubject.create();
    public final PublishSubject<Boolean> multiWindowModeSubject = multiWindowSubject;
    public final PhotoStore photoStore = new PhotoStore();
    /** Told when the station's sidebar opens or closes. */
    public final List<app.core.main.detail.musicstation.swipe.listener.SidebarPageListener> pageListeners = new ArrayList<>();
    public final MutableLiveData<QPhoto> currentPhoto = new MutableLiveData<>();
    public final MutableLiveData<Boolean> singerAlbumVisible = new MutableLiveData<>();
    /** The station of the activity, made by its first page. */
    public app.detail.musicstation.controller.MusicStationController controller;
    /** Asked in turn when a page of the tab style station comes into view. */
    public final app.detail.musicstation.chain.HandlerChain handlerChain = new app.detail.musicstation.chain.HandlerChain();
}

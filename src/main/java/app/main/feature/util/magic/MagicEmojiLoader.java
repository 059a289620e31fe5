package app.main.feature.util.magic;

import android.util.SparseArray;

import com.yxcorp.gifshow.model.MagicEmoji;
import com.yxcorp.gifshow.retrofit.RetrofitInitModule;

import org.greenrobot.eventbus.EventBus;

import app.live.tab.lazy.MagicFaceControllerImpl;
import app.magic.download.MagicFaceDownloadState;
import app.magic.util.MagicFaceFiles;
import app.main.feature.model.magicemoji.MagicEmojiResponse;
import app.network.ResponseMapper;

/**
 * The server's magic faces for the record page (page type 0): load() fetches them, keeps the
 * answer for each page type, makes its faces known to the magic face controller and posts the
 * answer on the event bus; preload() fetches the known faces' resources ahead of use.
 */
public final class MagicEmojiLoader {
    public static final MagicFaceControllerImpl CONTROLLER = new MagicFaceControllerImpl();
    private static final SparseArray<MagicEmojiResponse> RESPONSES = new SparseArray<>();
    private static boolean loading;

    private MagicEmojiLoader() {
    }

    public static synchronized MagicEmojiResponse getResponse(int pageType) {
        return RESPONSES.get(pageType);
    }

    /** Pre-downloads the faces the server gave. */
    public static void preload() {
        MagicFaceDownloadState.INSTANCE.startPreDownload(false, false);
    }

    /** Fetches the faces afresh, unless they are being fetched. */
    public static void load() {
        synchronized (MagicEmojiLoader.class) {
            if (loading) {
                return;
            }
            loading = true;
        }
        ResponseMapper.unwrap(RetrofitInitModule.create(MagicEmojiApi.class).magicEmoji(0))
                .subscribe(response -> onLoaded(0, response), error -> {
                    synchronized (MagicEmojiLoader.class) {
                        loading = false;
                    }
                });
    }

    static void onLoaded(int pageType, MagicEmojiResponse response) {
        synchronized (MagicEmojiLoader.class) {
            RESPONSES.put(pageType, response);
            loading = false;
        }
        if (response.mMagicFaces != null) {
            for (MagicEmoji.MagicFace face : response.mMagicFaces) {
                CONTROLLER.faces.put(face.mId, face);
                // a face whose resources are on the device already can be applied at once
                if (MagicFaceFiles.isDownloaded(face)) {
                    MagicFaceDownloadState.INSTANCE.update(face);
                }
            }
        }
        EventBus.getDefault().post(response);
    }
}

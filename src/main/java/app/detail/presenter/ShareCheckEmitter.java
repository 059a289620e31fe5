package app.detail.presenter;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import java.io.File;
import java.io.FileNotFoundException;

import app.base.main.download.DownloadShareEvent;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

/**
 * Checks the downloaded photo before it is shared: its file must be there. Emits the share to the
 * messenger (its package, the file as the stream), or the missing file as an error.
 */
public class ShareCheckEmitter implements ObservableOnSubscribe<Intent> {
    private final PhotoMenuPresenter presenter;
    private final DownloadShareEvent event;
    private final Activity activity;

    public ShareCheckEmitter(PhotoMenuPresenter presenter, DownloadShareEvent event, Activity activity) {
        this.presenter = presenter;
        this.event = event;
        this.activity = activity;
    }

    @Override
    public void subscribe(ObservableEmitter<Intent> emitter) {
        File file = event.filePath == null ? null : new File(event.filePath);
        if (file == null || !file.isFile()) {
            emitter.onError(new FileNotFoundException(String.valueOf(event.filePath)));
            return;
        }
        boolean picture = event.photo != null && event.photo.isImageType();
        emitter.onNext(new Intent(Intent.ACTION_SEND).setPackage(PhotoMenuPresenter.WECHAT_PACKAGE_NAME)
                .setType(picture ? "image/*" : "video/*").putExtra(Intent.EXTRA_STREAM, Uri.fromFile(file))
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        emitter.onComplete();
    }
}

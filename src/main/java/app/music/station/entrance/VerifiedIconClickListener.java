/*
 * Shows a toast on tap whose text is the verified description of the author fixed at construction;
 * the presenter is kept but not used here.
 */
package app.music.station.entrance;

import android.view.View;

import app.music.model.MusicianAuthorInfo;
import net.toast.ToastUtil;

/** A tap on a verified musician's mark tells what the mark stands for. */
public class VerifiedIconClickListener implements View.OnClickListener {
    public final MusicianHeaderPresenter presenter;
    public final MusicianAuthorInfo author;

    public VerifiedIconClickListener(MusicianHeaderPresenter presenter, MusicianAuthorInfo author) {
        this.presenter = presenter;
        this.author = author;
    }

    @Override
    public void onClick(View view) {
        ToastUtil.Builder builder = ToastUtil.newBuilder();
        // Reads through mUser and mVerifiedDetail unchecked, so both must be set when the tap
        // comes.
        builder.text = author.mUser.mVerifiedDetail.mDescription;
        ToastUtil.show(builder);
    }
}

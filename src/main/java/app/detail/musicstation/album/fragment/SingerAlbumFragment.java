/*
 * Inflates the singer album layout without attaching it to the container. When the arguments carry
 * a serialized photo under "photo", it fills the title with that photo's user name through a
 * formatted string resource.
 */
package app.detail.musicstation.album.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.smile.gifmaker.R;
import com.yxcorp.gifshow.entity.QPhoto;

/** The singer's album over the music station: the songs of the photo's author (its name heads it). */
public class SingerAlbumFragment extends Fragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.singer_album_fragment, container, false);
        QPhoto photo = getArguments() == null ? null : (QPhoto) getArguments().getSerializable("photo");
        // With no arguments or no photo, the title view keeps whatever text the layout gives it. A
        // "photo" argument of another type would fail the QPhoto cast.
        if (photo != null) {
            ((TextView) view.findViewById(R.id.singer_album_name)).setText(getString(R.string.singer_album_title, photo.getUserName()));
        }
        return view;
    }
}

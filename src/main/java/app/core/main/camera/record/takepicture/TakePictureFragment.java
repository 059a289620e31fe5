package app.core.main.camera.record.takepicture;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.smile.gifmaker.R;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import app.page.tab.BaseFragment;

/**
 * The page that takes a picture for a cover: its shutter saves the camera's frame (the camera
 * stand-in's plain frame) and closes the page with it; back closes it with none.
 */
public class TakePictureFragment extends BaseFragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.take_picture_fragment, container, false);
        view.findViewById(R.id.take_picture_shutter).setOnClickListener(v -> close(takePicture()));
        return view;
    }

    public File takePicture() {
        File file = new File(getContext().getCacheDir(), "live_cover_" + System.currentTimeMillis() + ".jpg");
        Bitmap frame = Bitmap.createBitmap(72, 128, Bitmap.Config.ARGB_8888);
        frame.eraseColor(Color.DKGRAY);
        try (FileOutputStream out = new FileOutputStream(file)) {
            frame.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (IOException e) {
            return null;
        }
        return file;
    }

    /** Closes the page; true when it was showing. */
    public boolean onBackPressed() {
        if (!isAdded()) {
            return false;
        }
        close(null);
        return true;
    }

    public void close(File picture) {
        getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
        EventBus.getDefault().post(new CoverPictureTakenEvent(picture));
    }
}

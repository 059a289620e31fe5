package app.widget;

import android.graphics.BitmapFactory;
import android.widget.ImageView;

/** Shows a picture file in an image view. */
public class PictureItemLoader {
    public void load(ImageView view, String path) {
        view.setImageBitmap(BitmapFactory.decodeFile(path));
    }
}

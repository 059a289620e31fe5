package start;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;

/** The tests' reading of a word drawn on a button's picture: its dark letters' strokes across the middle. */
public final class Ink {
    private Ink() {
    }

    /** How many times dark ink starts along the view's middle row, as drawn: a word gives several, a bare shape none. */
    public static int darkStrokes(View view) {
        Bitmap drawn = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(drawn));
        int strokes = 0;
        boolean wasInk = false;
        for (int x = 0; x < drawn.getWidth(); x++) {
            int pixel = drawn.getPixel(x, drawn.getHeight() / 2);
            boolean ink = Color.alpha(pixel) > 128 && Color.red(pixel) + Color.green(pixel) + Color.blue(pixel) < 300;
            strokes += ink && !wasInk ? 1 : 0;
            wasInk = ink;
        }
        return strokes;
    }
}

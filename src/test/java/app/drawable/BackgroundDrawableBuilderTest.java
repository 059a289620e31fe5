/*
 * Checks that a builder given a pressed and a normal colour and the ten-dp corner preset returns a
 * single GradientDrawable whose fill is a colour state list.
 */
package app.drawable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;

import app.post.ResourceHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BackgroundDrawableBuilderTest {
    @Test
    public void pressedColorsAndCornerPresetMakeARoundedStateColouredShape() {
        BackgroundDrawableBuilder builder = new BackgroundDrawableBuilder();
        builder.setPressedColors(Color.RED, Color.BLUE);
        builder.setCornerRadii(CornerRadii.R10);

        Drawable drawable = builder.buildStateDrawable();

        assertTrue(drawable instanceof GradientDrawable);
        GradientDrawable shape = (GradientDrawable) drawable;
        // The radius is compared in pixels with half a pixel of slack, because the dp conversion
        // depends on the test density and may round.
        assertEquals(ResourceHelper.dpToPx(10f), shape.getCornerRadius(), 0.5f);
        ColorStateList colors = shape.getColor();
        // The pressed state gets the first colour, and the empty state set, which stands for the
        // default, gets the second.
        assertEquals(Color.RED, colors.getColorForState(new int[]{android.R.attr.state_pressed}, 0));
        assertEquals(Color.BLUE, colors.getColorForState(new int[0], 0));
    }
}

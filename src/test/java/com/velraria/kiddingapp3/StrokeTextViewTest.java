/*
 * Shows that the white outline of a StrokeTextView comes from attributes in the result layout, not
 * from the class alone. countColor forces a view to exactly 600x300, draws it into a bitmap of the
 * same size with native graphics, and counts pixels equal to one colour. The inflated false-text
 * view must show both white and red. A view built in code with only red text must show red and no
 * white.
 */
package com.velraria.kiddingapp3;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StrokeTextViewTest {

    private static int countColor(View view, int color) {
        // EXACTLY specs fix the size whatever the text needs, so the view and the bitmap cover the
        // same 600x300 pixels.
        view.measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 600, 300);
        Bitmap bitmap = Bitmap.createBitmap(600, 300, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        int count = 0;
        for (int x = 0; x < 600; x++) {
            for (int y = 0; y < 300; y++) {
                // The comparison is exact ARGB, so only fully opaque pure-colour pixels count;
                // blended anti-aliased edges are left out.
                if (bitmap.getPixel(x, y) == color) {
                    count++;
                }
            }
        }
        return count;
    }

    @Test
    public void outlineComesFromTheLayoutAttributes() {
        ViewGroup result = (ViewGroup) LayoutInflater.from(RuntimeEnvironment.getApplication()).inflate(R.layout.evsania_result, null);
        StrokeTextView lie = result.findViewById(R.id.evsania_resultTextView_false);
        // Any white pixel can only come from drawing, because a new bitmap starts fully
        // transparent.
        assertTrue(countColor(lie, Color.WHITE) > 0);
        assertTrue(countColor(lie, Color.RED) > 0);

        StrokeTextView plain = new StrokeTextView(RuntimeEnvironment.getApplication());
        plain.setText("거짓");
        plain.setTextColor(Color.RED);
        plain.setTextSize(60);
        // With no outline attributes, no pixel of the view may be pure white, while its red text
        // still draws.
        assertEquals(0, countColor(plain, Color.WHITE));
        assertTrue(countColor(plain, Color.RED) > 0);
    }
}

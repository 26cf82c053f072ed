// Stand-in for the photosticker library (not served by any registry): a picture placed on a MotionView
// through its Layer, with its own transparency.
package com.handorid.photosticker.widget.entity;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;

import com.handorid.photosticker.viewmodel.Layer;

public class ImageEntity {

    private final Layer layer;
    private final Bitmap bitmap;
    private final Matrix matrix = new Matrix();
    private final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);

    // canvasWidth / canvasHeight: the size of the view it is placed on; the picture starts at half its width
    public ImageEntity(Layer layer, Bitmap bitmap, int canvasWidth, int canvasHeight) {
        this.layer = layer;
        this.bitmap = bitmap;
        layer.scale = canvasWidth / 2f / bitmap.getWidth();
    }

    public Layer getLayer() {
        return layer;
    }

    public int getWidth() {
        return bitmap.getWidth();
    }

    public int getHeight() {
        return bitmap.getHeight();
    }

    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    // maps the picture onto the view: scaled and turned about its centre, then moved to the layer's place
    public Matrix getMatrix() {
        matrix.reset();
        matrix.postScale(layer.scale, layer.scale);
        matrix.postRotate(layer.rotationInDegrees, bitmap.getWidth() * layer.scale / 2f, bitmap.getHeight() * layer.scale / 2f);
        matrix.postTranslate(layer.x, layer.y);
        return matrix;
    }

    public boolean contains(float x, float y) {
        Matrix inverse = new Matrix();
        getMatrix().invert(inverse);
        float[] point = {x, y};
        inverse.mapPoints(point);
        return point[0] >= 0 && point[1] >= 0 && point[0] <= bitmap.getWidth() && point[1] <= bitmap.getHeight();
    }

    public void draw(Canvas canvas) {
        canvas.drawBitmap(bitmap, getMatrix(), paint);
    }
}

// Stand-in for the photosticker library (not served by any registry): a view holding picture entities;
// one finger drags the touched one, two fingers scale and turn the selected one.
package com.handorid.photosticker.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import com.handorid.photosticker.viewmodel.Layer;
import com.handorid.photosticker.widget.entity.ImageEntity;

import java.util.ArrayList;
import java.util.List;

public class MotionView extends FrameLayout {

    private final List<ImageEntity> entities = new ArrayList<>();
    private ImageEntity selected;
    private float lastX;
    private float lastY;
    private float lastSpan;
    private float lastAngle;

    public MotionView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
    }

    // adds the entity in the middle of the view and selects it
    public void addEntityAndPosition(ImageEntity entity) {
        Layer layer = entity.getLayer();
        layer.x = (getWidth() - entity.getWidth() * layer.scale) / 2f;
        layer.y = (getHeight() - entity.getHeight() * layer.scale) / 2f;
        entities.add(entity);
        selected = entity;
        updateUI();
    }

    public ImageEntity getSelectedEntity() {
        return selected;
    }

    public void updateUI() {
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        for (ImageEntity entity : entities) {
            entity.draw(canvas);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                for (int i = entities.size() - 1; i >= 0; i--) {
                    if (entities.get(i).contains(event.getX(), event.getY())) {
                        selected = entities.get(i);
                        break;
                    }
                }
                lastX = event.getX();
                lastY = event.getY();
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                lastSpan = span(event);
                lastAngle = angle(event);
                break;
            case MotionEvent.ACTION_MOVE:
                if (selected == null) {
                    break;
                }
                Layer layer = selected.getLayer();
                if (event.getPointerCount() > 1) {
                    float span = span(event);
                    float angle = angle(event);
                    if (lastSpan > 0) {
                        layer.scale *= span / lastSpan;
                    }
                    layer.rotationInDegrees += angle - lastAngle;
                    lastSpan = span;
                    lastAngle = angle;
                } else {
                    layer.x += event.getX() - lastX;
                    layer.y += event.getY() - lastY;
                    lastX = event.getX();
                    lastY = event.getY();
                }
                updateUI();
                break;
            default:
                break;
        }
        return true;
    }

    private static float span(MotionEvent event) {
        return (float) Math.hypot(event.getX(0) - event.getX(1), event.getY(0) - event.getY(1));
    }

    private static float angle(MotionEvent event) {
        return (float) Math.toDegrees(Math.atan2(event.getY(1) - event.getY(0), event.getX(1) - event.getX(0)));
    }
}

package com.garteno.nthm.zhfq.utils;

import android.graphics.Camera;
import android.graphics.Matrix;
import android.view.animation.Animation;
import android.view.animation.Transformation;

/**
 * A full turn of the view in 3D around its centre: around the Y axis when direction is 1, else
 * around the X axis; isZhengfangxiang picks the forward (true) or backward sense.
 */
public class RotateAnimationZ extends Animation {
    public boolean isZhengfangxiang = true;
    public int direction = 1;
    private final Camera camera = new Camera();
    private float centerX, centerY;

    @Override
    public void initialize(int width, int height, int parentWidth, int parentHeight) {
        super.initialize(width, height, parentWidth, parentHeight);
        centerX = width / 2f;
        centerY = height / 2f;
    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation t) {
        float degrees = 360 * interpolatedTime * (isZhengfangxiang ? 1 : -1);
        Matrix matrix = t.getMatrix();
        camera.save();
        if (direction == 1) {
            camera.rotateY(degrees);
        } else {
            camera.rotateX(degrees);
        }
        camera.getMatrix(matrix);
        camera.restore();
        matrix.preTranslate(-centerX, -centerY);
        matrix.postTranslate(centerX, centerY);
    }
}

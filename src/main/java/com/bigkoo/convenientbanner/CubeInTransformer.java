/*
 * Turns pages like faces of a cube: each page rotates about a vertical edge by -90 degrees per
 * unit of position, with paging left enabled.
 */
package com.bigkoo.convenientbanner;

import android.view.View;

/**
 * 3D翻转切换动画类
 */
public class CubeInTransformer extends ABaseTransformer {

    @Override
    protected void onTransform(View view, float position) {
        // A page at positive position hinges on its left edge, and any other page hinges on its
        // right edge, so the two meet at a shared edge.
        view.setPivotX(position > 0 ? 0 : view.getWidth());
        view.setPivotY(0);
        view.setRotationY(-90f * position);
    }

    @Override
    public boolean isPagingEnabled(){
        return true;
    }
}

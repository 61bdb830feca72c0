/*
 * Tilts pages about their top-center point as they move. The rotation is -15 degrees per unit of
 * position, any horizontal translation is reset to zero, and paging stays enabled.
 */
package com.bigkoo.convenientbanner;

import android.view.View;

/**
 * 上转切换动画类
 */
public class RotateUpTransformer extends ABaseTransformer {

    private static final float ROT_MOD = -15f;

    @Override
    protected void onTransform(View view, float position) {
        final float width = view.getWidth();
        // For example, position 1 gives -15 degrees, position -0.5 gives 7.5 degrees, and the
        // centered page at 0 is upright.
        final float rotation = ROT_MOD * position;

        view.setPivotX(width * 0.5f);
        view.setPivotY(0f);
        view.setTranslationX(0f);
        view.setRotation(rotation);
    }

    @Override
    protected boolean isPagingEnabled() {
        return true;
    }

}

/*
 * Builds a short rotation animation that turns a view about its own centre.
 */
package com.galberex.illumescameraapp.util;

import android.content.Context;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;

public class AnimationUtil {
    /**
     * Arguments arrive as (to, from) but are passed to RotateAnimation as (from, to), so callers
     * must keep that order.
     */
    public static RotateAnimation getAnimation(Context context,float toDegrees,float fromDegrees){
        RotateAnimation rotateAnimation = new RotateAnimation(fromDegrees, toDegrees, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotateAnimation.setDuration(300);
        rotateAnimation.setFillAfter(true);
        rotateAnimation.setInterpolator(context, android.R.anim.accelerate_interpolator);
        return rotateAnimation;
    }

}

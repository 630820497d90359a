/*
 * Reads its geometry from XML attributes, defaulting to inner radius 0, offset 0, range 360 and
 * normal mode, and each setter requests a new layout. onLayout splits angleRange evenly among the
 * children that are not GONE and places each by its measured size.
 */
package com.galberex.illumescameraapp.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.melnerex.illumes.lite.R;

/**
 * Lays its children evenly round its centre, from angleOffset degrees (0 points right, angles
 * turn clockwise) over angleRange degrees. Layout mode 1 (normal) puts them on a ring touching
 * the edge; mode 2 (pie) centres each in its own slice between innerRadius and the edge.
 */
public class CircleLayout extends ViewGroup {
    /**
     * Only this value selects the pie layout; 1 or any other value gives the ring.
     */
    public static final int LAYOUT_PIE = 2;

    private int layoutMode;
    private float innerRadius;
    private float angleOffset;
    private float angleRange;

    public CircleLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CircleLayout);
        innerRadius = a.getDimension(R.styleable.CircleLayout_innerRadius, 0);
        angleOffset = a.getFloat(R.styleable.CircleLayout_angleOffset, 0);
        angleRange = a.getFloat(R.styleable.CircleLayout_angleRange, 360);
        layoutMode = a.getInt(R.styleable.CircleLayout_layoutMode, 1);
        a.recycle();
    }

    public void setLayoutMode(int layoutMode) {
        this.layoutMode = layoutMode;
        requestLayout();
    }

    public void setAngleOffset(float angleOffset) {
        this.angleOffset = angleOffset;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        measureChildren(widthMeasureSpec, heightMeasureSpec);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int visible = 0;
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i).getVisibility() != GONE) {
                visible++;
            }
        }
        // With no visible child there is nothing to place, and going on would divide angleRange by
        // zero.
        if (visible == 0) {
            return;
        }
        float centerX = (r - l) / 2f;
        float centerY = (b - t) / 2f;
        float outerRadius = Math.min(centerX, centerY);
        // Example: range 360 with 4 visible children gives 90-degree slices; with offset 0 the
        // ring children sit at 0, 90, 180 and 270 degrees.
        float slice = angleRange / visible;
        float angle = angleOffset;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            int width = child.getMeasuredWidth();
            int height = child.getMeasuredHeight();
            float radius;
            double theta;
            if (layoutMode == LAYOUT_PIE) {
                // Pie mode puts the child's centre midway between innerRadius and the edge, at the
                // middle of its slice: a 90-degree first slice places it at 45 degrees.
                radius = (innerRadius + outerRadius) / 2f;
                theta = Math.toRadians(angle + slice / 2f);
            } else {
                // Pulls the centre in by half the larger side so the child touches the edge: in a
                // 300x300 layout (outer radius 150) a 40x40 child gets radius 130.
                radius = outerRadius - Math.max(width, height) / 2f;
                theta = Math.toRadians(angle);
            }
            // Continuing that example at angle 0: left = round(150 + 130 - 20) = 260 and top =
            // round(150 + 0 - 20) = 130; y grows downward, so rising angles turn clockwise.
            int left = Math.round(centerX + radius * (float) Math.cos(theta) - width / 2f);
            int top = Math.round(centerY + radius * (float) Math.sin(theta) - height / 2f);
            child.layout(left, top, left + width, top + height);
            angle += slice;
        }
    }
}

/*
 * Reserves one pixel below each list row and paints a line there, between the parent's padding
 * plus the extra dp insets. The setters chain and only store values. Colour, alpha and insets are
 * read on every draw, so changes show on the next redraw.
 */
package com.mg.yurao.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A one-pixel line under each row of a vertical list, inset on the left and right (dp) and drawn
 * in the given colour and alpha.
 */
public class RecyclerDivider extends RecyclerView.ItemDecoration {
    private final Paint paint = new Paint();
    private final float density;
    private int paddingLeft;
    private int paddingRight;
    private float alpha = 1f;
    private int color = Color.LTGRAY;

    public RecyclerDivider(Context context) {
        density = context.getResources().getDisplayMetrics().density;
    }

    public RecyclerDivider setAlpha(float alpha) {
        this.alpha = alpha;
        return this;
    }

    public RecyclerDivider setColor(int color) {
        this.color = color;
        return this;
    }

    public RecyclerDivider setPadding(int leftDp, int rightDp) {
        // Insets arrive in dp and are stored as pixels: 16 dp at density 2.0 becomes 32 px.
        this.paddingLeft = Math.round(leftDp * density);
        this.paddingRight = Math.round(rightDp * density);
        return this;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // The extra pixel under each child is where onDraw paints its line.
        outRect.set(0, 0, 0, 1);
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        paint.setColor(color);
        // Alpha scales the colour's own alpha: 0.5 over an opaque colour gives round(127.5) = 128
        // of 255.
        paint.setAlpha(Math.round(alpha * Color.alpha(color)));
        int left = parent.getPaddingLeft() + paddingLeft;
        int right = parent.getWidth() - parent.getPaddingRight() - paddingRight;
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            // Each line follows its child's current bottom, so it moves with the row as the list
            // scrolls.
            int top = child.getBottom();
            c.drawRect(left, top, right, top + 1, paint);
        }
    }
}

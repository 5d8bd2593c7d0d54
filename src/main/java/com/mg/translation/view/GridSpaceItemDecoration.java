/*
 * Splits columnSpacing into left and right insets so every cell loses the same width and adjacent
 * cells together make one full gap; every row after the first gets rowSpacing on top.
 */
package com.mg.translation.view;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Even gaps between the cells of a grid with spanCount columns: rowSpacing between rows,
 * columnSpacing between columns, none at the outer edges.
 */
public class GridSpaceItemDecoration extends RecyclerView.ItemDecoration {
    private final int spanCount;
    private final int rowSpacing;
    private final int columnSpacing;

    public GridSpaceItemDecoration(int spanCount, int rowSpacing, int columnSpacing) {
        this.spanCount = spanCount;
        this.rowSpacing = rowSpacing;
        this.columnSpacing = columnSpacing;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // A view with no adapter position, such as one being removed, gets -1 and keeps its
        // offsets unchanged.
        if (position < 0) {
            return;
        }
        int column = position % spanCount;
        // Example, spanCount 3 and columnSpacing 30: columns 0, 1 and 2 get left 0, 10, 20 and
        // right 20, 10, 0, so each inner gap is 30 and each cell loses 20.
        outRect.left = column * columnSpacing / spanCount;
        outRect.right = columnSpacing - (column + 1) * columnSpacing / spanCount;
        // The first spanCount positions form the top row, which gets no top gap; this assumes each
        // item takes one span.
        if (position >= spanCount) {
            outRect.top = rowSpacing;
        }
    }
}

/*
 * Connects a RecyclerView's ItemTouchHelper to a SwipeControllerActions: rows can be swiped
 * sideways but never dragged. A finished swipe sends the row's adapter position to one of the two
 * action methods. onChildDraw records the row under the finger and its offset, and onDraw reads
 * them. onDraw(Canvas) overrides nothing, so the owner must call it with the canvas.
 */
package com.synevio.SaphireSogood.utility;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.View;

/**
 * Lets the rows of a list be swiped left or right and hands the swiped position to the actions.
 * onDraw paints, behind a row being swiped, the colour of what the swipe does.
 */
public class SwipeController extends ItemTouchHelper.Callback {

    private SwipeControllerActions buttonsActions;
    private View swipedView;
    private float swipedX;

    public SwipeController(SwipeControllerActions buttonsActions) {
        this.buttonsActions = buttonsActions;
    }

    @Override
    public int getMovementFlags(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
        // Drag flags of 0 turn off reordering; only horizontal swipes, in either direction, are
        // allowed.
        return makeMovementFlags(0, ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT);
    }

    @Override
    public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder, @NonNull RecyclerView.ViewHolder target) {
        return false;
    }

    @Override
    public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction) {
        // Cleared so that onDraw stops painting a background once the row is gone.
        swipedView = null;
        // Any direction other than RIGHT goes to onLeftClicked; getMovementFlags allows only LEFT
        // and RIGHT, so that case is a left swipe.
        if (direction == ItemTouchHelper.RIGHT) {
            buttonsActions.onRightClicked(viewHolder.getAdapterPosition());
        } else {
            buttonsActions.onLeftClicked(viewHolder.getAdapterPosition());
        }
    }

    @Override
    public void onChildDraw(@NonNull Canvas c, @NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {
        // Tracked only while the finger is down; while the row springs back after release this is
        // null, so onDraw paints nothing during that return.
        swipedView = isCurrentlyActive ? viewHolder.itemView : null;
        swipedX = dX;
        super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
    }

    // Red behind a row swiped right (delete), green behind one swiped left (send).
    public void onDraw(Canvas c) {
        if (swipedView == null || swipedX == 0) {
            return;
        }
        Paint paint = new Paint();
        paint.setColor(swipedX > 0 ? Color.RED : Color.rgb(0, 150, 0));
        // Take a row spanning 0 to 1080 px. A swipe right of 120 gives a rectangle from 0 to 120;
        // a swipe left of -120 gives one from 960 to 1080, so the colour fills only the gap the
        // row has uncovered.
        float left = swipedX > 0 ? swipedView.getLeft() : swipedView.getRight() + swipedX;
        float right = swipedX > 0 ? swipedView.getLeft() + swipedX : swipedView.getRight();
        c.drawRect(new RectF(left, swipedView.getTop(), right, swipedView.getBottom()), paint);
    }
}

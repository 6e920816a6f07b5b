package com.synevio.SaphireSogood.utility;

/**
 * What a swiped row does; callers override one or both methods.
 */
public class SwipeControllerActions {

    // A row swiped to the left.
    public void onLeftClicked(int position) {
    }

    // A row swiped to the right.
    public void onRightClicked(int position) {
    }
}

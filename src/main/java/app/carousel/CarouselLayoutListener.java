/*
 * Watches a view's layout bounds and, when they change, posts a d_2 runnable carrying code 8 and
 * the stored CarouselLayoutManager to the view's message queue. The same action runs for either
 * value of type.
 */
package app.carousel;

import android.view.View;

import com.google.android.material.carousel.CarouselLayoutManager;

public final class CarouselLayoutListener implements View.OnLayoutChangeListener {
    public final int type;
    public final CarouselLayoutManager layoutManager;
    public CarouselLayoutListener(CarouselLayoutManager layoutManager, int type) {
        this.type = type;
        this.layoutManager = layoutManager;
    }
    @Override
    public final void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        switch (this.type) {
            case 0:
                // Bounds changed: post an update for the layout manager.
                if (left != oldLeft || top != oldTop || right != oldRight || bottom != oldBottom) {
                    // view.post defers the work until after the current layout callback returns,
                    // instead of running it inside the layout pass.
                    view.post(new androidx.activity.d_2(8, layoutManager));
                }
                return;
            default:
                if (left != oldLeft || top != oldTop || right != oldRight || bottom != oldBottom) {
                    view.post(new androidx.activity.d_2(8, layoutManager));
                }
                return;
        }
    }
}

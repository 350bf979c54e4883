/*
 * Draws a debug line for each Keyline in items onto a carousel RecyclerView, using a Paint that is
 * reused across draws. The line's colour is a per-channel blend of two fixed colours. Its extent
 * is derived from the CarouselLayoutOffset held in the CarouselLayoutManager's p field, whose mode
 * picks which layout-manager measurements bound the line.
 */
package app.carousel;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.carousel.CarouselLayoutManager;
import com.cymelia.epc.way2go.R;

import j1.m0_2;
import j1.o0_2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class CarouselDebugDecoration extends m0_2 {

    /**
     * Paint is shared across draws; its stroke width and colour are overwritten on every call to
     * b.
     */
    public final Paint paint = new Paint();
    /**
     * Built once in the constructor as an unmodifiable list, so the list cannot be changed after
     * construction.
     */
    public final List<Keyline> items;

    public CarouselDebugDecoration() {
        items = Collections.unmodifiableList(new ArrayList<>());
        paint.setStrokeWidth(5.0F);
        paint.setColor(-65281);
    }

    @Override
    public final void b(Canvas canvas, RecyclerView recyclerView) {
        // The constructor's width of 5 is replaced here by a dimension resource, in pixels, on
        // each draw.
        paint.setStrokeWidth(recyclerView.getResources().getDimension(R.dimen.m3_carousel_debug_keyline_width));
        for (Keyline keyline : items) {
            int maskColor = -16776961;
            int startColor = -65281;
            float ratio = 0.0F;
            // Blend the two colors channel by channel.
            float inverseRatio = 1.0F - ratio;
            float alpha = Color.alpha(startColor) * inverseRatio + Color.alpha(maskColor) * ratio;
            float red = Color.red(startColor) * inverseRatio + Color.red(maskColor) * ratio;
            float green = Color.green(startColor) * inverseRatio + Color.green(maskColor) * ratio;
            float blue = Color.blue(startColor) * inverseRatio + Color.blue(maskColor) * ratio;
            paint.setColor(Color.argb((int) alpha, (int) red, (int) green, (int) blue));
            // The result of E0() selects the branch: when true the line runs along y at x 0,
            // otherwise along x at y 0.
            boolean isHorizontal = ((CarouselLayoutManager) recyclerView.getLayoutManager()).E0();
            int start = 0;
            if (isHorizontal) {
                CarouselLayoutOffset startOffset = ((CarouselLayoutManager) recyclerView.getLayoutManager()).p;
                // In mode 0 the start stays 0; any other mode starts at the layout manager's E()
                // value.
                switch (startOffset.mode) {
                    case 0:
                        break;
                    default:
                        start = startOffset.layoutManager.E();
                        break;
                }
                CarouselLayoutOffset endOffset = ((CarouselLayoutManager) recyclerView.getLayoutManager()).p;
                o0_2 layout = endOffset.layoutManager;
                int end;
                // The end is o in mode 0, otherwise o minus B().
                switch (endOffset.mode) {
                    case 0:
                        end = layout.o;
                        break;
                    default:
                        end = layout.o - layout.B();
                        break;
                }
                canvas.drawLine(0.0F, start, 0.0F, end, paint);
            } else {
                CarouselLayoutOffset startOffset = ((CarouselLayoutManager) recyclerView.getLayoutManager()).p;
                // Here the modes swap roles: mode 0 starts at C(), and any other mode keeps 0.
                switch (startOffset.mode) {
                    case 0:
                        start = startOffset.layoutManager.C();
                        break;
                    default:
                        break;
                }
                // The end x comes from getScrollOffset, which applies the same mode rule to n.
                float endX = ((CarouselLayoutManager) recyclerView.getLayoutManager()).p.getScrollOffset();
                canvas.drawLine(start, 0.0F, endX, 0.0F, paint);
            }
        }
    }
}

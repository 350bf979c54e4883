/*
 * Pairs a CarouselLayoutManager with a mode and computes a scroll offset from the manager's n
 * field. The id is passed through to FormContext.
 */
package app.carousel;

import com.google.android.material.carousel.CarouselLayoutManager;

import j1.o0_2;

public final class CarouselLayoutOffset extends FormContext {

    public final int mode;
    public final CarouselLayoutManager layoutManager;
    public CarouselLayoutOffset(int id, CarouselLayoutManager layoutManager, int mode) {
        super(id);
        this.mode = mode;
        this.layoutManager = layoutManager;
    }
    /**
     * For example, with n = 1080 and D() = 40, mode 0 returns 1040; any other mode returns 1080.
     */
    public final int getScrollOffset() {
        switch (this.mode) {
            case 0:
                o0_2 layout = this.layoutManager;
                return layout.n - layout.D();
            default:
                return this.layoutManager.n;
        }
    }
}

/*
 * Lists blurred drawable resources under the same twelve constant names, in the same order, as
 * BackdropCatalog, so equal ordinals name the same picture in both enums.
 */
package app.backdrop;

import app.mapping.IndexedAction;
import com.cymelia.epc.way2go.R;

public enum BlurredBackdrop {

    CREEK(R.drawable.creek_blurred),
    WOLF(R.drawable.wolf_blurred),
    EAGLE(R.drawable.eagle_blurred),
    TEDDYBEARS(R.drawable.teddybears_blurred),
    MOUNTAIN(R.drawable.mountain_blurred),
    WATER(R.drawable.water_blurred),
    APPLES(R.drawable.apples_blurred),
    ROAD(R.drawable.road_blurred),
    FOG(R.drawable.fog_blurred),
    CHESS(R.drawable.chess_blurred),
    NECKLACE(R.drawable.necklace_blurred),
    FLOWER(R.drawable.flower_blurred);

    public final int drawableRes;

    static {
        new IndexedAction(1);
    }

    BlurredBackdrop(int drawableRes){
        this.drawableRes=drawableRes;
    }
}

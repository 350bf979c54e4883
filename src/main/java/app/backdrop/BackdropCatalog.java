/*
 * Lists twelve backdrop images, each pairing a drawable resource with a position number from 1 to
 * 12 that follows declaration order.
 */
package app.backdrop;

import app.mapping.IndexedAction;
import com.cymelia.epc.way2go.R;

public enum BackdropCatalog {

    CREEK(R.drawable.creek,1),
    WOLF(R.drawable.wolf,2),
    EAGLE(R.drawable.eagle,3),
    TEDDYBEARS(R.drawable.teddybears,4),
    MOUNTAIN(R.drawable.mountain,5),
    WATER(R.drawable.water,6),
    APPLES(R.drawable.apples,7),
    ROAD(R.drawable.road,8),
    FOG(R.drawable.fog,9),
    CHESS(R.drawable.chess,10),
    NECKLACE(R.drawable.necklace,11),
    FLOWER(R.drawable.flower,12);

    public static final IndexedAction BLURRED_SAMPLE = new IndexedAction(2);

    public final int drawableRes;

    /**
     * Equals ordinal() plus one for every constant, so CREEK has ordinal 0 and position 1;
     * reordering constants without renumbering breaks that match.
     */
    public final int position;

    BackdropCatalog(int drawableRes,int position){
        this.drawableRes=drawableRes;
        this.position=position;
    }
}

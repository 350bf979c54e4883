package rows;

/**
 * The personal profile screen: told which row of the profile was tapped.
 */
public interface ProfileRowClickListener {
    void onProfileRowClick(int position);
}

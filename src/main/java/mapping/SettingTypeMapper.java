package mapping;

/**
 * The setting enums (contact types, alert types, carriers) as ints: a value is its ordinal + 1,
 * so 0 is never a value.
 */
public final class SettingTypeMapper {

    /** The values of the enum with count constants: 1 to count. */
    public static int[] values(int count) {
        int[] values = new int[count];
        for (int i = 0; i < count; i++) {
            values[i] = i + 1;
        }
        return values;
    }

    public static int ordinal(int value) {
        return value - 1;
    }

    public static boolean isSame(int value, int other) {
        return value == other;
    }
}

// Stand-in for okio's internal table of hex digits, used by app/ui2/CommonHelpers.byteToHex.
package hex;

public final class HexChars {
    public static final char[] DIGITS = "0123456789abcdef".toCharArray();
}

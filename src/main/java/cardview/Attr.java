/*
 * Holds named int constants for the card view's attributes, such as background color, corner
 * radius, elevation, compat padding and content padding on each side, so that code can refer to
 * each one by name instead of by its raw value.
 */
package cardview;

public final class Attr {
    public static final int cardBackgroundColor = 2130903180;
    public static final int cardCornerRadius = 2130903181;
    public static final int cardElevation = 2130903182;
    public static final int cardMaxElevation = 2130903184;
    public static final int cardPreventCornerOverlap = 2130903185;
    public static final int cardUseCompatPadding = 2130903186;
    public static final int cardViewStyle = 2130903187;
    public static final int contentPadding = 2130903324;
    public static final int contentPaddingBottom = 2130903325;
    public static final int contentPaddingLeft = 2130903327;
    public static final int contentPaddingRight = 2130903328;
    public static final int contentPaddingTop = 2130903330;
}

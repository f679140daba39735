/*
 * Named int constants for the base, default, dark and light card view styles.
 */
package cardview;

public final class Style {
    public static final int Base_CardView = 2131755023;
    public static final int CardView = 2131755279;
    public static final int CardView_Dark = 2131755280;
    public static final int CardView_Light = 2131755281;
}

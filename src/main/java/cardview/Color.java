/*
 * Fixed resource ids for the card view's background and shadow colours, read as plain int
 * constants.
 */
package cardview;

/**
 * Card view colour resource ids, kept as compile-time int constants.
 */
public final class Color {
    public static final int cardview_dark_background = 2131034174;
    public static final int cardview_light_background = 2131034175;
    public static final int cardview_shadow_end_color = 2131034176;
    public static final int cardview_shadow_start_color = 2131034177;
}

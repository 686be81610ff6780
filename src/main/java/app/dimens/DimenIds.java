/*
 * Holds fixed int values under descriptive names, grouped by prefix, with the numbers in each
 * group running consecutively (the notification entries go from 2131165597 to 2131165611). Every
 * field is static final, so no value can change once the class is initialized.
 */
package app.dimens;

public final class DimenIds {
   public static final int compat_button_inset_horizontal_material = 2131165293;
   public static final int compat_button_inset_vertical_material = 2131165294;
   public static final int compat_button_padding_horizontal_material = 2131165295;
   public static final int compat_button_padding_vertical_material = 2131165296;
   public static final int compat_control_corner_material = 2131165297;
   public static final int compat_notification_large_icon_max_height = 2131165298;
   public static final int compat_notification_large_icon_max_width = 2131165299;
   /**
    * These three fields are blank finals with no initializer here. Because they are not
    * compile-time constants, other classes read them at run time rather than copying in the
    * number, and the first such read initializes this class.
    */
   public static final int fastscroll_default_thickness;
   public static final int fastscroll_margin;
   public static final int fastscroll_minimum_range;
   public static final int item_touch_helper_max_drag_scroll_per_frame = 2131165387;
   public static final int item_touch_helper_swipe_escape_max_velocity = 2131165388;
   public static final int item_touch_helper_swipe_escape_velocity = 2131165389;
   public static final int notification_action_icon_size = 2131165597;
   public static final int notification_action_text_size = 2131165598;
   public static final int notification_big_circle_margin = 2131165599;
   public static final int notification_content_margin_start = 2131165600;
   public static final int notification_large_icon_height = 2131165601;
   public static final int notification_large_icon_width = 2131165602;
   public static final int notification_main_column_padding_top = 2131165603;
   public static final int notification_media_narrow_margin = 2131165604;
   public static final int notification_right_icon_size = 2131165605;
   public static final int notification_right_side_padding_top = 2131165606;
   public static final int notification_small_icon_background_padding = 2131165607;
   public static final int notification_small_icon_size_as_large = 2131165608;
   public static final int notification_subtext_size = 2131165609;
   public static final int notification_top_pad = 2131165610;
   public static final int notification_top_pad_large_text = 2131165611;

   static {
      // Java requires each blank final above to be assigned exactly once in this block. Dropping
      // or repeating any assignment fails compilation.
      fastscroll_default_thickness = 2131165376;
      fastscroll_margin = 2131165377;
      fastscroll_minimum_range = 2131165378;
   }
}

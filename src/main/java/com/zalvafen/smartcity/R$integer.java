/*
 * Keeps the integer resource IDs for default settings such as page-indicator orientation, fade
 * timing, and gallery image width and rotation; callers pass one to a Resources lookup to get the
 * configured number itself.
 */
package com.zalvafen.smartcity;

public final class R$integer {

	public R$integer() {
	}

	public static final int default_circle_indicator_orientation = 2131492864;

	public static final int default_title_indicator_footer_indicator_style = 2131492865;

	public static final int default_title_indicator_line_position = 2131492866;

	public static final int default_underline_indicator_fade_delay = 2131492867;

	public static final int default_underline_indicator_fade_length = 2131492868;

	public static final int gallery_imageview_width = 2131492870;

	public static final int gallery_rotation_angle = 2131492869;
}

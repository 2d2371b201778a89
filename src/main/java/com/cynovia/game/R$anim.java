package com.cynovia.game;

/**
 * Generated animation resource IDs. Each value packs 0x7f for the app package, 0x04 for this type
 * and a 16-bit entry index, so slide_out_to_top is entry 6. Regenerate these rather than editing
 * them by hand.
 */
public final class R$anim {
	public static final int category_in = 0x7f040000;
	public static final int fade_in = 0x7f040001;
	public static final int fade_out = 0x7f040002;
	public static final int slide_in_from_bottom = 0x7f040003;
	public static final int slide_in_from_top = 0x7f040004;
	public static final int slide_out_to_bottom = 0x7f040005;
	public static final int slide_out_to_top = 0x7f040006;
	public static final int umeng_fb_slide_in_from_left = 0x7f040007;
	public static final int umeng_fb_slide_in_from_right = 0x7f040008;
	public static final int umeng_fb_slide_out_from_left = 0x7f040009;
	public static final int umeng_fb_slide_out_from_right = 0x7f04000a;
	public static final int umeng_socialize_fade_in = 0x7f04000b;
	public static final int umeng_socialize_fade_out = 0x7f04000c;
	public static final int umeng_socialize_shareboard_animation_in = 0x7f04000d;
	public static final int umeng_socialize_shareboard_animation_out = 0x7f04000e;
	public static final int umeng_socialize_slide_in_from_bottom = 0x7f04000f;
	public static final int umeng_socialize_slide_out_from_bottom = 0x7f040010;
}

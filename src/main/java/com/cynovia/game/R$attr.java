package com.cynovia.game;

/**
 * Custom attribute IDs, with type byte 0x01. Views look up their XML attributes by these numbers
 * through the compiled resource table, so a hand-edited value no longer matches what the layouts
 * were compiled against.
 */
public final class R$attr {
	public static final int activeColor = 0x7f010014;
	public static final int activeRadius = 0x7f01001c;
	public static final int activeType = 0x7f01001a;
	public static final int behindOffset = 0x7f010020;
	public static final int behindScrollScale = 0x7f010022;
	public static final int behindWidth = 0x7f010021;
	public static final int centered = 0x7f010017;
	public static final int circleSeparation = 0x7f01001b;
	public static final int fadeDegree = 0x7f010028;
	public static final int fadeEnabled = 0x7f010027;
	public static final int fadeOut = 0x7f010018;
	public static final int inactiveColor = 0x7f010015;
	public static final int inactiveType = 0x7f010019;
	public static final int mode = 0x7f01001d;
	/**
	 * The nineteen ptr attributes hold the contiguous entries 0x00 to 0x12. Fields are sorted by
	 * name, so adjacent lines are not adjacent IDs.
	 */
	public static final int ptrAdapterViewBackground = 0x7f010010;
	public static final int ptrAnimationStyle = 0x7f01000c;
	public static final int ptrDrawable = 0x7f010006;
	public static final int ptrDrawableBottom = 0x7f010012;
	public static final int ptrDrawableEnd = 0x7f010008;
	public static final int ptrDrawableStart = 0x7f010007;
	public static final int ptrDrawableTop = 0x7f010011;
	public static final int ptrHeaderBackground = 0x7f010001;
	public static final int ptrHeaderSubTextColor = 0x7f010003;
	public static final int ptrHeaderTextAppearance = 0x7f01000a;
	public static final int ptrHeaderTextColor = 0x7f010002;
	public static final int ptrListViewExtrasEnabled = 0x7f01000e;
	public static final int ptrMode = 0x7f010004;
	public static final int ptrOverScroll = 0x7f010009;
	public static final int ptrRefreshableViewBackground = 0x7f010000;
	public static final int ptrRotateDrawableWhilePulling = 0x7f01000f;
	public static final int ptrScrollingWhileRefreshingEnabled = 0x7f01000d;
	public static final int ptrShowIndicator = 0x7f010005;
	public static final int ptrSubHeaderTextAppearance = 0x7f01000b;
	public static final int radius = 0x7f010016;
	public static final int selectorDrawable = 0x7f01002a;
	public static final int selectorEnabled = 0x7f010029;
	public static final int shadowDrawable = 0x7f010025;
	public static final int shadowWidth = 0x7f010026;
	public static final int sidebuffer = 0x7f010013;
	public static final int touchModeAbove = 0x7f010023;
	public static final int touchModeBehind = 0x7f010024;
	public static final int viewAbove = 0x7f01001e;
	public static final int viewBehind = 0x7f01001f;
}

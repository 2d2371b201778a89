package com.cynovia.game;

/**
 * Entry order is not name order: setting_string is entry 0.
 */
public final class R$array {
	public static final int keep_package_name = 0x7f060001;
	public static final int memory_clear_string = 0x7f060003;
	public static final int menu_string = 0x7f060002;
	public static final int setting_string = 0x7f060000;
}

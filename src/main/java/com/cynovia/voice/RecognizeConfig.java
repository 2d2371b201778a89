package com.cynovia.voice;

/**
 * 语音识别设置：RecognizeDialog 每次开始识别时读取，改动从下一次识别起生效。
 */
public class RecognizeConfig {

	/** 识别模式：0 搜索，1 连续上屏 */
	public static int mode = 0;

	/** 搜索模式下是否打开引擎的附加选项 */
	public static boolean grammarExtrasEnabled = false;

	/** 识别语言 */
	public static String language = "zh_CN";

	/** 开始提示音 */
	public static boolean beginSoundEnabled = true;

	/** 结束提示音 */
	public static boolean endSoundEnabled = true;

	/** 为 false 时关闭引擎的默认选项 */
	public static boolean defaultOptionEnabled = true;
}

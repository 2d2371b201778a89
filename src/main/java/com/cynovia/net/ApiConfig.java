package com.cynovia.net;

/**
 * API 基础配置。
 */
public class ApiConfig {

    /**
     * @return API 的基础 URL。
     */
    public String getBaseUrl() {
        return "http://api.appstore.example/index.php?p=android";
    }

    /**
     * @return 反馈提交服务地址。
     */
    public static String getFeedbackUrl() {
        return "http://www.appstore.example/mobile/feedback/feedback.php";
    }
}

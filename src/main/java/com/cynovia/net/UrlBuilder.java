/*
 * Turns call parameters into full request URLs. Each one starts from a copy of the base address,
 * which already holds p=android, and appends c, usually a, then call-specific query parameters in
 * a fixed order. The base string is parsed once and cached, and each call gets its own Uri.Builder
 * from buildUpon, so parameters do not carry over between calls. Numbers are sent as decimal
 * strings via String.valueOf, appendQueryParameter encodes each name and value, and the builder's
 * string form is returned to GameApi and TipApi.
 */
package com.cynovia.net;

import android.net.Uri;

import com.cynovia.util.DeviceInfo;

import java.util.List;

import org.json.JSONArray;

/**
 * URL 构建器，根据接口参数生成完整的请求 URL。
 * cachedUri 缓存解析好的基础 {@code Uri}，重复调用 {@link #createBaseBuilder()} 时无需重复解析。
 */
public class UrlBuilder {

    /**
     * Source of the base URL, read only the first time createBaseBuilder runs.
     */
    private ApiConfig config;
    /**
     * Null until the first URL is built; it then holds the parsed base for all later calls on this
     * instance.
     */
    private Uri cachedUri;

    public UrlBuilder(ApiConfig config) {
        this.config = config;
    }

    /**
     * Returns a new builder for each call, so callers can append freely while the cached Uri stays
     * unmodified.
     */
    private Uri.Builder createBaseBuilder() {
        // Lazy parse: ApiConfig.getBaseUrl is consulted once per UrlBuilder, so any later change
        // to the configured address is not seen.
        if (cachedUri == null) {
            // Parsing and then rebuilding yields a Uri whose existing query p=android is kept, so
            // appended parameters follow it joined with &.
            cachedUri = Uri.parse(config.getBaseUrl()).buildUpon().build();
        }
        // buildUpon copies the cached parts, so appending to the result leaves cachedUri
        // unchanged.
        return cachedUri.buildUpon();
    }

    // ============================= 列表类 GET =============================

    /** 构建游戏列表 URL */
    public String buildGameListUrl(long since, int pageSize) {
        // For (0, 20) this yields the base followed by
        // &c=NewMobileApi&a=get_wy_list&since=0&pagesize=20.
        Uri.Builder builder = createBaseBuilder();
        builder.appendQueryParameter("c", "NewMobileApi");
        builder.appendQueryParameter("a", "get_wy_list");
        builder.appendQueryParameter("since", String.valueOf(since));
        builder.appendQueryParameter("pagesize", String.valueOf(pageSize));
        return builder.toString();
    }

    /** 构建首页推荐位 URL */
    public String buildRecommendUrl(long time) {
        Uri.Builder builder = createBaseBuilder();
        builder.appendQueryParameter("c", "NewMobileApi");
        builder.appendQueryParameter("a", "get_recommend");
        // The time value is sent as it is, as a decimal long.
        builder.appendQueryParameter("time", String.valueOf(time));
        return builder.toString();
    }

    /** 构建搜索 URL */
    public String buildSearchUrl(String keyword, long since, int pageSize) {
        Uri.Builder builder = createBaseBuilder();
        builder.appendQueryParameter("c", "MobileSearchApi");
        builder.appendQueryParameter("a", "search_game");
        // The keyword is percent-encoded by appendQueryParameter; for example, a space becomes
        // %20.
        builder.appendQueryParameter("key", keyword);
        builder.appendQueryParameter("since", String.valueOf(since));
        builder.appendQueryParameter("pagesize", String.valueOf(pageSize));
        // Only the search URL adds the device ID itself; the score lookups take it as an argument
        // instead.
        builder.appendQueryParameter("device_id", DeviceInfo.getDeviceId());
        return builder.toString();
    }

    /** 构建搜索建议词 URL */
    public String buildSearchSuggestUrl(String keyword) {
        Uri.Builder builder = createBaseBuilder();
        builder.appendQueryParameter("c", "MobileSearchApi");
        builder.appendQueryParameter("a", "search_suggestion");
        // Only the key parameter follows, because suggestions are not paged.
        builder.appendQueryParameter("key", keyword);
        return builder.toString();
    }

    /** 构建游戏详情 URL（get_wy_details） */
    public String buildGameDetailUrl(String gameId, String packageName) {
        Uri.Builder builder = createBaseBuilder();
        builder.appendQueryParameter("c", "NewMobileApi");
        builder.appendQueryParameter("a", "get_wy_details");
        // The game ID comes before the package name, and both are appended on every call.
        builder.appendQueryParameter("game_id", gameId);
        builder.appendQueryParameter("package_name", packageName);
        return builder.toString();
    }

    /** 分析接口 V7 地址构建（c=MobileAnaylsisV7） */
    public String buildAnalysisV7Url() {
        Uri.Builder builder = createBaseBuilder();
        // Only c is appended, with no a parameter, the same as the V6 variant.
        builder.appendQueryParameter("c", "MobileAnaylsisV7");
        return builder.toString();
    }

    /** 分析接口 V6 地址构建（c=MobileAnaylsisV6） */
    public String buildAnalysisV6Url() {
        Uri.Builder builder = createBaseBuilder();
        // Differs from V7 only in the c value.
        builder.appendQueryParameter("c", "MobileAnaylsisV6");
        return builder.toString();
    }

    /** DJ 推荐推荐位 URL */
    public String buildDjRecommendUrl(long time) {
        Uri.Builder builder = createBaseBuilder();
        // Uses the MobileRecommendApiV3 controller, unlike the home recommend URL, which uses
        // NewMobileApi; both carry time.
        builder.appendQueryParameter("c", "MobileRecommendApiV3");
        builder.appendQueryParameter("a", "get_dj_recommend");
        builder.appendQueryParameter("time", String.valueOf(time));
        return builder.toString();
    }

    /** 构建 DJ 游戏列表 URL */
    public String buildDjListUrl(long since, int pageSize) {
        Uri.Builder builder = createBaseBuilder();
        builder.appendQueryParameter("c", "NewMobileApi");
        // Same shape as the game list URL; only the a value differs.
        builder.appendQueryParameter("a", "get_dj_list");
        builder.appendQueryParameter("since", String.valueOf(since));
        builder.appendQueryParameter("pagesize", String.valueOf(pageSize));
        return builder.toString();
    }

    /** 构建游戏分类列表 URL */
    public String buildCategoryListUrl(long since, int pageSize) {
        Uri.Builder builder = createBaseBuilder();
        builder.appendQueryParameter("c", "NewMobileApi");
        // The category, topic and rank list URLs share this since/pagesize layout under
        // NewMobileApi and differ only in a.
        builder.appendQueryParameter("a", "get_category_list");
        builder.appendQueryParameter("since", String.valueOf(since));
        builder.appendQueryParameter("pagesize", String.valueOf(pageSize));
        return builder.toString();
    }

    /** 构建专题列表 URL */
    public String buildTopicListUrl(long since, int pageSize) {
        Uri.Builder builder = createBaseBuilder();
        builder.appendQueryParameter("c", "NewMobileApi");
        builder.appendQueryParameter("a", "get_topic_list");
        builder.appendQueryParameter("since", String.valueOf(since));
        builder.appendQueryParameter("pagesize", String.valueOf(pageSize));
        return builder.toString();
    }

    /** 构建 DJ 游戏排行榜 URL */
    public String buildDjRankUrl(long since, int pageSize) {
        Uri.Builder builder = createBaseBuilder();
        builder.appendQueryParameter("c", "NewMobileApi");
        builder.appendQueryParameter("a", "get_dj_rank_list");
        builder.appendQueryParameter("since", String.valueOf(since));
        builder.appendQueryParameter("pagesize", String.valueOf(pageSize));
        return builder.toString();
    }

    // ============================= 评论、评分相关 =============================

    /** 构建游戏评论 URL（since_id） */
    public String buildGameCommentUrlSince(String gameId, long sinceId, int pageSize) {
        Uri.Builder builder = createBaseBuilder();
        builder.appendQueryParameter("c", "MobileCommentApiV3");
        // All four comment list builders share this action; the key (game_id or package_name) and
        // the cursor name (since_id or max_id) select the page.
        builder.appendQueryParameter("a", "get_comment_list");
        builder.appendQueryParameter("game_id", gameId);
        // since_id pages in one direction and max_id in the other, and exactly one of them is sent
        // per URL.
        builder.appendQueryParameter("since_id", String.valueOf(sinceId));
        builder.appendQueryParameter("pagesize", String.valueOf(pageSize));
        return builder.toString();
    }

    /** 构建游戏评论 URL（max_id） */
    public String buildGameCommentUrlMax(String gameId, long maxId, int pageSize) {
        Uri.Builder builder = createBaseBuilder();
        builder.appendQueryParameter("c", "MobileCommentApiV3");
        builder.appendQueryParameter("a", "get_comment_list");
        builder.appendQueryParameter("game_id", gameId);
        // max_id replaces since_id; the rest matches the since variant.
        builder.appendQueryParameter("max_id", String.valueOf(maxId));
        builder.appendQueryParameter("pagesize", String.valueOf(pageSize));
        return builder.toString();
    }

    /** 构建包名评论增量 URL（since_id） */
    public String buildPackageCommentUrlSince(String packageName, long sinceId,
            int pageSize) {
        Uri.Builder builder = createBaseBuilder();
        builder.appendQueryParameter("c", "MobileCommentApiV3");
        builder.appendQueryParameter("a", "get_comment_list");
        // Keyed by package_name in place of game_id.
        builder.appendQueryParameter("package_name", packageName);
        builder.appendQueryParameter("since_id", String.valueOf(sinceId));
        builder.appendQueryParameter("pagesize", String.valueOf(pageSize));
        return builder.toString();
    }

    /** 构建包名评论分页 URL（max_id） */
    public String buildPackageCommentUrlMax(String packageName, long maxId,
            int pageSize) {
        Uri.Builder builder = createBaseBuilder();
        builder.appendQueryParameter("c", "MobileCommentApiV3");
        builder.appendQueryParameter("a", "get_comment_list");
        builder.appendQueryParameter("package_name", packageName);
        builder.appendQueryParameter("max_id", String.valueOf(maxId));
        builder.appendQueryParameter("pagesize", String.valueOf(pageSize));
        return builder.toString();
    }

    /** 构建评论上传 URL */
    public String buildUploadCommentUrl() {
        Uri.Builder builder = createBaseBuilder();
        builder.appendQueryParameter("c", "MobileCommentApiV3");
        // Carries no query data beyond c and a; the comment itself travels in the form body.
        builder.appendQueryParameter("a", "upload_comment");
        return builder.toString();
    }

    /** 构建 ClientID 上传 URL */
    public String buildUploadClientIdUrl() {
        Uri.Builder builder = createBaseBuilder();
        builder.appendQueryParameter("c", "GameServiceApiV7");
        // Uses the same GameServiceApiV7 controller as the detection, guide and update-check URLs.
        builder.appendQueryParameter("a", "upload_clientid");
        return builder.toString();
    }

    /** 构建评分上传 URL */
    public String buildUploadScoreUrl() {
        Uri.Builder builder = createBaseBuilder();
        builder.appendQueryParameter("c", "MobileScoreApiV3");
        // Score upload shares the MobileScoreApiV3 controller with the score lookups below.
        builder.appendQueryParameter("a", "upload_comment_score");
        return builder.toString();
    }

    /** 构建用户游戏评分查询 URL */
    public String buildUserGameScoreUrl(String gameId, String deviceId) {
        Uri.Builder builder = createBaseBuilder();
        builder.appendQueryParameter("c", "MobileScoreApiV3");
        // Here device_id comes from the caller, not from DeviceInfo as in the search URL.
        builder.appendQueryParameter("a", "get_user_score");
        builder.appendQueryParameter("game_id", gameId);
        builder.appendQueryParameter("device_id", deviceId);
        return builder.toString();
    }

    /** 构建用户包名评分查询 URL */
    public String buildUserPackageScoreUrl(String packageName, String deviceId) {
        Uri.Builder builder = createBaseBuilder();
        builder.appendQueryParameter("c", "MobileScoreApiV3");
        builder.appendQueryParameter("a", "get_user_score");
        builder.appendQueryParameter("package_name", packageName);
        builder.appendQueryParameter("device_id", deviceId);
        return builder.toString();
    }

    // ============================= 其他 GET =============================

    /** 构建分类游戏列表 URL */
    public String buildCategoryGamesUrl(long categoryId, long offset, int pageSize) {
        Uri.Builder builder = createBaseBuilder();
        builder.appendQueryParameter("c", "NewMobileApi");
        builder.appendQueryParameter("a", "get_category_game_list");
        // The offset is sent under the name since, not offset, after cate_id.
        builder.appendQueryParameter("cate_id", String.valueOf(categoryId));
        builder.appendQueryParameter("since", String.valueOf(offset));
        builder.appendQueryParameter("pagesize", String.valueOf(pageSize));
        return builder.toString();
    }

    /** 构建专题游戏列表 URL */
    public String buildTopicGamesUrl(long topicId, long offset, int pageSize) {
        Uri.Builder builder = createBaseBuilder();
        builder.appendQueryParameter("c", "NewMobileApi");
        builder.appendQueryParameter("a", "get_topic_game_list");
        // Same layout as the category games URL, with topic_id as the key.
        builder.appendQueryParameter("topic_id", String.valueOf(topicId));
        builder.appendQueryParameter("since", String.valueOf(offset));
        builder.appendQueryParameter("pagesize", String.valueOf(pageSize));
        return builder.toString();
    }

    /** 构建推荐游戏列表 URL */
    public String buildRecommendGamesUrl(long recommendId, long offset, int pageSize) {
        Uri.Builder builder = createBaseBuilder();
        builder.appendQueryParameter("c", "NewMobileApi");
        builder.appendQueryParameter("a", "get_recommend_game_list");
        // recommend_id is the key here, and offset again goes out as since.
        builder.appendQueryParameter("recommend_id", String.valueOf(recommendId));
        builder.appendQueryParameter("since", String.valueOf(offset));
        builder.appendQueryParameter("pagesize", String.valueOf(pageSize));
        return builder.toString();
    }

    /** 构建游戏推荐列表 URL */
    public String buildGameRecommendUrl() {
        Uri.Builder builder = createBaseBuilder();
        builder.appendQueryParameter("c", "NewMobileApi");
        // Adds no paging or filter parameters.
        builder.appendQueryParameter("a", "get_game_recommend");
        return builder.toString();
    }

    /** 构建搜索推荐词列表 URL */
    public String buildSearchWordUrl() {
        Uri.Builder builder = createBaseBuilder();
        builder.appendQueryParameter("c", "MobileSearchApi");
        // Takes no parameters, like the game recommend URL.
        builder.appendQueryParameter("a", "search_word");
        return builder.toString();
    }

    /** 构建随机分类列表 URL（get_category_random） */
    public String buildRandomCategoryUrl(int pageSize, int pageNum) {
        Uri.Builder builder = createBaseBuilder();
        builder.appendQueryParameter("c", "NewMobileApi");
        builder.appendQueryParameter("a", "get_category_random");
        // Page-number paging: (10, 2) appends pagesize=10&pagenum=2, in that order.
        builder.appendQueryParameter("pagesize", String.valueOf(pageSize));
        builder.appendQueryParameter("pagenum", String.valueOf(pageNum));
        return builder.toString();
    }

    /** 构建提示词列表 URL（get_tip） */
    public String buildTipUrl(long clientTime) {
        Uri.Builder builder = createBaseBuilder();
        builder.appendQueryParameter("c", "TipWordApi");
        builder.appendQueryParameter("a", "get_tip");
        // clientTime is the time the caller supplies, sent as time in decimal.
        builder.appendQueryParameter("time", String.valueOf(clientTime));
        return builder.toString();
    }

    // ============================= 应用检测相关 URL =============================

    /** 应用检测 URL 构造 */
    public String buildDetectUrl() {
        Uri.Builder builder = createBaseBuilder();
        builder.appendQueryParameter("c", "GameServiceApiV7");
        // The package list is not in the URL; GameApi posts it as a form field.
        builder.appendQueryParameter("a", "detect_game");
        return builder.toString();
    }

    /** 攻略查询 URL，列表为 null 或空时返回 null */
    public String buildGuideUrl(List<Integer> gameIds) {
        // Returns before touching the cached Uri when there is nothing to ask about, so callers
        // get null rather than a URL with an empty array.
        if (gameIds == null || gameIds.size() == 0) {
            return null;
        } else {
            Uri.Builder builder = createBaseBuilder();
            builder.appendQueryParameter("c", "GameServiceApiV7");
            builder.appendQueryParameter("a", "detect_has_guide");
            // JSONArray serialises the list, so [3, 7] becomes [3,7], which appendQueryParameter
            // then sends as %5B3%2C7%5D.
            builder.appendQueryParameter("content", new JSONArray(gameIds).toString());
            return builder.toString();
        }
    }

    /** 游戏版本更新查询 URL */
    public String buildUpdateCheckUrl() {
        Uri.Builder builder = createBaseBuilder();
        builder.appendQueryParameter("c", "GameServiceApiV7");
        // Like the detect URL, this has only c and a; the installed-package list goes in the POST
        // body.
        builder.appendQueryParameter("a", "check_game_update");
        return builder.toString();
    }
}

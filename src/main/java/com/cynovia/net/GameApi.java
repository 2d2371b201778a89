/*
 * Exposes the store's remote calls as methods that return parsed results directly. Each method
 * builds a URL with the shared UrlBuilder. It then either runs a GET through a fresh DataFetcher
 * with the matching parser, or adds one form field built by JsonBodyBuilder and runs a task given
 * false for its get flag. Every path creates a ResultHolder, hands it to a task, calls
 * TaskExecutor.execute and returns whatever the task stored by the time execute returns. Parsers
 * and fetchers are made per call; only the URL and body builders live on the instance.
 */
package com.cynovia.net;

import android.text.TextUtils;

import com.cynovia.http.TaskExecutor;
import com.cynovia.model.CategoryTopicInfo;
import com.cynovia.model.CommentInfo;
import com.cynovia.model.DetectPackageInfo;
import com.cynovia.model.GameDetailInfo;
import com.cynovia.model.GameInfo;
import com.cynovia.model.GameUpdateInfo;
import com.cynovia.model.HeadPictureRecommendResult;
import com.cynovia.model.LocalGamePackageInfo;
import com.cynovia.model.SearchResultInfo;
import com.cynovia.net.parser.CategoryListParser;
import com.cynovia.net.parser.CommentParser;
import com.cynovia.net.parser.DetectGuideParser;
import com.cynovia.net.parser.GameDetailParser;
import com.cynovia.net.parser.GameListParser;
import com.cynovia.net.parser.HeadPictureParser;
import com.cynovia.net.parser.ScoreParser;
import com.cynovia.net.parser.SearchResultParser;
import com.cynovia.net.parser.StringListParser;
import com.cynovia.net.parser.TopicListParser;
import com.cynovia.net.parser.TrimmedStringListParser;

import java.util.List;

/**
 * 游戏相关 API 的入口类。
 * URL 由 {@link UrlBuilder} 构建，POST 请求体由 {@link JsonBodyBuilder} 构建，
 * GET 请求通过 {@link DataFetcher} 获取并解析结果。
 */
public class GameApi {

    /**
     * Per-instance builder: its cached base Uri is reused by every URL this GameApi builds, and a
     * fresh ApiConfig supplies the base address.
     */
    private UrlBuilder urlBuilder = new UrlBuilder(new ApiConfig());
    /**
     * Has no fields of its own and is used only for the POST bodies.
     */
    private JsonBodyBuilder bodyBuilder = new JsonBodyBuilder();

    // ================= 游戏列表 / 搜索 / 详情 =================

    public List<GameInfo> getGameList(long since, int pageSize) {
        // since and pageSize go out as since and pagesize, so (0, 20) asks for
        // since=0&pagesize=20.
        String url = urlBuilder.buildGameListUrl(since, pageSize);
        // A new DataFetcher is made per call, and the list comes from GameListParser.parseList.
        return new DataFetcher<GameInfo>().fetchList(url, new GameListParser());
    }

    public SearchResultInfo searchGames(String keyword, long offset, int size) {
        // offset is sent as the since parameter, and the search URL also carries the device ID.
        String url = urlBuilder.buildSearchUrl(keyword, offset, size);
        return new DataFetcher<SearchResultInfo>().fetchObject(url, new SearchResultParser());
    }

    public List<String> getSearchSuggestions(String keyword) {
        String url = urlBuilder.buildSearchSuggestUrl(keyword);
        // Suggestions use the trimming string parser, unlike getSearchWords, which uses
        // StringListParser.
        return new DataFetcher<String>().fetchList(url, new TrimmedStringListParser());
    }

    public GameDetailInfo getGameDetail(String gameId, String packageName) {
        // The game ID and the package name are both sent, each as its own query parameter.
        String url = urlBuilder.buildGameDetailUrl(gameId, packageName);
        return new DataFetcher<GameDetailInfo>().fetchObject(url, new GameDetailParser());
    }

    // ================= 推荐位 API =================

    public HeadPictureRecommendResult getRecommend(long time) {
        String url = urlBuilder.buildRecommendUrl(time);
        // Parsed as one object rather than a list, through HeadPictureParser.parse.
        return new DataFetcher<HeadPictureRecommendResult>().fetchObject(
                url, new HeadPictureParser());
    }

    /** DJ 推荐推荐位 */
    public HeadPictureRecommendResult getDjRecommend(long time) {
        // Same result type and parser as getRecommend; only the c and a parameters differ.
        String url = urlBuilder.buildDjRecommendUrl(time);
        return new DataFetcher<HeadPictureRecommendResult>().fetchObject(
                url, new HeadPictureParser());
    }

    // ================= 分类、专题、DJ 榜单 =================

    /** DJ 游戏排行榜 */
    public List<GameInfo> getDjRankList(long since, int pageSize) {
        // The rank list, the DJ list and the plain game list share GameListParser, so all of them
        // yield GameInfo entries.
        String url = urlBuilder.buildDjRankUrl(since, pageSize);
        return new DataFetcher<GameInfo>().fetchList(url, new GameListParser());
    }

    public List<CategoryTopicInfo> getCategoryList(long since, int pageSize) {
        String url = urlBuilder.buildCategoryListUrl(since, pageSize);
        // Categories use CategoryListParser and topics use TopicListParser, though both produce
        // CategoryTopicInfo.
        return new DataFetcher<CategoryTopicInfo>().fetchList(
                url, new CategoryListParser());
    }

    /** 随机分类 */
    public List<CategoryTopicInfo> getRandomCategories(int pageSize, int pageNum) {
        // Paged by page number rather than by a since cursor: pageSize and pageNum go out as
        // pagesize and pagenum.
        String url = urlBuilder.buildRandomCategoryUrl(pageSize, pageNum);
        return new DataFetcher<CategoryTopicInfo>().fetchList(
                url, new CategoryListParser());
    }

    public List<CategoryTopicInfo> getTopicList(long since, int pageSize) {
        String url = urlBuilder.buildTopicListUrl(since, pageSize);
        return new DataFetcher<CategoryTopicInfo>().fetchList(
                url, new TopicListParser());
    }

    /** DJ 游戏列表 */
    public List<GameInfo> getDjList(long since, int pageSize) {
        String url = urlBuilder.buildDjListUrl(since, pageSize);
        return new DataFetcher<GameInfo>().fetchList(url, new GameListParser());
    }

    // ================= 评论、评分 =================

    /** 按游戏 ID 获取评论（since_id 之后） */
    public List<CommentInfo> getGameCommentsSince(String gameId, long sinceId,
            int pageSize) {
        // Forward cursor page: sinceId is sent as since_id.
        String url = urlBuilder.buildGameCommentUrlSince(gameId, sinceId, pageSize);
        return new DataFetcher<CommentInfo>().fetchList(url, new CommentParser());
    }

    /** 按游戏 ID 获取评论（max_id 之前） */
    public List<CommentInfo> getGameCommentsMax(String gameId, long maxId,
            int pageSize) {
        // Backward cursor page: maxId is sent as max_id instead of since_id, and the same endpoint
        // and parser serve both directions.
        String url = urlBuilder.buildGameCommentUrlMax(gameId, maxId, pageSize);
        return new DataFetcher<CommentInfo>().fetchList(url, new CommentParser());
    }

    public List<CommentInfo> getPackageCommentsSince(String packageName,
            long sinceId, int pageSize) {
        // Same as the game-ID variant, but keyed by package_name.
        String url = urlBuilder.buildPackageCommentUrlSince(
                packageName, sinceId, pageSize);
        return new DataFetcher<CommentInfo>().fetchList(url, new CommentParser());
    }

    /** 按包名分页获取评论（max_id 之前） */
    public List<CommentInfo> getPackageCommentsMax(String packageName,
            long maxId, int pageSize) {
        String url = urlBuilder.buildPackageCommentUrlMax(
                packageName, maxId, pageSize);
        return new DataFetcher<CommentInfo>().fetchList(url, new CommentParser());
    }

    public double getUserGameScore(String gameId, String deviceId) {
        String url = urlBuilder.buildUserGameScoreUrl(gameId, deviceId);
        // ScoreParser yields a Double, which is unboxed into the double return value.
        return new DataFetcher<Double>().fetchObject(url, new ScoreParser());
    }

    /** 获取用户对指定包名应用的评分 */
    public double getUserPackageScore(String packageName, String deviceId) {
        String url = urlBuilder.buildUserPackageScoreUrl(packageName, deviceId);
        return new DataFetcher<Double>().fetchObject(url, new ScoreParser());
    }

    // ================= 列表类 API =================

    public List<GameInfo> getCategoryGames(long categoryId, long offset, int pageSize) {
        // offset is sent as since alongside cate_id; the topic and recommend lists follow the same
        // pattern with their own ID parameter.
        String url = urlBuilder.buildCategoryGamesUrl(categoryId, offset, pageSize);
        return new DataFetcher<GameInfo>().fetchList(url, new GameListParser());
    }

    public List<GameInfo> getTopicGames(long topicId, long offset, int pageSize) {
        String url = urlBuilder.buildTopicGamesUrl(topicId, offset, pageSize);
        return new DataFetcher<GameInfo>().fetchList(url, new GameListParser());
    }

    public List<GameInfo> getRecommendGames(long recommendId, long offset, int pageSize) {
        String url = urlBuilder.buildRecommendGamesUrl(recommendId, offset, pageSize);
        return new DataFetcher<GameInfo>().fetchList(url, new GameListParser());
    }

    public List<GameInfo> getGameRecommendations() {
        // Takes no arguments, so the URL carries only c and a.
        String url = urlBuilder.buildGameRecommendUrl();
        return new DataFetcher<GameInfo>().fetchList(url, new GameListParser());
    }

    // ================= 提交类（POST） =================

    public boolean uploadComment(String gameId, String deviceId, String content) {
        String url = urlBuilder.buildUploadCommentUrl();
        // deviceId is passed on, but the body builder does not write it; device details come from
        // DeviceInfoProvider instead.
        String body = bodyBuilder.buildCommentBody(gameId, deviceId, content);
        // The whole JSON body travels as the single form field named comment.
        return submitForm(url, "comment", body);
    }

    /** 上传对指定包名应用的评论 */
    public boolean uploadPackageComment(String packageName, String deviceId,
            String content) {
        String url = urlBuilder.buildUploadCommentUrl();
        String body = bodyBuilder.buildPackageCommentBody(packageName, deviceId, content);
        return submitForm(url, "comment", body);
    }

    public boolean uploadGameScore(String gameId, String deviceId, int score) {
        String url = urlBuilder.buildUploadScoreUrl();
        String body = bodyBuilder.buildScoreBody(gameId, deviceId, score);
        // Scores are posted under the form key comment_score to the score upload URL.
        return submitForm(url, "comment_score", body);
    }

    public boolean uploadClientId(String clientId) {
        String url = urlBuilder.buildUploadClientIdUrl();
        // This body is the JSON encoded as Base64 with no padding or wrapping, posted under
        // content; a null clientId yields a null body.
        String body = bodyBuilder.buildClientIdBody(clientId);
        return submitForm(url, "content", body);
    }

    /** 上传用户对指定包名应用的评分 */
    public boolean uploadPackageScore(String packageName, String deviceId, int score) {
        String url = urlBuilder.buildUploadScoreUrl();
        String body = bodyBuilder.buildPackageScoreBody(packageName, deviceId, score);
        return submitForm(url, "comment_score", body);
    }

    /**
     * 提交表单参数，返回响应状态是否成功。
     */
    private boolean submitForm(String url, String formKey, String formValue) {
        // A typed Boolean holder: the task stores StatusChecker's verdict, and the value is
        // unboxed on return.
        ResultHolder<Boolean> holder = new ResultHolder<>();
        // false is passed as the get flag, unlike the GET tasks, which use the one-argument
        // constructor.
        BooleanTask task = new BooleanTask(this, url, false, holder);
        // Each submission carries exactly one form parameter, and the whole payload sits in its
        // value.
        task.addParam(formKey, formValue);
        TaskExecutor.getInstance().execute(task);
        // Read as soon as execute returns; the value is whatever onResponse stored.
        return holder.getValue();
    }

    // ================= 其他接口 =================

    /** 获取搜索推荐词 */
    public List<String> getSearchWords() {
        String url = urlBuilder.buildSearchWordUrl();
        // Uses the plain StringListParser here, with no trimming.
        return new DataFetcher<String>().fetchList(url, new StringListParser());
    }

    /**
     * 批量检测设备安装的应用。
     *
     * @param packageInfoList 需要检测的包信息列表
     * @return 匹配到的包列表；请求体为空时返回 null
     */
    public List<LocalGamePackageInfo> detectPackages(List<DetectPackageInfo> packageInfoList) {
        String url = urlBuilder.buildDetectUrl();
        String body = bodyBuilder.buildDetectBody(packageInfoList);
        // The request is skipped only when the body is null or empty; the body is a JSON array of
        // package names, posted under package.
        return TextUtils.isEmpty(body) ? null : postPackageList(url, "package", body);
    }

    /** 提交表单，解析响应为 LocalGamePackageInfo 列表 */
    private List<LocalGamePackageInfo> postPackageList(String url, String formKey,
            String formValue) {
        ResultHolder<List<LocalGamePackageInfo>> holder = new ResultHolder<>();
        // Same pattern as submitForm, but this task parses a LocalGamePackageInfo list instead of
        // a flag.
        PackageListTask task = new PackageListTask(this, url, false, holder);
        task.addParam(formKey, formValue);
        TaskExecutor.getInstance().execute(task);
        return holder.getValue();
    }

    /**
     * 批量检测游戏 ID 是否有攻略。
     *
     * @param gameIds 游戏 ID 列表
     * @return 解析得到的游戏 ID 列表
     */
    public List<Integer> checkHasGuide(List<Integer> gameIds) {
        // The IDs travel in the URL itself as a JSON array under content, and DetectGuideParser
        // turns the response into the returned Integer list.
        String url = urlBuilder.buildGuideUrl(gameIds);
        return new DataFetcher<Integer>().fetchList(url, new DetectGuideParser());
    }

    /**
     * 批量检测已安装游戏是否有新版本。
     *
     * @param packages 需要检查更新的本地安装游戏包列表
     * @return 游戏更新信息列表；请求体为空时返回 null
     */
    public List<GameUpdateInfo> checkGameUpdates(List<LocalGamePackageInfo> packages) {
        String url = urlBuilder.buildUpdateCheckUrl();
        String body = bodyBuilder.buildUpdateBody(packages);
        // buildUpdateBody returns null for a null list or a JSON error, so in both cases no
        // request is made and null is returned; an empty list still sends [].
        return TextUtils.isEmpty(body) ? null : postGameUpdates(url, "content", body);
    }

    /** 提交表单，解析响应为 GameUpdateInfo 列表 */
    private List<GameUpdateInfo> postGameUpdates(String url, String formKey,
            String formValue) {
        ResultHolder<List<GameUpdateInfo>> holder = new ResultHolder<>();
        // The form is posted under content, and GameUpdateTask fills the holder with the parsed
        // update list.
        GameUpdateTask task = new GameUpdateTask(this, url, false, holder);
        task.addParam(formKey, formValue);
        TaskExecutor.getInstance().execute(task);
        return holder.getValue();
    }

}

/*
 * Public report methods capture the time on the caller's thread and hand the work to one executor.
 * On that thread buildBody assembles the JSON with device fields, and post sends it through a
 * ReportTask and reads its success flag. Any record that fails is written to
 * AnalysisGameRepository together with its URL. resumeUpload runs on the same executor, so a retry
 * round never overlaps a fresh report. The class is a process-wide singleton reached through
 * getInstance.
 */
package com.cynovia.analysis;

import com.cynovia.exception.NetworkException;
import com.cynovia.http.HttpTask;
import com.cynovia.http.TaskExecutor;
import com.cynovia.model.AnalysisGameInfo;
import com.cynovia.net.ApiConfig;
import com.cynovia.net.UrlBuilder;
import com.cynovia.net.parser.StatusChecker;
import com.cynovia.provider.AnalysisGameRepository;

import java.io.InputStream;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 统计上报：激活、启动、安装、卸载。每条记录是一个 JSON，以表单字段 {@code content} POST 到
 * c=MobileAnaylsisV7。发送失败（无响应或 status 不为 0）的记录存入 analysis_games 表，
 * 由 {@link #resumeUpload()} 在网络恢复后按顺序重发。
 * 所有网络与数据库操作都在同一个后台线程上依次执行，调用者立即返回。
 */
public class AnalysisReporter {

    /** 表单字段名，值为 JSON 记录。 */
    private static final String PARAM_CONTENT = "content";

    /**
     * Values of the event field in every record.
     */
    private static final String EVENT_ACTIVATE = "activate";
    private static final String EVENT_LAUNCH = "launch";
    private static final String EVENT_INSTALL = "install";
    private static final String EVENT_UNINSTALL = "uninstall";

    /**
     * Created eagerly when the class loads, so getInstance never returns null.
     */
    private static final AnalysisReporter instance = new AnalysisReporter();

    /** 单个后台线程：上报与重发依次执行，不会同时重发同一条记录。 */
    private final ExecutorService executor = Executors.newSingleThreadExecutor(new ThreadFactory() {
        @Override
        public Thread newThread(Runnable runnable) {
            // Daemon, so a pending upload never keeps the process from exiting; queued records
            // survive in the database.
            Thread thread = new Thread(runnable, "analysis-reporter");
            thread.setDaemon(true);
            return thread;
        }
    });
    /**
     * Builds the analysis URL at send time; that URL is stored with each failed record so a retry
     * posts to the same address.
     */
    private final UrlBuilder urlBuilder = new UrlBuilder(new ApiConfig());

    private AnalysisReporter() {
    }

    public static AnalysisReporter getInstance() {
        return instance;
    }

    /** 首次运行（激活）。 */
    public void reportActivate() {
        // Null package name and null flag make buildBody omit both fields.
        report(EVENT_ACTIVATE, null, null);
    }

    /** 游戏中心启动。 */
    public void reportLaunchApp() {
        report(EVENT_LAUNCH, null, null);
    }

    /**
     * 游戏安装。
     * @param packageName 包名
     * @param flag LocalGameDao 传入 1（扫描时已装在本机的游戏）或 0（新安装的游戏）
     */
    public void reportInstall(String packageName, int flag) {
        // Boxed so buildBody can tell an absent flag (null, omitted) from a real 0, which is
        // written.
        report(EVENT_INSTALL, packageName, Integer.valueOf(flag));
    }

    /** 游戏卸载。 */
    public void reportUninstall(String packageName) {
        report(EVENT_UNINSTALL, packageName, null);
    }

    /**
     * 按入库顺序重发队列中的记录：服务器接受的删除，其余保留。
     * 某条没有得到响应时停止本轮，剩下的留到下次。
     */
    public void resumeUpload() {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                // A fresh repository per round reads the queue as it stands when the task runs,
                // including records just stored by earlier report tasks.
                AnalysisGameRepository repository = new AnalysisGameRepository();
                List<AnalysisGameInfo> pending = repository.getAll();
                // A null queue means there is nothing to resend.
                if (pending == null) {
                    return;
                }
                for (AnalysisGameInfo item : pending) {
                    boolean success;
                    try {
                        // A NetworkException ends the whole round, so the records after this one
                        // are not tried until the next resumeUpload.
                        success = post(item.getUrl(), item.getData());
                    } catch (NetworkException e) {
                        e.printStackTrace();
                        return;
                    }
                    // A record the server answered without status 0 stays in the table, and the
                    // loop goes on to the next one.
                    if (success) {
                        repository.remove(item.getRowId());
                    }
                }
            }
        });
    }

    /** 时间取调用时刻；记录在后台线程生成并发送，失败的存入队列。 */
    private void report(final String event, final String packageName, final Integer flag) {
        // Taken before queuing, so a backlog on the executor does not shift the event's recorded
        // time.
        final long time = System.currentTimeMillis();
        executor.execute(new Runnable() {
            @Override
            public void run() {
                String body = buildBody(event, packageName, flag, time);
                // A body that could not be built is dropped and never queued.
                if (body == null) {
                    return;
                }
                String url = urlBuilder.buildAnalysisV7Url();
                boolean success = false;
                try {
                    // On NetworkException success stays false, so the record falls through to the
                    // queue below.
                    success = post(url, body);
                } catch (NetworkException e) {
                    e.printStackTrace();
                }
                // Both no response and a non-zero status store the record, with the same body and
                // URL, for resumeUpload.
                if (!success) {
                    AnalysisGameInfo item = new AnalysisGameInfo();
                    item.setData(body);
                    item.setUrl(url);
                    new AnalysisGameRepository().add(item);
                }
            }
        });
    }

    /**
     * 字段：event、package_name（有包名时）、flag（安装时）、time（毫秒），加上设备信息。
     * @return JSON 字符串，失败返回 {@code null}
     */
    private String buildBody(String event, String packageName, Integer flag, long time) {
        try {
            JSONObject obj = new JSONObject();
            obj.put("event", event);
            if (packageName != null) {
                obj.put("package_name", packageName);
            }
            if (flag != null) {
                obj.put("flag", flag.intValue());
            }
            // Milliseconds since the epoch, from the caller's clock.
            obj.put("time", time);
            // Adds device identity, model, OS, operator, channel and version code; a JSONException
            // from it also yields null.
            DeviceInfoProvider.getInstance().putDeviceInfo(obj);
            return obj.toString();
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 同步 POST 一条记录。
     * @return 服务器返回 status 0 时为 true
     * @throws NetworkException 没有得到响应
     */
    private boolean post(String url, String body) {
        // A new task per post, so success starts false and only onResponse can set it.
        ReportTask task = new ReportTask(url);
        task.addParam(PARAM_CONTENT, body);
        // Runs on the executor thread; the result is read right after, so this must complete the
        // request before it returns.
        TaskExecutor.getInstance().execute(task);
        // Stays false if no response handler ran, which callers treat as a failure to queue.
        return task.success;
    }

    /** 提交表单并用 {@link StatusChecker} 判断结果。 */
    private static class ReportTask extends HttpTask {

        /**
         * Written by onResponse and read by post once execute returns.
         */
        boolean success;

        ReportTask(String url) {
            super(url, false);
        }

        @Override
        public void onResponse(InputStream inputStream, int statusCode) {
            // StatusChecker looks only at the body; the HTTP status code is ignored.
            success = StatusChecker.hasSuccessStatus(inputStream);
        }
    }
}

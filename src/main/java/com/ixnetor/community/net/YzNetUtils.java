/*
 * Wraps OkHttp calls in ObservableWrapper streams for form requests, multipart uploads with
 * progress, and file downloads, each resolving its address through HostManager.releaseUrl first.
 * submitRequest builds the GET or POST Request at once, but RequestOnSubscribe only creates and
 * enqueues the Call when subscribed. Before that call it can emit a cached copy, and afterwards it
 * emits the decoded, Gson-parsed reply. Transport failures raise HostManager's exception counter
 * and any response resets it, so host switching depends on these callbacks. Cached bodies are
 * stored raw under an MD5 key of the URL plus params and decoded again when read. uploadFile runs
 * preUploadFile's Call synchronously, while downLoadFile enqueues its Call and streams the body to
 * disk.
 */
package com.ixnetor.community.net;

import com.google.gson.Gson;
import com.ixnetor.common.base.BaseBean;
import com.ixnetor.common.constant.CommonConfig;
import com.ixnetor.common.rx.ObservableWrapper;
import com.ixnetor.common.rx.RxException;
import com.ixnetor.common.rx.RxProgressSubscriber;
import com.ixnetor.common.util.JsonUtils;
import com.ixnetor.common.util.LogUtils;
import com.ixnetor.common.util.MD5Utils;
import com.ixnetor.common.util.StringUtils;
import com.ixnetor.common.util.URLEncodeUtils;
import com.ixnetor.community.R;
import com.ixnetor.community.YzApplication;
import com.ixnetor.community.db.manager.HttpCacheManager;
import com.ixnetor.community.entity.db.Table;
import com.ixnetor.community.helper.HostManager;
import com.ixnetor.community.helper.YzConfig;
import com.ixnetor.community.util.ObfuseTableBase64;
import com.ixnetor.community.util.OkHttpUtils;

import java.io.File;
import java.io.IOException;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.BufferedSource;
import okio.Okio;
import okio.Sink;

import rx.Observable;
import rx.Subscriber;

/**
 * OKHttp封装类
 */

public class YzNetUtils {

    /**
     * 使用post,serverEncryped=true,url编码
     *
     * @param url
     * @param params
     * @param cls
     * @param <T>     泛型T
     * @return 混合Observable
     */
    public static
    <T extends BaseBean> ObservableWrapper<T> submitRequest(String
                                                                    url, YzNetParams params,
                                                            Class<T> cls) {
        // Defaults to POST (method 1), a server-encoded reply and no cache; like every overload
        // here it ends in the seven-argument form with urlcode true.
        return submitRequest(1, url, true, params, cls);
    }

    public static
    ObservableWrapper<BaseBean> submitBaseRequest(String url, YzNetParams params) {
        // Parses the reply into plain BaseBean, for callers that need no subclass of the reply.
        return submitRequest(url, params, BaseBean.class);
    }

    /**
     * 服务器会对数据进行编码
     * <br/>不对返回值进行缓存
     *
     * @param method
     * @param url
     * @param params
     * @param cls
     * @param <T>
     * @return 混合Observable
     */
    public static
    <T extends BaseBean> ObservableWrapper<T> submitRequest(int method, String
            url, YzNetParams params, Class<T> cls) {
        // Keeps the caller's method but fixes serverEncryped to true.
        return submitRequest(method, url, true, params, cls);
    }

    /**
     * 不对返回值进行缓存
     *
     * @param method
     * @param url
     * @param serverEncryped 返回值是否服务器编码
     * @param params
     * @param cls
     * @param <T>
     * @return 混合Observable
     */
    public static
    <T extends BaseBean> ObservableWrapper<T> submitRequest(int method, String
            url, boolean serverEncryped, YzNetParams params, Class<T> cls) {

        // Resolves to the six-argument (method, url, serverEncryped, needCache, params, cls)
        // overload with needCache false, which in turn sets urlcode true.
        return submitRequest(method, url, serverEncryped, false, params, cls);
    }

    /**
     * 使用post,url编码
     *
     * @param url
     * @param serverEncryped
     * @param needCache
     * @param params
     * @param cls
     * @param <T>
     * @return 混合Observable
     */
    public static
    <T extends BaseBean> ObservableWrapper<T> submitRequest(String
                                                                    url, boolean serverEncryped, boolean needCache, YzNetParams params,
                                                            Class<T> cls) {
        // Fixes method to POST and urlcode to true, then calls the seven-argument form directly.
        return submitRequest(1, url, serverEncryped, true, needCache, params, cls);
    }

    /**
     * 用于http服务
     *
     * @param method
     * @param url
     * @param serverEncryped
     * @param needCache
     * @param params
     * @param cls
     * @param <T>
     * @return 混合Observable
     */
    public static
    <T extends BaseBean> ObservableWrapper<T> submitRequest(int method, String
            url, boolean serverEncryped, boolean needCache, YzNetParams params,
                                                            Class<T> cls) {

        // Only urlcode is filled in here, and it is always true.
        return submitRequest(method, url, serverEncryped, true, needCache, params, cls);
    }


    /**
     * @param method
     * @param url
     * @param serverEncryped 返回值是否服务器编码
     * @param urlcode
     * @param params
     * @param cls
     * @param <T>            泛型
     * @return 混合Observable
     */
    public static
    <T extends BaseBean> ObservableWrapper<T> submitRequest(int
                                                                    method, String url, final boolean serverEncryped, boolean urlcode,
                                                            final boolean
                                                                    needCache, YzNetParams params, final Class<T> cls) {
        // The host rewrite happens before the debug swap, so the log line and the cache key both
        // use the final address.
        String releaseUrl = HostManager.INSTANCE.releaseUrl(url);

        // debugUrl checks DEBUG_MODE itself as well, so this guard only skips the call.
        if (CommonConfig.DEBUG_MODE) {
            releaseUrl = debugUrl(releaseUrl);
        }
        LogUtils.i("请求的连接：" + params.getFullUrl(releaseUrl));
        stopLastRequest(releaseUrl, params);
        // The Request is built eagerly, once per submitRequest call; each subscription makes a new
        // Call from this same Request, so resubscribing repeats the network request with identical
        // parameters.
        final Request request;
        // Method codes: 0 puts params in the query string of a GET, and 1 sends them as a
        // URL-encoded form POST; any other value throws here, synchronously, before any Observable
        // exists.
        if (method == 0) {
            //命令基础链接
            HttpUrl.Builder httpBuider = HttpUrl.parse(releaseUrl)
                    .newBuilder();

            //添加各种参数
            for (Map.Entry<String, String> entry : params.getParamsMap().entrySet()) {
                // addQueryParameter percent-encodes both key and value, so params are passed in
                // raw.
                httpBuider.addQueryParameter(entry.getKey(), entry.getValue());
            }
            request = new Request.Builder().get().url(httpBuider.build()).build();
        } else if (method == 1) {

            //为post设置参数
            FormBody.Builder builder = new FormBody.Builder();
            Map<String, String> map = params.getParamsMap();
            for (String key : map.keySet()) {
                builder.add(key, map.get(key));
            }

            request = new Request
                    .Builder()
                    .post(builder.build())
                    .url(releaseUrl)
                    .build();

        } else {
            throw new IllegalArgumentException("Unknown http method");
        }

        // releaseUrl is passed rather than the raw url, so the keys built in fromCache and
        // saveCache match for every call that ends at the same rewritten address.
        return ObservableWrapper.create(new RequestOnSubscribe<>(releaseUrl, request, params, serverEncryped,
                urlcode, needCache, cls));
    }

    /**
     * Performs the HTTP exchange for submitRequest each time a subscriber attaches, carrying the
     * decoding and caching flags the caller chose.
     */
    private static class RequestOnSubscribe<T extends BaseBean> implements
            Observable.OnSubscribe<T> {

        private String url;
        private Request request;
        private YzNetParams params;
        private boolean serverEncryped;
        private boolean urlcode;
        private boolean needCache;
        private Class<T> cls;

        public RequestOnSubscribe(String url, Request request, YzNetParams params, boolean
                serverEncryped, boolean urlcode, boolean needCache, Class<T> cls) {
            this.url = url;
            this.request = request;
            this.params = params;
            this.serverEncryped = serverEncryped;
            this.urlcode = urlcode;
            this.needCache = needCache;
            this.cls = cls;
        }

        @Override
        public void call(final Subscriber<? super T> subscriber) {
            // Uses the shared client from OkHttpUtils; the Call is only enqueued after the cache
            // step below finishes.
            final Call call = OkHttpUtils.getOkHttp().newCall(request);

            // With needCache, a stored reply is emitted first and marked isCached, and the network
            // reply follows, so subscribers can see two onNext items for one request.
            if (needCache) {
                T localData = fromCache(url, params, cls);
                LogUtils.debug("----------缓存数据----------- before = " + localData);
                if (localData != null) {
                    localData.isCached = true;

                    LogUtils.debug("----------缓存数据----------- = " + localData);
                    subscriber.onNext(((T) localData));
                    LogUtils.debug("---------call onFailure-----------1");
                    try {
                        // Blocks the subscribing thread for 100 ms after the cached item, before
                        // the network call is enqueued; an interruption only prints its stack and
                        // continues.
                        Thread.sleep(100);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }

            call.enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    //出现异常
                    e.printStackTrace();
                    LogUtils.debug("---------call onFailure-----------2");
                    // Only transport failures reach here; the IOException is replaced by the
                    // localized net_no_available message, so subscribers never see its detail.
                    subscriber.onError(new RxException(YzApplication.context.getResources()
                            .getString(R.string.net_no_available)));

                    // Counts toward HostManager's host change after the error has been delivered.
                    HostManager.INSTANCE.changeHostByExceptionCount();
                }

                @Override
                public void onResponse(Call call, Response response) throws
                        IOException {
                    // Any HTTP response, including one with a non-2xx status code, resets the
                    // failure count, and its body is still parsed below.
                    HostManager.INSTANCE.resetExceptionCount();
                    try {
                        // string() reads the whole body into memory; this raw text, not the
                        // decoded one, is what gets cached.
                        String responeseStr = response.body().string();
                        String lastJson = responeseStr;
                        // Decoding order is fixed: server decode, then correctJson, then URL
                        // decode.
                        if (serverEncryped)
                            lastJson = ObfuseTableBase64.ObfuseBase64(responeseStr);
                        lastJson = JsonUtils.correctJson(lastJson);

                        if (urlcode)
                            lastJson = URLEncodeUtils.decodeURL(lastJson);
                        LogUtils.i("请求的返回的Json数据：" + lastJson + " " + url);
                        Gson gson = new Gson();
                        // Gson returns null for empty input, so the instanceof test below mainly
                        // turns a null result into an error, since cls already bounds T to
                        // BaseBean.
                        T obj = gson.fromJson(lastJson, cls);
                        if (!(obj instanceof BaseBean)) {
                            throw new Exception("net entity must be extends BaseBean--->" + url);
                        }
                        // 缓存的是服务器返回的原始数据
                        if (needCache && obj.httpRequestHasData()) {
                            saveCache(responeseStr, url, params);
                        }
                        subscriber.onNext(obj);
                    } catch (Exception e) {
                        // Decode and parse errors go to onError with the original exception.
                        LogUtils.e("网络框架的异常：", e);
                        e.printStackTrace();
                        subscriber.onError(e);
                    }
                    subscriber.onCompleted();
                }
            });
        }
    }

    private static void saveCache(String value, String url, YzNetParams params) {
        // The key is MD5Utils.getMD5Str16byte of url concatenated with params.toString();
        // fromCache builds it the same way, so any change in the params text gives a different
        // key.
        String httpkey = MD5Utils.getMD5Str16byte(url + params.toString());
        LogUtils.debug("----------saveCache key----------- = " + httpkey);
        HttpCacheManager.getInstance().saveCache(httpkey, value);
    }

    /**
     * Returns null when there is no row or its json is empty, and the caller treats that as a
     * cache miss.
     */
    private static <T> T fromCache(String url, YzNetParams params, Class<T> cls) {
        String key = MD5Utils.getMD5Str16byte(url + params.toString());
        LogUtils.debug("----------fromCache key----------- = " + key);
        Table.HttpCacheBean httpCacheBean = HttpCacheManager.getInstance().getCacheByHttpKey(key);
        if (httpCacheBean == null || StringUtils.isEmpty(httpCacheBean.getJsonData())) {
            return null;
        }
        String jsonData = httpCacheBean.getJsonData();
        // The stored text is the raw server reply, so it is decoded with doDecode and then
        // URL-decoded before parsing.
        jsonData = ObfuseTableBase64.doDecode(jsonData);
        jsonData = URLEncodeUtils.decodeURL(jsonData);
        T result = JsonUtils.getBean(cls, jsonData);
        return result;
    }

    private static void stopLastRequest(String realurl, YzNetParams yzNetParams) {
    }

    /**
     * Emits progress items while the file bodies are written and one final item holding the parsed
     * reply.
     */
    public static <T extends BaseBean> ObservableWrapper<RxProgressSubscriber.Progress<T>>
    uploadFile(final
               String url, YzNetParams params, final String[] filePath,
               final String[] paramsName, final Class<T> cls) {

        return ObservableWrapper.create(new Observable.OnSubscribe<RxProgressSubscriber
                .Progress<T>>() {

            @Override
            public void call(final Subscriber<? super RxProgressSubscriber
                    .Progress<T>> subscriber) {
                String releaseUrl = HostManager.INSTANCE.releaseUrl(url);
                // The listener reuses one Progress object for every update, so a subscriber that
                // keeps a reference sees it change; updates with done true are dropped.
                Call call = preUploadFile(releaseUrl, params, filePath, new ProgressListener() {
                    private RxProgressSubscriber.Progress<T> progress = new RxProgressSubscriber
                            .Progress<>();

                    @Override
                    public void onProgress(long bytesRead, long contentLength, boolean done) {
                        if (!done) {
                            progress.setCurrent(bytesRead);
                            progress.setTotal(contentLength);
                            progress.setData(null);
                            try {
                                // Each update blocks the thread that reports progress for 30 ms
                                // before the item is emitted.
                                Thread.sleep(30);
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                            subscriber.onNext(progress);
                        }
                    }
                }, paramsName);

                try {
                    // execute() runs on the subscribing thread, so the subscription blocks until
                    // the reply arrives.
                    Response response = call
                            .execute();
                    String ObfuseUrl = response.body().string();
                    // Upload replies are always treated as server-encoded and URL-encoded; there
                    // is no flag to change this.
                    String decodeUrl = ObfuseTableBase64.doDecode(ObfuseUrl);
                    decodeUrl = URLEncodeUtils.decodeURL(decodeUrl);
                    LogUtils.i("请求的返回的Json数据：" + decodeUrl + " " + url);
                    Gson gson = new Gson();
                    //直接parseString
                    T t = gson.fromJson(decodeUrl, cls);
                    if (!(t instanceof BaseBean)) {
                        throw new Exception("net entity must be extends BaseBean");
                    }
                    // The final item carries current and total of 0 along with the parsed bean,
                    // which tells it apart from progress items, whose data is null.
                    subscriber.onNext(new RxProgressSubscriber
                            .Progress<T>(0, 0, t));
                } catch (Exception e) {
                    LogUtils.e("上传失败:"+e);
                    subscriber.onError(e);
                } finally {
                    // onCompleted runs in finally, after either onNext or onError.
                    subscriber.onCompleted();
                }

            }
        });

    }

    /**
     * Builds but does not start a multipart POST Call; the caller decides whether to execute or
     * enqueue it.
     */
    public static <T extends BaseBean> Call preUploadFile(String url, YzNetParams params,
                                                          String[] filePath,
                                                          ProgressListener listener,
                                                          String... paramsName) {
        String releaseUrl = HostManager.INSTANCE.releaseUrl(url);
        LogUtils.i("请求的连接：" + releaseUrl + "?" + params.toString());
        stopLastRequest(releaseUrl, params);


        Map<String, String> map = params.getParamsMap();
        MultipartBody.Builder builder = new MultipartBody.Builder()
                .setType(MultipartBody.FORM);
        // Plain params become text form parts placed ahead of the files.
        for (String key : map.keySet()) {
            builder.addFormDataPart(key, map.get(key));
        }
        if (filePath != null) {
            // paramsName decides each file part's field name. With one name and several files, for
            // example paths a/x.jpg and a/y.jpg with {"img"}, the parts are named x.jpg and y.jpg;
            // only a single file gets the name img.
            if (paramsName.length == 1) {
                //单个参数名称
                for (int i = 0; i < filePath.length; i++) {
                    String s = filePath[i];
                    if (s != null) {
                        // Takes the text after the last slash; for a path with no slash,
                        // lastIndexOf gives -1, so the whole string becomes the filename.
                        String filename = s.substring(s.lastIndexOf("/") + 1, s.length());
                        // A null media type means the part carries no Content-Type of its own.
                        RequestBody fileBody = RequestBody.create(null, new File(s));
                        String name = filename;
                        if (filePath.length == 1) {
                            //有多个文件的时候，用filename做为name
                            //只有上传单个文件的时候 才能用formName
                            name = paramsName[0];
                        }
                        // A non-null listener wraps each file body, so one listener receives the
                        // updates for every file.
                        if (listener == null) {
                            builder.addFormDataPart(name, filename, fileBody);
                        } else {
                            builder.addFormDataPart(name, filename, new
                                    ProgressRequestBody(fileBody, listener));
                        }
                    }
                }
            } else {

                // Names pair with files by index: with {"a","b"} and three paths, the third part
                // falls back to its filename. An empty paramsName also lands here and names every
                // part by filename. A null entry skips its path but still uses up its index.
                for (int i = 0; i < filePath.length; i++) {
                    String s = filePath[i];
                    if (s != null) {
                        String filename = s.substring(s.lastIndexOf("/") + 1, s.length());
                        RequestBody fileBody = RequestBody.create(null, new File(s));
                        String name = filename;
                        if (i < paramsName.length) {
                            //有对应的参数名称时用参数名称，否则用filename做为name
                            name = paramsName[i];
                        }

                        if (listener == null) {
                            builder.addFormDataPart(name, filename, fileBody);
                        } else {
                            builder.addFormDataPart(name, filename, new
                                    ProgressRequestBody(fileBody, listener));
                        }


                    }
                }
            }
        }
        RequestBody body = builder.build();
        Request request = new Request.Builder().post(body).url(releaseUrl)
                .build();
        Call call = OkHttpUtils.getOkHttp().newCall
                (request);
        return call;
    }

    /**
     * The returned stream emits the written File once and completes, or errors without emitting an
     * item.
     */
    public static ObservableWrapper<File> downLoadFile(String url, YzNetParams params, String
            localFilePath) {
        return ObservableWrapper.create(new DownloadOnSubscribe(url, params, localFilePath));
    }


    private static class DownloadOnSubscribe implements Observable.OnSubscribe<File> {

        private String url;
        private YzNetParams params;
        private String localFilePath;

        public DownloadOnSubscribe(String url, YzNetParams params, String localFilePath) {
            this.url = url;
            this.params = params;
            this.localFilePath = localFilePath;
        }

        @Override
        public void call(final Subscriber<? super File> subscriber) {
            // Stores the released address back into the field; if the result is empty, the
            // subscription ends here with an error and no request is made.
            url = HostManager.INSTANCE.releaseUrl(url);
            LogUtils.i("下载的url:" + url + "?" + params.toString());
            if (StringUtils.isEmpty(url)) {
                subscriber.onError(new RxException("download url is null"));
                return;
            }
            // Params are appended as params.toString() after a '?', unlike submitRequest's GET,
            // which adds them through HttpUrl.Builder.
            final Request request = new Request.Builder().url(url + "?" + params.toString()).get
                    ().build();
            Call call = OkHttpUtils.getOkHttp().newCall(request);
            call.enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    subscriber.onError(e);
                }

                @Override
                public void onResponse(Call call, Response response) throws
                        IOException {
                    ResponseBody body = response.body();
                    // A non-2xx response closes the body and reports the status code instead of
                    // writing a file.
                    if (!response.isSuccessful()) {
                        body.close();
                        subscriber.onError(new RxException("download failed: " + response.code()));
                        return;
                    }
                    // contentLength is -1 when the server sends no length; the value is only
                    // logged.
                    long length = body.contentLength();
                    LogUtils.i("回调：二进制流大小：" + length);
                    // The parent folder is the part of localFilePath before its last slash and is
                    // created if missing; the mkdirs result is not checked, so a failure only
                    // shows up when the sink opens.
                    String path = localFilePath.substring(0, localFilePath.lastIndexOf("/"));
                    File dir = new File(path);
                    if(!dir.isDirectory()){
                        dir.mkdirs();
                    }

                    File file = new File(localFilePath);
                    Sink sink = null;
                    try {
                        // Okio.sink(File) overwrites any existing file, and readAll copies the
                        // whole body before onNext runs.
                        sink = Okio.sink(file);
                        BufferedSource source = body.source();
                        //把二进制流写入sink中
                        source.readAll(sink);
                        subscriber.onNext(file);
                        subscriber.onCompleted();
                    } catch (Exception e) {
                        if (CommonConfig.DEBUG_MODE) {
                            e.printStackTrace();
                        }
                        subscriber.onError(e);
                    } finally {
                        // Body and sink are closed on both the success and the error path; a
                        // failure while closing the sink is only printed.
                        body.close();
                        try {
                            if (sink != null)
                                sink.close();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                }
            });
        }
    }


    /**
     * When IS_TEST_ENVIRONMENT is set, swaps the production host prefix for the staging one, and
     * otherwise swaps it back; outside DEBUG_MODE, or when neither prefix occurs, the url is
     * returned unchanged.
     */
    public static String debugUrl(String url) {
        if (CommonConfig.DEBUG_MODE) {
            if (YzConfig.IS_TEST_ENVIRONMENT) {
                //转换为测试环境
                url = url.replace("http://prod-server.example",
                        "http://staging-server.example");
            } else {
                //转换为正式环境
                url = url.replace("http://staging-server.example",
                        "http://prod-server.example");
            }
        }

        return url;
    }

}

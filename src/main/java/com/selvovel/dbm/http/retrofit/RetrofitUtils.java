/*
 * Builds one shared Retrofit setup. SIGNLE creates the instance, and its constructor fills the
 * static OkHttpClient.Builder with the in-memory cookie jar, the offline POST cache and the
 * common-parameter interceptor. It also sets 30-second timeouts and, in debug builds, adds body
 * logging. A build method turns that builder into a client and the static retrofit, and create
 * makes service proxies from it, so SIGNLE and build must run before create. wrapperRetrofit
 * supplies the Rx step for calls returning BaseEntity.
 */
package com.selvovel.dbm.http.retrofit;

import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.selvovel.AppConstants;
import com.selvovel.dbm.http.okhttp.CommonRequestInterceptor;
import com.selvovel.dbm.http.okhttp.OKHttpUtils;
import com.selvovel.dbm.http.okhttp.PostNoNetWorkCacheInterceptor;
import com.selvovel.dbm.http.retrofit.utils.AnalyzingCompat;
import com.selvovel.dbm.http.retrofit.utils.SchedulerCompat;
import com.selvovel.dbm.util.BitmapFileUtils;
import com.selvovel.dbm.base.AppDataManager;
import com.selvovel.dbm.model.entity.BaseEntity;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import java.io.File;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

import rx.Observable;

public class RetrofitUtils {
    private static RetrofitUtils simple;

    /**
     * Creates the instance on the first call only; until then the static builder is null.
     */
    public static RetrofitUtils SIGNLE() {
        if (simple == null) {
            synchronized (RetrofitUtils.class) {
                simple = new RetrofitUtils();
            }
        }
        return simple;
    }


    /**
     * 网络初始化，我们使用OkHttp3需要
     */
    public final static String NETCACHE = "netcache";
    /**
     * 1024 * 1024 * 100 = 104857600, passed as the size of the disk cache.
     */
    public final static int CACHESIZE = 1024 * 1024 * 100;
    public static Retrofit retrofit;
    private final OKHttpUtils defaultOkHttp = new OKHttpUtils();
    public static OkHttpClient.Builder builder;

    //基本初始化
    private RetrofitUtils() {
        builder = defaultOkHttp.createDefaultOKHttp();
        //添加okhttp因子
        HttpLoggingInterceptor logInterceptor = new HttpLoggingInterceptor();
        logInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);

        // Application interceptors run in the order added, so the cache interceptor sees the
        // request before the common fields, ts and sign are added, and builds its key from the
        // caller's own fields; logging, added last, sees the signed request.
        builder.addInterceptor(new PostNoNetWorkCacheInterceptor(getCacheFile(),CACHESIZE));
        builder.addInterceptor(new CommonRequestInterceptor());

        builder.connectTimeout(30L, TimeUnit.SECONDS);
        builder.readTimeout(30L, TimeUnit.SECONDS);
        builder.writeTimeout(30L, TimeUnit.SECONDS);
        if (AppDataManager.getInstance().isDebug()){
            builder.addInterceptor(logInterceptor);
        }
    }

    public static Retrofit getDefaultRetrofit(String baseUrl, OkHttpClient client) {

        GsonBuilder gson = new GsonBuilder();
        // Applies to types declared as List with a type argument; a raw List would fail the
        // ParameterizedType cast below.
        gson.registerTypeAdapter(List.class, new JsonDeserializer<List>() {
            @Override
            public List deserialize(JsonElement json, Type type, JsonDeserializationContext context) throws JsonParseException {

                Type[] types = ((ParameterizedType) type).getActualTypeArguments();
                Type realType = types[0];//实际的类型
                List resultList;
                if (json.isJsonArray()) {
                    /**
                     * 数组：逐个元素转换，转换失败的元素跳过
                     */
                    JsonArray jsonArray = json.getAsJsonArray();
                    resultList = new ArrayList();
                    for (int i = 0; i < jsonArray.size(); i++) {
                        JsonElement jsonElement = jsonArray.get(i);
                        try {
                            // Elements that fail to convert are dropped, e.g. [1,"x",3] read as
                            // List<Integer> yields [1,3].
                            Object obj = context.deserialize(jsonElement, realType);
                            resultList.add(obj);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                } else if (json.isJsonObject()) {
                    /**
                     * 单个对象：转换后放入只含一个元素的列表
                     */
                    JsonObject obj = json.getAsJsonObject();

                    resultList = new ArrayList();
                    // A lone object becomes a one-element list; a failure here is not caught and
                    // ends the whole parse.
                    Object value = context.deserialize(obj, realType);
                    resultList.add(value);

                } else {
                    /**
                     * 没有数据，就用空
                     */
                    resultList = Collections.EMPTY_LIST;
                }
                // Any other JSON, such as a string or number, gives Collections.EMPTY_LIST, which
                // cannot be added to.
                return resultList;
            }
        });

        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .addConverterFactory(GsonConverterFactory.create(gson.create()))
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .client(client)
                .build();
    }

    /**
     * 统一的Retrofit Transformer
     */
    public static <T> Observable.Transformer<BaseEntity<T>, BaseEntity<T>> wrapperRetrofit() {

        return new Observable.Transformer<BaseEntity<T>, BaseEntity<T>>() {
            @Override
            public Observable<BaseEntity<T>> call(Observable<BaseEntity<T>> nodeObservable) {
                // Each BaseEntity first passes through AnalyzingCompat via flatMap, and the
                // schedulers from SchedulerCompat are then applied to the result.
                Observable<BaseEntity<T>> tObservable = nodeObservable
                        .flatMap(new AnalyzingCompat<T>())
                        .compose(SchedulerCompat.<BaseEntity<T>>applyIoSchedulers());
                return tObservable;
            }
        };
    }

    public File getCacheFile() {
        // The folder name is appended to the directory string with no separator added here.
        File cache = new File(BitmapFileUtils.getCacheDirPath(AppConstants.getContext()) + NETCACHE);
        return cache;
    }

    public void build(String baseUrl) {
        build(baseUrl, null);
    }

    public void build(String baseUrl, OkHttpClient client) {

        // A null client means the shared builder is built, picking up the constructor's
        // interceptors and any added to builder since.
        if (client == null)
            client = builder.build();

        // Only the first build sets retrofit; later calls with another baseUrl or client are
        // ignored, while build(Retrofit) below replaces it unconditionally.
        if (retrofit == null)
            retrofit = getDefaultRetrofit(baseUrl, client);
    }

    public void build(Retrofit retrofit) {
        RetrofitUtils.retrofit = retrofit;
    }

    public <T> T create(Class<T> clz) {
        // retrofit is null until a build method has run, so calling create earlier throws a
        // NullPointerException.
        return retrofit.create(clz);
    }


}

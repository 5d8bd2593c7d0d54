package com.mg.base.http.http;

import java.util.concurrent.TimeUnit;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the Retrofit clients of the translation and OCR services (RxJava2 calls, Gson bodies).
 * <p>
 * The system property {@value #HOST_PROPERTY} (e.g. {@code http://127.0.0.1:8080}), read once,
 * sends every client to that host instead of the service's own: scheme, host and port are
 * replaced, the path stays, and the request's Host header still names the service's host so a
 * local stand-in can tell the services apart. Unset, the given base URLs stand.
 */
public class RetrofitFactory {
    public static final String HOST_PROPERTY = "yurao.api.host";

    private static volatile RetrofitFactory instance;

    private final HttpUrl hostOverride;
    /** General APIs. */
    private final OkHttpClient client;
    /** The free Google endpoints, tried first: fail fast so the fallbacks get their turn. */
    private final OkHttpClient googleClient;
    /** Image uploads to the OCR services take longer. */
    private final OkHttpClient ocrClient;

    private RetrofitFactory() {
        String host = System.getProperty(HOST_PROPERTY);
        hostOverride = host == null || host.isEmpty() ? null : HttpUrl.get(host);
        client = newClient(15, 15);
        googleClient = newClient(10, 10);
        ocrClient = newClient(15, 60);
    }

    public static RetrofitFactory getInstance() {
        if (instance == null) {
            synchronized (RetrofitFactory.class) {
                if (instance == null) {
                    instance = new RetrofitFactory();
                }
            }
        }
        return instance;
    }

    public <T> T createApi(String baseUrl, Class<T> service) {
        return create(client, baseUrl, service);
    }

    public <T> T createGoogleApi(String baseUrl, Class<T> service) {
        return create(googleClient, baseUrl, service);
    }

    public <T> T createOcrApi(String baseUrl, Class<T> service) {
        return create(ocrClient, baseUrl, service);
    }

    /**
     * The URL a request to {@code url} really goes to: the same URL, or with {@value #HOST_PROPERTY}
     * set, the same path on that host.
     */
    public String resolveUrl(String url) {
        if (hostOverride == null) {
            return url;
        }
        return HttpUrl.get(url).newBuilder()
                .scheme(hostOverride.scheme())
                .host(hostOverride.host())
                .port(hostOverride.port())
                .build()
                .toString();
    }

    private <T> T create(OkHttpClient httpClient, String baseUrl, Class<T> service) {
        OkHttpClient c = httpClient;
        if (hostOverride != null) {
            final String serviceHost = HttpUrl.get(baseUrl).host();
            c = httpClient.newBuilder()
                    .addInterceptor(chain -> chain.proceed(chain.request().newBuilder()
                            .header("Host", serviceHost).build()))
                    .build();
        }
        return new Retrofit.Builder()
                .baseUrl(resolveUrl(baseUrl))
                .client(c)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()
                .create(service);
    }

    private static OkHttpClient newClient(int connectSeconds, int readSeconds) {
        return new OkHttpClient.Builder()
                .connectTimeout(connectSeconds, TimeUnit.SECONDS)
                .readTimeout(readSeconds, TimeUnit.SECONDS)
                .writeTimeout(readSeconds, TimeUnit.SECONDS)
                .build();
    }
}

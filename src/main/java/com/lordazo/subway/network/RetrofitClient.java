package com.lordazo.subway.network;

import java.io.IOException;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

/**
 * Holder of the Retrofit service. get(), get2() and get3() hand out the one service, which talks to
 * the server named by the system property "subway.server" (default http://127.0.0.1:8080).
 * Call<String> replies go through the scalars converter, every other reply type through Gson.
 *
 * API.java also names absolute addresses of other hosts (uploads, push click, translation). The
 * interceptor moves every request to the configured server, keeping its path and query, so no
 * request leaves for another host.
 *
 * The service is built once and rebuilt when the property changes, which also refreshes
 * HTTP_NEW2. The chat's WebSocket addresses are moved to the same server by webSocketUrl.
 */
public class RetrofitClient {

    private static final String SERVER_PROPERTY = "subway.server";
    private static final String DEFAULT_SERVER = "http://127.0.0.1:8080";

    /** Base of the web pages shown in WebViews and of share links, without a trailing slash. */
    public static String HTTP_NEW2 = serverBase();

    /** Test-bed server build flag. */
    public static boolean isTB = false;

    private static String builtFor;
    private static API api;

    public static API get() {
        refresh();
        return api;
    }

    public static API get2() {
        return get();
    }

    public static API get3() {
        return get();
    }

    private static String serverBase() {
        String server = System.getProperty(SERVER_PROPERTY, DEFAULT_SERVER).trim();
        while (server.endsWith("/")) {
            server = server.substring(0, server.length() - 1);
        }
        return server;
    }

    private static HttpUrl serverUrl() {
        HttpUrl server = HttpUrl.parse(serverBase() + "/");
        if (server == null) {
            throw new IllegalArgumentException(SERVER_PROPERTY + " is not an http(s) address: " + serverBase());
        }
        return server;
    }

    private static synchronized void refresh() {
        String base = serverBase();
        if (base.equals(builtFor)) {
            return;
        }

        final HttpUrl server = serverUrl();
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .addInterceptor(new Interceptor() {
                    @Override
                    public Response intercept(Chain chain) throws IOException {
                        Request request = chain.request();
                        HttpUrl url = request.url().newBuilder()
                                .scheme(server.scheme())
                                .host(server.host())
                                .port(server.port())
                                .build();
                        return chain.proceed(request.newBuilder().url(url).build());
                    }
                })
                .build();

        api = new Retrofit.Builder()
                .baseUrl(server)
                .client(okHttpClient)
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(API.class);

        HTTP_NEW2 = base;
        builtFor = base;
    }

    /**
     * A WebSocket address named in the code (the chat's ws://host:port/path) moved to the configured
     * server, as the interceptor does for HTTP: ws for an http server, wss for https; path and query
     * are kept. The stand-in server carries the chat on the same port as HTTP.
     */
    public static String webSocketUrl(String url) {
        HttpUrl server = serverUrl();
        java.net.URI uri = java.net.URI.create(url);
        return (server.isHttps() ? "wss" : "ws") + "://" + server.host() + ":" + server.port()
                + (uri.getRawPath() == null ? "" : uri.getRawPath())
                + (uri.getRawQuery() == null ? "" : "?" + uri.getRawQuery());
    }
}

package com.mg.base.http.http;

import static org.junit.Assert.assertEquals;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpServer;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicReference;

import io.reactivex.Single;
import retrofit2.http.GET;
import retrofit2.http.Query;

public class RetrofitFactoryTest {
    interface MemoryApi {
        @GET("get")
        Single<JsonObject> translate(@Query("q") String q);
    }

    private static HttpServer server;
    private static final AtomicReference<String> seen = new AtomicReference<>();

    @BeforeClass
    public static void startLocalHost() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            seen.set(exchange.getRequestHeaders().getFirst("Host") + " " + exchange.getRequestURI());
            byte[] body = "{\"responseData\":{\"translatedText\":\"hola\"}}".getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().add("Content-Type", "application/json");
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        System.setProperty(RetrofitFactory.HOST_PROPERTY, "http://127.0.0.1:" + server.getAddress().getPort());
    }

    @AfterClass
    public static void stopLocalHost() {
        System.clearProperty(RetrofitFactory.HOST_PROPERTY);
        server.stop(0);
    }

    @Test
    public void clientsGoToTheConfiguredHostNamingTheServiceHost() {
        MemoryApi api = RetrofitFactory.getInstance()
                .createApi("https://api.mymemory.translated.net/", MemoryApi.class);
        JsonObject result = api.translate("hello").blockingGet();
        assertEquals("hola", result.getAsJsonObject("responseData").get("translatedText").getAsString());
        assertEquals("api.mymemory.translated.net /get?q=hello", seen.get());
    }
}

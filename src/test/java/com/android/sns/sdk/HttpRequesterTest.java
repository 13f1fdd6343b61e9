/*
 * Tests HttpRequester against a local HTTP server whose handler picks the status and body by
 * request path, covering GET, POST, DOWNLOAD and the dispatch in execute. Each test starts a fresh
 * server on a free port and stops it afterwards, while the requester is one shared instance. The
 * server hex-encodes its bodies, so the requester's decoding is checked end to end.
 */
package com.android.sns.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;

import com.android.sns.sdk.base.net.ErrorCode;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.FileInputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class HttpRequesterTest {
    private final HttpRequester requester = HttpRequester.getInstance();
    private Application app;
    private HttpServer server;
    private String base;

    /** The server encodes as TextCodec decodes: two hex digits a byte. */
    private static byte[] encode(byte[] text) {
        StringBuilder hex = new StringBuilder();
        for (byte b : text) {
            // %02x treats a byte as unsigned, so -61 (0xC3) prints as c3 and 10 prints as 0a.
            hex.append(String.format("%02x", b));
        }
        return hex.toString().getBytes(StandardCharsets.US_ASCII);
    }

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        SdkInit.init(app);
        // Port 0 lets the system pick a free port, which base then reads back.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        base = "http://127.0.0.1:" + server.getAddress().getPort();
        server.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            int code = 200;
            byte[] body = new byte[0];
            if (path.equals("/ok")) {
                // The GET test expects "hello wörld" from this, so after hex decoding the body is
                // also URL-decoded: + becomes a space and %C3%B6 becomes ö.
                body = encode("hello+w%C3%B6rld".getBytes(StandardCharsets.UTF_8));
            } else if (path.equals("/echo")) {
                // Sends the request body back hex-encoded, so a POST's text returns as the decoded
                // message.
                body = encode(StreamUtil.readString(exchange.getRequestBody()).getBytes(StandardCharsets.UTF_8));
            } else if (path.equals("/odd")) {
                // "abc" has odd length: decoding sizes two bytes, and the second reads charAt(3),
                // which throws.
                body = "abc".getBytes(StandardCharsets.US_ASCII);
            } else if (path.startsWith("/files/")) {
                body = "file body".getBytes(StandardCharsets.UTF_8);
            } else if (path.equals("/move")) {
                exchange.getResponseHeaders().add("Location", base + "/ok");
                code = 302;
            } else if (path.equals("/none")) {
                code = 204;
            } else if (path.equals("/missing")) {
                code = 404;
            }
            // A length of -1 means no body is sent, as for /move, /none, /missing and any
            // unmatched path such as /empty.
            exchange.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    private HttpRequest request(String path, String method, String body, boolean raw) {
        // No headers; raw asks for the body as received, without decoding.
        return new HttpRequest(base + path, method, body, null, raw);
    }

    @Test
    public void getReturnsTheDecodedBodyOrTheRawOne() {
        ErrorInfo info = requester.get(app, request("/ok", "GET", null, false));
        assertEquals(ErrorCode.HTTP_OK, info.getCode());
        assertEquals("hello wörld", info.getMessage());

        // In raw mode the hex text comes back unchanged.
        info = requester.get(app, request("/ok", "GET", null, true));
        assertEquals(new String(encode("hello+w%C3%B6rld".getBytes(StandardCharsets.UTF_8)), StandardCharsets.US_ASCII), info.getMessage());
    }

    @Test
    public void postSendsTheBodyAsUtf8() {
        // The ü travels as two UTF-8 bytes and has to come back intact.
        ErrorInfo info = requester.post(app, request("/echo", "POST", "name=Jürgen", false));
        assertEquals(ErrorCode.HTTP_OK, info.getCode());
        assertEquals("name=Jürgen", info.getMessage());
    }

    @Test
    public void getFollowsRedirectsAndPostDoesNot() {
        HttpRequest get = request("/move", "GET", null, false);
        assertEquals("hello wörld", requester.get(app, get).getMessage());
        // The request's URL is rewritten to the place the redirect led.
        assertEquals(base + "/ok", get.getUrl());

        ErrorInfo info = requester.post(app, request("/move", "POST", "x", false));
        assertEquals(ErrorCode.HTTP_ERROR, info.getCode());
        // POST reports the 302 as an HTTP error and does not follow it.
        assertEquals("302", info.getMessage());
    }

    @Test
    public void statusCodesAndBadBodiesBecomeErrorInfo() {
        assertEquals(ErrorCode.NO_CONTENT, requester.get(app, request("/none", "GET", null, false)).getCode());
        assertEquals(ErrorCode.NO_CONTENT, requester.post(app, request("/none", "POST", null, false)).getCode());
        ErrorInfo info = requester.get(app, request("/missing", "GET", null, false));
        assertEquals(ErrorCode.HTTP_ERROR, info.getCode());
        assertEquals("404", info.getMessage());
        // An unmatched path answers 200 with no body, which gives EMPTY_RESPONSE.
        assertEquals(ErrorCode.EMPTY_RESPONSE, requester.get(app, request("/empty", "GET", null, false)).getCode());

        assertEquals(ErrorCode.UNEXPECTED, requester.get(app, request("/odd", "GET", null, false)).getCode());
        // The decoding failure is logged under the ProgressReport tag, with an event name that
        // starts with OUTOFINDEX.
        assertTrue(ShadowLog.getLogsForTag("ProgressReport").get(0).msg.startsWith("OUTOFINDEX"));

        // An empty URL is refused before any connection; text that is not a URL fails as
        // UNEXPECTED instead.
        assertEquals(ErrorCode.UNACCEPTABLE_URL, requester.get(app, new HttpRequest("", "GET", null, null, false)).getCode());
        assertEquals(ErrorCode.UNEXPECTED, requester.get(app, new HttpRequest("not a url", "GET", null, null, false)).getCode());
    }

    @Test
    public void executeDispatchesByMethodWhenOnline() {
        // The lowercase "get" still dispatches, so execute matches method names without regard to
        // case.
        assertEquals("hello wörld", requester.execute(app, request("/ok", "get", null, false)).getMessage());
        assertEquals(ErrorCode.UNACCEPTABLE_METHOD, requester.execute(app, request("/ok", "PUT", null, false)).getCode());

        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, execute answers NETWORK_INVALID.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        assertEquals(ErrorCode.NETWORK_INVALID, requester.execute(app, request("/ok", "GET", null, false)).getCode());
    }

    @Test
    public void downloadSavesTheFileUnderCacheTemp() throws Exception {
        // The query is dropped from the saved name: ad.txt?v=2 is saved as ad.txt.
        ErrorInfo info = requester.execute(app, request("/files/ad.txt?v=2", "DOWNLOAD", null, false));
        assertEquals(ErrorCode.HTTP_OK, info.getCode());
        assertEquals(app.getCacheDir() + "/temp/ad.txt", info.getMessage());
        assertEquals("file body", StreamUtil.readString(new FileInputStream(new File(info.getMessage()))));
    }
}

// Stand-in for the ihsanbal LoggingInterceptor: an OkHttp interceptor that logs calls through android.util.Log.
package com.ihsanbal.logging;

import android.util.Log;
import java.io.IOException;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.TimeUnit;
import okhttp3.Headers;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.Buffer;

public class LoggingInterceptor implements Interceptor {
    /** Bodies longer than this are cut in the log. */
    private static final long MAX_BODY_BYTES = 256 * 1024;
    /** android.util.Log drops text past about 4 KB per call, so long messages are split. */
    private static final int MAX_LOG_CHUNK = 3500;

    private final boolean loggable;
    private final Level level;
    private final int priority;
    private final String requestTag;
    private final String responseTag;

    LoggingInterceptor(Builder builder) {
        this.loggable = builder.loggable;
        this.level = builder.level;
        this.priority = builder.priority;
        this.requestTag = builder.requestTag;
        this.responseTag = builder.responseTag;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        if (!loggable) {
            return chain.proceed(request);
        }

        log(requestTag, describeRequest(request));

        long start = System.nanoTime();
        Response response;
        try {
            response = chain.proceed(request);
        } catch (IOException e) {
            log(responseTag, "<-- HTTP FAILED " + request.method() + " " + request.url() + ": " + e);
            throw e;
        }
        long tookMs = TimeUnit.NANOSECONDS.toMillis(System.nanoTime() - start);
        log(responseTag, describeResponse(response, tookMs));
        return response;
    }

    private String describeRequest(Request request) throws IOException {
        StringBuilder sb = new StringBuilder();
        sb.append("--> ").append(request.method()).append(' ').append(request.url());
        if (level == Level.BODY) {
            appendHeaders(sb, request.headers());
            RequestBody body = request.body();
            if (body != null) {
                MediaType type = body.contentType();
                if (type != null) sb.append("\nContent-Type: ").append(type);
                if (body.isDuplex() || body.isOneShot()) {
                    sb.append("\n(body not logged: streamed)");
                } else if (!isText(type)) {
                    sb.append("\n(binary body, ").append(body.contentLength()).append(" bytes)");
                } else {
                    Buffer buffer = new Buffer();
                    body.writeTo(buffer);
                    long size = buffer.size();
                    String text = buffer.readString(Math.min(size, MAX_BODY_BYTES), charset(type));
                    sb.append("\n\n").append(text);
                    if (size > MAX_BODY_BYTES) sb.append("\n... (").append(size).append(" bytes)");
                }
            }
        }
        sb.append("\n--> END ").append(request.method());
        return sb.toString();
    }

    private String describeResponse(Response response, long tookMs) throws IOException {
        StringBuilder sb = new StringBuilder();
        sb.append("<-- ").append(response.code());
        if (!response.message().isEmpty()) sb.append(' ').append(response.message());
        sb.append(' ').append(response.request().url()).append(" (").append(tookMs).append(" ms)");
        if (level == Level.BODY) {
            appendHeaders(sb, response.headers());
            ResponseBody body = response.body();
            if (body != null) {
                MediaType type = body.contentType();
                if (!isText(type)) {
                    sb.append("\n(binary body, ").append(body.contentLength()).append(" bytes)");
                } else {
                    // peekBody copies up to the limit and leaves the real body unread for the caller.
                    ResponseBody peeked = response.peekBody(MAX_BODY_BYTES);
                    sb.append("\n\n").append(peeked.string());
                }
            }
        }
        sb.append("\n<-- END HTTP");
        return sb.toString();
    }

    private static void appendHeaders(StringBuilder sb, Headers headers) {
        for (int i = 0; i < headers.size(); i++) {
            sb.append('\n').append(headers.name(i)).append(": ").append(headers.value(i));
        }
    }

    private static boolean isText(MediaType type) {
        if (type == null) return true;
        String t = type.type();
        String sub = type.subtype().toLowerCase();
        return "text".equals(t) || sub.contains("json") || sub.contains("xml") || sub.contains("html")
                || sub.contains("x-www-form-urlencoded") || sub.contains("plain");
    }

    private static Charset charset(MediaType type) {
        Charset cs = type != null ? type.charset(StandardCharsets.UTF_8) : null;
        return cs != null ? cs : StandardCharsets.UTF_8;
    }

    private void log(String tag, String message) {
        for (int i = 0; i < message.length(); i += MAX_LOG_CHUNK) {
            Log.println(priority, tag, message.substring(i, Math.min(message.length(), i + MAX_LOG_CHUNK)));
        }
    }

    public static class Builder {
        private boolean loggable;
        private Level level = Level.BASIC;
        private int priority = Log.INFO;
        private String requestTag = "LoggingI";
        private String responseTag = "LoggingI";

        public Builder() {
        }

        /** Logging happens only when true; otherwise calls pass through untouched. */
        public Builder loggable(boolean loggable) {
            this.loggable = loggable;
            return this;
        }

        public Builder setLevel(Level level) {
            this.level = level;
            return this;
        }

        /** The android.util.Log priority to log at (okhttp3's Platform.INFO equals Log.INFO). */
        public Builder log(int priority) {
            this.priority = priority;
            return this;
        }

        /** Log tag for requests. */
        public Builder request(String tag) {
            this.requestTag = tag;
            return this;
        }

        /** Log tag for responses. */
        public Builder response(String tag) {
            this.responseTag = tag;
            return this;
        }

        public LoggingInterceptor build() {
            return new LoggingInterceptor(this);
        }
    }
}

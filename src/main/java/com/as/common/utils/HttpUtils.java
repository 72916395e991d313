/*
 * Sends GET requests to outside services through the JDK HTTP client and builds URL query strings;
 * get turns each reply into an ApiResponse holding its status, its body and a success flag.
 */
package com.as.common.utils;

import java.net.URI;
import java.net.URLEncoder;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.Map;
import java.util.StringJoiner;

import com.as.common.ApiResponse;

/** HTTP calls to outside services. */
public final class HttpUtils {

    private HttpUtils() {
    }

    /** "?k=v&..." of the parameters, URL-encoded; "" for none. */
    public static String buildQuery(Map<?, ?> params) {
        // An empty joiner still yields its prefix "?", which is why the return tests for no
        // parameters and gives "" then.
        StringJoiner query = new StringJoiner("&", "?", "");
        // Keys and values pass through String.valueOf, so a null shows as "null"; {"q":"a b"}
        // gives "?q=a+b".
        params.forEach((k, v) -> query.add(URLEncoder.encode(String.valueOf(k), StandardCharsets.UTF_8) + "="
                + URLEncoder.encode(String.valueOf(v), StandardCharsets.UTF_8)));
        return params.isEmpty() ? "" : query.toString();
    }

    /** GET with the headers; success for a 2xx status. */
    public static ApiResponse get(String url, Map<?, ?> headers) throws Exception {
        HttpRequest.Builder request = HttpRequest.newBuilder(URI.create(url)).timeout(Duration.ofSeconds(30)).GET();
        headers.forEach((k, v) -> request.header(String.valueOf(k), String.valueOf(v)));
        HttpResponse<String> answer = HttpClient.newHttpClient().send(request.build(), HttpResponse.BodyHandlers.ofString());
        ApiResponse response = new ApiResponse();
        response.setStatusCode(answer.statusCode());
        // Integer division picks the status class: 204/100 is 2, a success; 302/100 is 3, not one.
        // A non-2xx status throws nothing and is only reported here.
        response.setSuccess(answer.statusCode() / 100 == 2);
        response.setBody(answer.body());
        return response;
    }
}

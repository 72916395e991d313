package com.as.common.utils;

import java.io.IOException;
import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.time.Duration;

import com.as.common.ApiResponse;
import com.as.common.whatsAppMessages.MessageTemplate;

/** Calls to the WhatsApp template service, and the preview of a template. */
public final class WhatsAppUtils {

    private WhatsAppUtils() {
    }

    /** The HTML preview of the template (see TemplateRenderer.render). */
    public static String renderPreview(MessageTemplate template, boolean fill) {
        return TemplateRenderer.render(template, fill);
    }

    /** POSTs the JSON to the url, trying up to attempts times while the service cannot be reached. */
    public static ApiResponse sendRequest(String url, String json, int attempts) throws IOException, InterruptedException {
        HttpRequest request = HttpRequest.newBuilder(URI.create(url)).timeout(Duration.ofSeconds(30))
                .header("Content-Type", "application/json").POST(HttpRequest.BodyPublishers.ofString(json)).build();
        for (int attempt = 1;; attempt++) {
            try {
                HttpResponse<String> answer = HttpClient.newHttpClient().send(request, HttpResponse.BodyHandlers.ofString());
                ApiResponse response = new ApiResponse();
                response.setStatusCode(answer.statusCode());
                response.setSuccess(answer.statusCode() / 100 == 2);
                response.setBody(answer.body());
                return response;
            } catch (IOException ex) {
                if (attempt >= attempts) {
                    throw ex;
                }
            }
        }
    }
}

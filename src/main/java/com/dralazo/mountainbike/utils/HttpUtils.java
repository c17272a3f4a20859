/*
 * Builds outgoing HTTP requests and classifies response codes. createConnection checks
 * connectivity through NetworkUtils, adds query arguments, headers and an optional body, and then
 * hands back the connection for the caller to read the response.
 */
package com.dralazo.mountainbike.utils;

import android.net.Uri;

import com.google.common.base.Charsets;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

import org.apache.http.Header;
import org.apache.http.NameValuePair;

@Singleton
public class HttpUtils {
    private final NetworkUtils _networkUtils;

    @Inject
    public HttpUtils(NetworkUtils networkUtils) {
        _networkUtils = networkUtils;
    }

    /**
     * Opens a request with the query arguments encoded onto the URL; a payload is written as the
     * request body. Returns null when the device has no network.
     * @param ifModifiedSince a time in milliseconds for the If-Modified-Since header, or 0 for none.
     */
    public HttpURLConnection createConnection(String url, List<NameValuePair> queryArgs, String payload,
            List<? extends Header> headers, String contentType, String method, long ifModifiedSince) throws IOException {
        if (!_networkUtils.isOnline()) {
            return null;
        }
        // Uri.Builder encodes each name and value, so an argument holding & or a space cannot
        // break the query.
        Uri.Builder uri = Uri.parse(url).buildUpon();
        if (queryArgs != null) {
            for (NameValuePair arg : queryArgs) {
                uri.appendQueryParameter(arg.getName(), arg.getValue());
            }
        }
        HttpURLConnection connection = (HttpURLConnection) new URL(uri.build().toString()).openConnection();
        connection.setRequestMethod(method);
        if (headers != null) {
            for (Header header : headers) {
                connection.setRequestProperty(header.getName(), header.getValue());
            }
        }
        if (contentType != null) {
            connection.setRequestProperty("Content-Type", contentType);
        }
        if (ifModifiedSince > 0) {
            connection.setIfModifiedSince(ifModifiedSince);
        }
        // The body comes last: once the output stream is taken the connection is open, and setting
        // the method or request properties after that would throw.
        if (payload != null) {
            connection.setDoOutput(true);
            OutputStream body = connection.getOutputStream();
            try {
                body.write(payload.getBytes(Charsets.UTF_8));
            } finally {
                body.close();
            }
        }
        return connection;
    }

    /**
     * Any 2xx code counts as success. A 304 Not Modified, which an If-Modified-Since request can
     * return, gives false, as do redirects and errors.
     */
    public static boolean isHttpSuccessful(int responseCode) {
        return responseCode >= 200 && responseCode < 300;
    }
}

/*
 * Adapts an OkHttpClient to Picasso's Downloader, so image loads go through OkHttp and its disk
 * cache. load turns Picasso's network-policy flags into an OkHttp CacheControl, runs the request
 * synchronously and returns the body stream with a from-cache flag. shutdown closes the client's
 * cache.
 */
package com.garrovo.my2c2psdk.connections;

import android.net.Uri;

import com.squareup.picasso.Downloader;
import com.squareup.picasso.NetworkPolicy;

import java.io.IOException;

import okhttp3.Cache;
import okhttp3.CacheControl;
import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.ResponseBody;

public final class OkHttpDownloader implements Downloader {

    private final Call.Factory client;
    private final Cache cache;

    public OkHttpDownloader(OkHttpClient client) {
        this.client = client;
        // Null when the client has no cache, which shutdown checks for.
        this.cache = client.cache();
    }


    @Override
    public final Response load(Uri uri, int networkPolicy) throws IOException {

        final CacheControl cacheControl;
        // Zero means no policy: no CacheControl is set, so OkHttp's normal caching applies.
        if (networkPolicy != 0) {
            if (NetworkPolicy.isOfflineOnly(networkPolicy))
                cacheControl = CacheControl.FORCE_CACHE;
            else {
                CacheControl.Builder builder = new CacheControl.Builder();
                // noCache forces a check with the server, and noStore keeps the reply out of the
                // cache.
                if (!NetworkPolicy.shouldReadFromDiskCache(networkPolicy))
                    builder.noCache();

                if (!NetworkPolicy.shouldWriteToDiskCache(networkPolicy))
                    builder.noStore();

                cacheControl = builder.build();
            }

        } else
            cacheControl = null;

        final Request.Builder builder = new Request.Builder().url(uri.toString());
        if (cacheControl != null)
            builder.cacheControl(cacheControl);

        final okhttp3.Response response = client.newCall(builder.build()).execute();
        final int responseCode = response.code();
        // Unfollowed redirects and every error status are rejected; the body is closed first so
        // the connection is released.
        if (responseCode >= 300) {
            response.body().close();
            throw new ResponseException(responseCode + " " + response.message(), networkPolicy, responseCode);

        } else {
            boolean fromCache = response.cacheResponse() != null;
            ResponseBody responseBody = response.body();

            // The caller owns and must close this stream; contentLength is -1 when the length is
            // unknown.
            return new Response(responseBody.byteStream(), fromCache, responseBody.contentLength());
        }
    }

    public final void shutdown() {
        if (cache != null)
            try {
                cache.close();
            } catch (IOException ignored) {
            }
    }
}

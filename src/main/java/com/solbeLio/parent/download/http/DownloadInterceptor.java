package com.solbeLio.parent.download.http;

import com.solbeLio.parent.download.listener.IDownloadListener;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.Buffer;
import okio.BufferedSource;
import okio.ForwardingSource;
import okio.Okio;
import okio.Source;

/**
 * 下载进度拦截器: wraps the response body so that every read reports the bytes of the file read so
 * far and the file's whole length to the listener. A partial answer (206) counts from the start of
 * its Content-Range.
 */
public class DownloadInterceptor implements Interceptor {

    private final String url;
    private final IDownloadListener listener;

    public DownloadInterceptor(String url, IDownloadListener listener) {
        this.url = url;
        this.listener = listener;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Response response = chain.proceed(chain.request());
        long offset = 0;
        long total = response.body().contentLength();
        String range = response.header("Content-Range");
        if (response.code() == 206 && range != null && range.matches("bytes \\d+-\\d+/\\d+")) {
            offset = Long.parseLong(range.substring(6, range.indexOf('-')));
            total = Long.parseLong(range.substring(range.indexOf('/') + 1));
        }
        return response.newBuilder().body(new ProgressBody(response.body(), offset, total)).build();
    }

    private class ProgressBody extends ResponseBody {
        private final ResponseBody body;
        private final long offset;
        private final long total;
        private BufferedSource source;

        ProgressBody(ResponseBody body, long offset, long total) {
            this.body = body;
            this.offset = offset;
            this.total = total;
        }

        @Override
        public MediaType contentType() {
            return body.contentType();
        }

        @Override
        public long contentLength() {
            return body.contentLength();
        }

        @Override
        public BufferedSource source() {
            if (source == null) {
                source = Okio.buffer(count(body.source()));
            }
            return source;
        }

        private Source count(Source source) {
            return new ForwardingSource(source) {
                long read = 0;

                @Override
                public long read(Buffer sink, long byteCount) throws IOException {
                    long n = super.read(sink, byteCount);
                    if (n != -1) {
                        read += n;
                        if (listener != null) {
                            listener.updateProgress(url, offset + read, total);
                        }
                    }
                    return n;
                }
            };
        }
    }
}

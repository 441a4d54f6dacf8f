// Stand-in for okhttputils' request.CountingRequestBody (zhy), obfuscated as com.a.a.a.d.a: the body of
// every okhttputils post, wrapping the real one.
package com.a.a.a.d;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okio.BufferedSink;

public class a extends RequestBody {

    private final RequestBody delegate;

    public a(RequestBody delegate) {
        this.delegate = delegate;
    }

    @Override
    public MediaType contentType() {
        return delegate.contentType();
    }

    @Override
    public long contentLength() throws IOException {
        return delegate.contentLength();
    }

    @Override
    public void writeTo(BufferedSink sink) throws IOException {
        // This writes straight through and counts no upload progress.
        delegate.writeTo(sink);
    }
}

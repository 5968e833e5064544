/*
 * Lets an upload report its progress. writeTo copies the file into the sink in 2048-byte chunks
 * and posts the percentage sent so far after each chunk. It then posts onFinish once the file is
 * done, or posts onError and rethrows if reading or writing fails. contentLength reports the file
 * size, so the body is sent with a fixed length.
 */
package com.dorratia.utilities;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okio.BufferedSink;

/**
 * Streams a file as the request body and reports the upload percentage. OkHttp writes on a
 * background thread, so every callback is posted to the main thread.
 */
public class ProgressRequestBody extends RequestBody {

    private static final int DEFAULT_BUFFER_SIZE = 2048;

    private final File mFile;
    private final String mContentType;
    private final UploadCallbacks mListener;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public interface UploadCallbacks {
        void onProgressUpdate(int percentage);

        void onError();

        void onFinish();
    }

    public ProgressRequestBody(File file, String contentType, UploadCallbacks listener) {
        mFile = file;
        mContentType = contentType;
        mListener = listener;
    }

    @Override
    public MediaType contentType() {
        return MediaType.parse(mContentType);
    }

    @Override
    public long contentLength() {
        return mFile.length();
    }

    @Override
    public void writeTo(BufferedSink sink) throws IOException {
        long fileLength = mFile.length();
        byte[] buffer = new byte[DEFAULT_BUFFER_SIZE];
        long uploaded = 0;
        try (FileInputStream in = new FileInputStream(mFile)) {
            int read;
            while ((read = in.read(buffer)) != -1) {
                uploaded += read;
                sink.write(buffer, 0, read);
                // Bytes sent over total bytes, truncated: 2048 of 5000 gives 40. The zero check
                // covers a file reported as empty when its length was read, and the final local
                // keeps this chunk's value for the posted lambda.
                final int percentage = fileLength == 0 ? 100 : (int) (100 * uploaded / fileLength);
                handler.post(() -> mListener.onProgressUpdate(percentage));
            }
        } catch (IOException e) {
            handler.post(mListener::onError);
            // The exception is rethrown so that the HTTP call fails too, not only the callback.
            throw e;
        }
        handler.post(mListener::onFinish);
    }
}

/*
 * Passes the result of a thumbnail download to an S3DownloadCallback. COMPLETED calls
 * onThumbNailCompleted with the local path. onError or a FAILED state calls the callback's
 * onError, at most once in total, because the two share the errorReported flag. Progress is only
 * logged.
 */
package app.s3;

import android.util.Log;

import com.amazonaws.mobileconnectors.s3.transferutility.TransferListener;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferState;

import callbacks.S3DownloadCallback;

import java.util.Objects;

public final class ThumbnailDownloadListener implements TransferListener {


    public final S3DownloadCallback callback;
    public final String localPath;
    /**
     * Set by the first failure path to run. A later failure is only logged by onError and is
     * ignored by onStateChanged.
     */
    private boolean errorReported;

    public ThumbnailDownloadListener(S3DownloadCallback callback, String localPath) {
        this.callback = callback;
        this.localPath = localPath;
    }

    @Override
    public void onError(int id, Exception e) {
        if (callback != null && !errorReported) {
            errorReported = true;
            callback.onError(e);
        }
        if (e != null) {
            e.printStackTrace();
            Log.e("S3Utils", "ID:" + id + "\t ERROR: " + e.getLocalizedMessage());
        }
    }

    @Override
    public void onProgressChanged(int id, long bytesCurrent, long bytesTotal) {
        double total = bytesCurrent;
        // Float division: 50 of 200 bytes logs 25.0%, and when bytesTotal is 0 the result is NaN
        // or Infinity.
        Log.d("S3Utils", "ID:" + id + "\tbytesCurrent: " + bytesCurrent + "\tbytesTotal: " + bytesTotal + " " + ((((float) total) / ((float) bytesTotal)) * 100) + "%");
    }

    @Override
    public void onStateChanged(int id, TransferState state) {
        if (state == TransferState.COMPLETED) {
            // The second argument is always 0L. A null localPath makes requireNonNull throw before
            // the callback runs.
            if (callback != null) callback.onThumbNailCompleted(Objects.requireNonNull(localPath), 0L);

        } else if (state == TransferState.FAILED && !errorReported) {
            // A FAILED state not already passed on through onError requires a non-null callback,
            // because requireNonNull throws NullPointerException otherwise.
            errorReported = true;
            Objects.requireNonNull(callback).onError(new Exception("Some thing went wrong"));
        }
    }
}

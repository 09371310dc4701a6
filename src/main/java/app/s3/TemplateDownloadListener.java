/*
 * Reports the end of a template download to an S3DownloadCallback. On completion,
 * onTemplateComplete receives both the local path and the TempCollection supplied at construction.
 * Failures from onError and from a FAILED state share the errorReported flag, so the callback's
 * onError runs at most once per listener. Progress is only logged.
 */
package app.s3;

import android.util.Log;

import com.amazonaws.mobileconnectors.s3.transferutility.TransferListener;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferState;
import com.lannevan.typoramatextart.NewActivities.StyleText.room.entities.TempCollection;

import callbacks.S3DownloadCallback;

import java.util.Objects;

public final class TemplateDownloadListener implements TransferListener {

    public final S3DownloadCallback callback;
    public final String localPath;
    /**
     * Stored unchanged and passed on only at completion. Nothing here checks it for null.
     */
    public final TempCollection collection;
    /**
     * Checked and set by both failure paths. Completion neither reads nor resets it.
     */
    private boolean errorReported;

    public TemplateDownloadListener(S3DownloadCallback callback, String localPath, TempCollection collection) {
        this.callback = callback;
        this.localPath = localPath;
        this.collection = collection;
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
        // Float division: 1 of 4 bytes logs 25.0%, and a zero bytesTotal yields NaN or Infinity
        // rather than an exception.
        Log.d("S3Utils", "ID:" + id + "\tbytesCurrent: " + bytesCurrent + "\tbytesTotal: " + bytesTotal + " " + ((((float) total) / ((float) bytesTotal)) * 100) + "%");
    }

    @Override
    public void onStateChanged(int id, TransferState state) {
        if (state == TransferState.COMPLETED) {
            // When localPath is null, requireNonNull throws NullPointerException, so
            // onTemplateComplete is not called.
            if (callback != null) callback.onTemplateComplete(Objects.requireNonNull(localPath), collection);
        } else if (state == TransferState.FAILED && !errorReported) {
            // A FAILED state not already passed on through onError requires a non-null callback,
            // because requireNonNull throws NullPointerException otherwise.
            errorReported = true;
            Objects.requireNonNull(callback).onError(new Exception("Some thing went wrong"));
        }
    }
}

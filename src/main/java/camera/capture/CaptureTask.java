/*
 * Holds the options and listener for one capture. A subclass implements execute, calls
 * notifyCompleted when the capture happens, then calls release to hand the options and any error
 * to the listener.
 */
package camera.capture;

import androidx.annotation.NonNull;

import com.otaliastudios.cameraview.a_2;

public abstract class CaptureTask {
    public CaptureListener callback;
    public a_2.a_3 options;
    /**
     * Passed to the listener by release. It is not assigned anywhere in this class.
     */
    public Exception error;

    public CaptureTask(@NonNull a_2.a_3 options,
                @NonNull CaptureListener callback) {
        this.options = options;
        this.callback = callback;
    }


    public void notifyCompleted(boolean forCallback) {
        if (callback != null) callback.onCompleted(forCallback);
    }

    public abstract void execute();

    /**
     * Clearing callback makes repeated calls to release do nothing, so onReleased fires at most
     * once.
     */
    public void release() {
        if (callback != null) {
            callback.onReleased(options, error);
            callback = null;
            options = null;
        }
    }

    public interface CaptureListener {

        void onCompleted(boolean fromCallbackThread);

        void onReleased(a_2.a_3 result, Exception exception);
    }
}

/*
 * Abstract capture job that adds a shared logger to CaptureTask and passes its options and
 * listener through unchanged.
 */
package camera.capture;

import androidx.annotation.NonNull;

import com.otaliastudios.cameraview.a_2;

import logging.Logger;

public abstract class CaptureJob extends CaptureTask {
    public final static Logger LOG = Logger.forName(CaptureJob.class.getSimpleName());

    public CaptureJob(@NonNull a_2.a_3 options, @NonNull CaptureListener callback) {
        super(options, callback);
    }
}

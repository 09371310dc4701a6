/*
 * Takes a picture from the next preview frame of a legacy Camera instead of a full capture. The
 * frame is rotated, cropped to previewSize, and compressed to JPEG at quality 90 on a background
 * thread. The JPEG bytes go into options.f, the crop size into options.d, and 0 into options.c,
 * then release reports the result. Afterwards the buffered preview callback is handed back to
 * config and its frame processor restarts.
 */
package camera.capture;

import android.graphics.Rect;
import android.graphics.YuvImage;
import android.hardware.Camera;

import androidx.annotation.NonNull;

import java.io.ByteArrayOutputStream;

import com.otaliastudios.cameraview.a_2;

import engine.CaptureConfig;
import orientation.Reference;
import util.CropUtils;
import util.FrameUtils;
import util.Threads;
import size.AspectRatio;
import size.Size;

public class PreviewFrameJpegTask extends PictureCaptureJob {

    public CaptureConfig config;
    public Camera camera;
    public AspectRatio previewSize;
    public int previewFormat;

    public PreviewFrameJpegTask(@NonNull a_2.a_3 options,
                                @NonNull final CaptureConfig config,
                                @NonNull Camera camera,
                                @NonNull AspectRatio previewSize) {
        super(options, config);
        this.config = config;
        this.camera = camera;
        this.previewSize = previewSize;
        // The preview format is read once, at construction, from the camera parameters.
        this.previewFormat = camera.getParameters().getPreviewFormat();
    }

    /**
     * These fields are cleared before super.release, which still receives options and passes it to
     * the listener.
     */
    @Override
    public void release() {
        this.config = null;
        this.camera = null;
        this.previewSize = null;
        this.previewFormat = 0;
        super.release();
    }

    @Override
    public void execute() {
        camera.setOneShotPreviewCallback(new Camera.PreviewCallback() {
            @Override
            public void onPreviewFrame(@NonNull final byte[] data, Camera camera) {
                // Completion is signalled as soon as the frame arrives, before conversion starts.
                notifyCompleted(/* fromCallbackThread = */ false);
                final int rotation = options.c;
                final Size pictureSize = options.d;
                final Size sensorSize = config.getSize(Reference.SENSOR);
                // config and previewFormat are copied into locals because release(), run on the
                // background thread, may null these fields before the lines after runInBackground
                // execute.
                final CaptureConfig captureConfig = config;
                final int format = previewFormat;

                // This throws on the camera callback thread, and in that case no background work
                // and no release happen.
                if (sensorSize == null) {
                    throw new IllegalStateException("Preview stream size should never be null here.");
                }

                Threads.runInBackground(new Runnable() {
                    @Override
                    public void run() {
                        // The value read from options.c is passed as the rotation to rotateFrame.
                        // The YuvImage is then sized with pictureSize's width and height.
                        byte[] preview = FrameUtils.rotateFrame(data, sensorSize, rotation);
                        YuvImage yuvImage = new YuvImage(preview, previewFormat,
                                pictureSize.getWidth(),
                                pictureSize.getHeight(),
                                null);
                        ByteArrayOutputStream jpegStream = new ByteArrayOutputStream();
                        // The crop rectangle is derived from pictureSize and previewSize, and its
                        // width and height become the new options.d.
                        Rect outRect = CropUtils.getCropRect(pictureSize, previewSize);
                        yuvImage.compressToJpeg(
                                outRect,
                                90,
                                jpegStream);
                        byte[] jpegData = jpegStream.toByteArray();
                        options.f = jpegData;
                        options.d = new Size(outRect.width(), outRect.height());
                        options.c = 0;
                        // release runs only after options has been filled, so the listener gets
                        // the finished JPEG.
                        release();
                    }
                });

                // Clearing and then setting the buffered callback hands frame delivery back to
                // config after the one-shot callback.
                camera.setPreviewCallbackWithBuffer(null);
                camera.setPreviewCallbackWithBuffer(captureConfig);
                // Restarts frame processing with the same format, sensor size and frame rate as
                // before.
                captureConfig.getFrameProcessor().process(format, sensorSize, captureConfig.getFrameRate());
            }
        });
    }
}

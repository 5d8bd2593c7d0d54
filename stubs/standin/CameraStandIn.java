/*
 * Stand-in for the device's camera as camera2 hands it to CameraX: Robolectric's device lists no
 * camera, and its capture session answers no request. These Robolectric shadows are registered for
 * the program's runs (src/test/resources/robolectric.properties) beside the screen's, so the
 * camera code runs as on a device and knows nothing of them:
 * - CameraManager lists one back camera (id "0": sensor turned 90 degrees, 4:3 output sizes up to
 *   1920x1440 for JPEG, YUV and the preview, flash, zoom to 4x), on Robolectric's camera shadow,
 *   which opens it;
 * - its capture session sends each repeating (preview) request's capture result every 100 ms until
 *   stopped, and answers each capture: a JPEG ImageReader it targets receives what the camera sees
 *   (the image file, -Dyurao.screen.image, by default stubs/standin/screen.png, across the upright
 *   view on white, in the sensor's frame, with JPEG_ORIENTATION as its EXIF orientation), then the
 *   capture result with the frame's sensor timestamp;
 * - a SurfaceView's holder gets its surface once a size is fixed, as the display composes it: the
 *   surface of an ImageReader (the screen stand-in's), which is valid under native graphics too.
 */
package standin;

import android.graphics.ImageFormat;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.hardware.camera2.CameraMetadata;
import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.CaptureResult;
import android.hardware.camera2.TotalCaptureResult;
import android.hardware.camera2.impl.CameraCaptureSessionImpl;
import android.hardware.camera2.impl.CameraMetadataNative;
import android.hardware.camera2.impl.PhysicalCaptureResultInfo;
import android.media.ImageReader;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.Size;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowCameraCaptureSessionImpl;
import org.robolectric.shadows.ShadowCameraCharacteristics;
import org.robolectric.shadows.ShadowCameraManager;
import org.robolectric.shadows.ShadowSurfaceView;
import org.robolectric.shadows.StreamConfigurationMapBuilder;

import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;

import javax.imageio.ImageIO;

public final class CameraStandIn {
    private static final long FRAME_MS = 100;

    private CameraStandIn() {
    }

    /** The back camera's characteristics. */
    static CameraCharacteristics backCamera() {
        CameraCharacteristics camera = ShadowCameraCharacteristics.newCameraCharacteristics();
        ShadowCameraCharacteristics c = Shadow.extract(camera);
        c.set(CameraCharacteristics.LENS_FACING, CameraMetadata.LENS_FACING_BACK);
        c.set(CameraCharacteristics.SENSOR_ORIENTATION, 90);
        c.set(CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL,
                CameraMetadata.INFO_SUPPORTED_HARDWARE_LEVEL_LIMITED);
        c.set(CameraCharacteristics.REQUEST_AVAILABLE_CAPABILITIES,
                new int[]{CameraMetadata.REQUEST_AVAILABLE_CAPABILITIES_BACKWARD_COMPATIBLE});
        c.set(CameraCharacteristics.SENSOR_INFO_ACTIVE_ARRAY_SIZE, new Rect(0, 0, 1920, 1440));
        c.set(CameraCharacteristics.SCALER_AVAILABLE_MAX_DIGITAL_ZOOM, 4f);
        c.set(CameraCharacteristics.FLASH_INFO_AVAILABLE, true);
        c.set(CameraCharacteristics.CONTROL_AF_AVAILABLE_MODES, new int[]{CameraMetadata.CONTROL_AF_MODE_OFF,
                CameraMetadata.CONTROL_AF_MODE_AUTO, CameraMetadata.CONTROL_AF_MODE_CONTINUOUS_PICTURE});
        c.set(CameraCharacteristics.CONTROL_AE_AVAILABLE_MODES, new int[]{CameraMetadata.CONTROL_AE_MODE_ON});
        c.set(CameraCharacteristics.CONTROL_AWB_AVAILABLE_MODES, new int[]{CameraMetadata.CONTROL_AWB_MODE_AUTO});
        StreamConfigurationMapBuilder sizes = StreamConfigurationMapBuilder.newBuilder();
        for (Size size : new Size[]{new Size(1920, 1440), new Size(1280, 960), new Size(640, 480),
                new Size(320, 240)}) {
            // the HAL's formats: BLOB (JPEG), IMPLEMENTATION_DEFINED (PRIVATE), YCbCr_420_888
            sizes.addOutputSize(0x21, size);
            sizes.addOutputSize(0x22, size);
            sizes.addOutputSize(0x23, size);
        }
        c.set(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP, sizes.build());
        return camera;
    }

    /** Robolectric's CameraManager, with the back camera listed. */
    @Implements(CameraManager.class)
    public static class Manager extends ShadowCameraManager {
        @Override
        @Implementation
        protected String[] getCameraIdList() throws CameraAccessException {
            String[] ids = super.getCameraIdList();
            if (ids.length > 0) {
                return ids;
            }
            addCamera("0", backCamera());
            return super.getCameraIdList();
        }
    }

    /** What the back camera sees, in the sensor's frame: the image file across the upright view, on white. */
    static BufferedImage scene(int width, int height) {
        BufferedImage upright = new BufferedImage(height, width, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = upright.createGraphics();
        g.setColor(java.awt.Color.WHITE);
        g.fillRect(0, 0, height, width);
        File file = ScreenStandIn.imageFile();
        try {
            BufferedImage image = ImageIO.read(file);
            if (image != null) {
                int h = image.getHeight() * height / image.getWidth();
                g.setRenderingHint(RenderingHints.KEY_INTERPOLATION, RenderingHints.VALUE_INTERPOLATION_BILINEAR);
                g.drawImage(image, 0, (width - h) / 2, height, h, null);
            }
        } catch (IOException e) {
            System.err.println("camera stand-in: cannot read " + file + ": " + e);
        }
        g.dispose();
        // The sensor lies a quarter turn clockwise from the upright view (SENSOR_ORIENTATION 90).
        BufferedImage sensor = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                sensor.setRGB(x, y, upright.getRGB(height - 1 - y, x));
            }
        }
        return sensor;
    }

    /** The JPEG the camera encodes: the frame, with JPEG_ORIENTATION written as the EXIF orientation. */
    static byte[] jpeg(BufferedImage frame, Integer degrees) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(frame, "jpg", out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        byte[] plain = out.toByteArray();
        int turn = degrees == null ? 0 : degrees;
        byte orientation = (byte) (turn == 90 ? 6 : turn == 180 ? 3 : turn == 270 ? 8 : 1);
        // APP1: "Exif", a big-endian TIFF header and one IFD holding the Orientation tag (SHORT).
        byte[] exif = {(byte) 0xFF, (byte) 0xE1, 0, 34, 'E', 'x', 'i', 'f', 0, 0,
                'M', 'M', 0, 42, 0, 0, 0, 8, 0, 1, 0x01, 0x12, 0, 3, 0, 0, 0, 1, 0, orientation, 0, 0, 0, 0, 0, 0};
        byte[] jpeg = new byte[plain.length + exif.length];
        System.arraycopy(plain, 0, jpeg, 0, 2);
        System.arraycopy(exif, 0, jpeg, 2, exif.length);
        System.arraycopy(plain, 2, jpeg, 2 + exif.length, plain.length - 2);
        return jpeg;
    }

    /**
     * The metadata a result carries, to fill in after it is made: a result takes its metadata over
     * natively, which Robolectric's metadata (kept per object) does not follow.
     */
    static CameraMetadataNative results(CaptureResult result) {
        try {
            Field field = CaptureResult.class.getDeclaredField("mResults");
            field.setAccessible(true);
            return (CameraMetadataNative) field.get(result);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Robolectric's capture session, answering requests as the camera does. */
    @Implements(value = CameraCaptureSessionImpl.class, isInAndroidSdk = false)
    public static class Session extends ShadowCameraCaptureSessionImpl {
        @RealObject
        private CameraCaptureSessionImpl session;
        private final Handler main = new Handler(Looper.getMainLooper());
        private final AtomicInteger sequence = new AtomicInteger();
        private final AtomicLong frame = new AtomicLong();
        private volatile Runnable stream;

        @Override
        @Implementation
        protected int setRepeatingRequest(CaptureRequest request, CameraCaptureSession.CaptureCallback callback,
                                          Handler handler) {
            return repeat(Collections.singletonList(request), (handler != null ? handler : main)::post, callback);
        }

        @Override
        @Implementation
        protected int setSingleRepeatingRequest(CaptureRequest request, Executor executor,
                                                CameraCaptureSession.CaptureCallback callback) {
            return repeat(Collections.singletonList(request), executor, callback);
        }

        @Implementation
        protected int setRepeatingBurstRequests(List<CaptureRequest> requests, Executor executor,
                                                CameraCaptureSession.CaptureCallback callback) {
            return repeat(requests, executor, callback);
        }

        @Implementation
        protected void stopRepeating() {
            stream = null;
        }

        @Implementation
        protected void abortCaptures() {
            stream = null;
        }

        @Override
        @Implementation
        protected void close() {
            stream = null;
            super.close();
        }

        @Override
        @Implementation
        protected int capture(CaptureRequest request, CameraCaptureSession.CaptureCallback callback, Handler handler) {
            return captureBurstRequests(Collections.singletonList(request), (handler != null ? handler : main)::post,
                    callback);
        }

        @Override
        @Implementation
        protected int captureSingleRequest(CaptureRequest request, Executor executor,
                                           CameraCaptureSession.CaptureCallback callback) {
            return captureBurstRequests(Collections.singletonList(request), executor, callback);
        }

        @Implementation
        protected int captureBurstRequests(List<CaptureRequest> requests, Executor executor,
                                                        CameraCaptureSession.CaptureCallback callback) {
            int id = sequence.incrementAndGet();
            for (CaptureRequest request : requests) {
                take(id, request, executor, callback);
            }
            long last = frame.get();
            executor.execute(() -> callback.onCaptureSequenceCompleted(session, id, last));
            return id;
        }

        /** The preview stream: each request's capture result every FRAME_MS until stopped or replaced. */
        private int repeat(List<CaptureRequest> requests, Executor executor,
                           CameraCaptureSession.CaptureCallback callback) {
            int id = sequence.incrementAndGet();
            stream = new Runnable() {
                @Override
                public void run() {
                    if (stream != this) {
                        return;
                    }
                    for (CaptureRequest request : requests) {
                        take(id, request, executor, callback);
                    }
                    main.postDelayed(this, FRAME_MS);
                }
            };
            main.post(stream);
            return id;
        }

        /** One frame of a request: its image to each ImageReader it targets, then its capture result. */
        private void take(int id, CaptureRequest request, Executor executor,
                          CameraCaptureSession.CaptureCallback callback) {
            long number = frame.incrementAndGet();
            long timestamp = SystemClock.elapsedRealtimeNanos();
            executor.execute(() -> {
                callback.onCaptureStarted(session, request, timestamp, number);
                for (Surface target : request.getTargets()) {
                    ScreenStandIn.Reader reader = ScreenStandIn.READERS.get(target);
                    ImageReader real = reader == null ? null : reader.imageReader();
                    if (real != null && real.getImageFormat() == ImageFormat.JPEG) {
                        BufferedImage seen = scene(real.getWidth(), real.getHeight());
                        reader.showJpeg(jpeg(seen, request.get(CaptureRequest.JPEG_ORIENTATION)), timestamp);
                    }
                }
                TotalCaptureResult result = new TotalCaptureResult(session.getDevice().getId(),
                        new CameraMetadataNative(), request, id, number, new ArrayList<>(),
                        CameraCaptureSession.SESSION_ID_NONE, new PhysicalCaptureResultInfo[0]);
                results(result).set(CaptureResult.SENSOR_TIMESTAMP, timestamp);
                callback.onCaptureCompleted(session, request, result);
            });
        }
    }

    /** Robolectric's SurfaceView, whose holder gets a surface of the size fixed on it. */
    @Implements(SurfaceView.class)
    public static class Display extends ShadowSurfaceView {
        private final Holder holder = new Holder();

        @Override
        @Implementation
        protected SurfaceHolder getHolder() {
            return holder;
        }
    }

    static final class Holder extends ShadowSurfaceView.FakeSurfaceHolder {
        private ImageReader composer;
        private Surface surface;
        private Rect frame;

        @Override
        public void setFixedSize(int width, int height) {
            new Handler(Looper.getMainLooper()).post(() -> {
                boolean created = surface == null;
                if (created) {
                    composer = ImageReader.newInstance(width, height, PixelFormat.RGBA_8888, 2);
                    surface = composer.getSurface();
                }
                frame = new Rect(0, 0, width, height);
                for (SurfaceHolder.Callback callback : new ArrayList<>(getCallbacks())) {
                    if (created) {
                        callback.surfaceCreated(this);
                    }
                    callback.surfaceChanged(this, PixelFormat.RGBA_8888, width, height);
                }
            });
        }

        @Override
        public Surface getSurface() {
            return surface;
        }

        @Override
        public Rect getSurfaceFrame() {
            return frame;
        }
    }
}

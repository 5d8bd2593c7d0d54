/*
 * Stand-in for the device's screen as the MediaProjection service hands it to an app: Robolectric
 * has no projection service, and its ImageReader carries no pixels. These Robolectric shadows are
 * registered for the program's runs (src/test/resources/robolectric.properties), so the capture
 * code runs as on a device and knows nothing of them:
 * - MediaProjectionManager.getMediaProjection gives a projection for a granted consent (RESULT_OK
 *   with the returned data) and null otherwise, as the service does;
 * - MediaProjection keeps its callbacks (a display needs one first, as on Android 14) and makes
 *   its virtual displays through DisplayManager; while one is open on an ImageReader's surface the
 *   screen shows on it: every 100 ms a frame reaches the reader. The screen is white with the
 *   image file at its top left, as the file is at that frame (read again when it changes):
 *   -Dyurao.screen.image=<png>, by default stubs/standin/screen.png.
 *   stop() releases the displays and, as the service does later, tells the callbacks still
 *   registered;
 * - ImageReader hands out the latest frame as an Image of one RGBA plane; a JPEG reader hands out
 *   the JPEG a camera put on it (CameraStandIn) as one plane of its bytes. Under native graphics the
 *   reader is Robolectric's native one (its surface is valid) and only the images are the stand-in's.
 */
package standin;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.ImageFormat;
import android.graphics.PixelFormat;
import android.hardware.display.DisplayManager;
import android.hardware.display.VirtualDisplay;
import android.media.Image;
import android.media.ImageReader;
import android.media.projection.IMediaProjection;
import android.media.projection.MediaProjection;
import android.media.projection.MediaProjectionManager;
import android.os.Handler;
import android.os.Looper;
import android.view.Surface;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.GraphicsShadowPicker;
import org.robolectric.shadows.ShadowNativeImageReader;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;

import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

import javax.imageio.ImageIO;

import static org.robolectric.util.reflector.Reflector.reflector;

public final class ScreenStandIn {
    public static final String IMAGE_PROPERTY = "yurao.screen.image";
    private static final long FRAME_MS = 100;
    static final Map<Surface, Reader> READERS = Collections.synchronizedMap(new WeakHashMap<>());

    private ScreenStandIn() {
    }

    /** The image file the screen (and the camera) shows: -Dyurao.screen.image, or the default. */
    static File imageFile() {
        return new File(System.getProperty(IMAGE_PROPERTY, "stubs/standin/screen.png"));
    }

    /** What the screen shows at the given size, as a bitmap: the image file at the top left on white. */
    static Bitmap screen(int width, int height) {
        BufferedImage shown = new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB);
        Graphics2D g = shown.createGraphics();
        g.setColor(java.awt.Color.WHITE);
        g.fillRect(0, 0, width, height);
        File file = imageFile();
        try {
            BufferedImage image = ImageIO.read(file);
            if (image != null) {
                g.drawImage(image, 0, 0, null);
            }
        } catch (IOException e) {
            System.err.println("screen stand-in: cannot read " + file + ": " + e);
        }
        g.dispose();
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.setPixels(shown.getRGB(0, 0, width, height, null, 0, width), 0, width, 0, 0, width, height);
        return bitmap;
    }

    @Implements(MediaProjectionManager.class)
    public static class ProjectionManager {
        @RealObject
        private MediaProjectionManager manager;

        @Implementation
        protected MediaProjection getMediaProjection(int resultCode, Intent resultData) {
            if (resultCode != Activity.RESULT_OK || resultData == null) {
                return null;
            }
            try {
                Field field = MediaProjectionManager.class.getDeclaredField("mContext");
                field.setAccessible(true);
                Context context = (Context) field.get(manager);
                MediaProjection projection = MediaProjection.class
                        .getConstructor(Context.class, IMediaProjection.class, DisplayManager.class)
                        .newInstance(context, null, null);
                Projection.of(projection).context = context;
                return projection;
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    @Implements(MediaProjection.class)
    public static class Projection {
        private static final Map<MediaProjection, Projection> ALL = Collections.synchronizedMap(new WeakHashMap<>());
        @RealObject
        private MediaProjection projection;
        private Context context;
        private final Map<MediaProjection.Callback, Handler> callbacks = new LinkedHashMap<>();
        private final List<VirtualDisplay> displays = new ArrayList<>();
        private boolean stopped;

        static Projection of(MediaProjection projection) {
            return ALL.get(projection);
        }

        @Implementation
        protected void __constructor__(Context context, IMediaProjection impl, DisplayManager displayManager) {
            ALL.put(projection, this);
        }

        @Implementation
        protected void registerCallback(MediaProjection.Callback callback, Handler handler) {
            callbacks.put(callback, handler != null ? handler : new Handler(context.getMainLooper()));
        }

        @Implementation
        protected void unregisterCallback(MediaProjection.Callback callback) {
            callbacks.remove(callback);
        }

        @Implementation
        protected VirtualDisplay createVirtualDisplay(String name, int width, int height, int dpi, int flags,
                                                      Surface surface, VirtualDisplay.Callback callback, Handler handler) {
            if (callbacks.isEmpty()) {
                throw new IllegalStateException("Must register a callback before starting capture, to manage resources in"
                        + " response to MediaProjection states.");
            }
            VirtualDisplay display = context.getSystemService(DisplayManager.class)
                    .createVirtualDisplay(name, width, height, dpi, surface, flags, callback, handler);
            displays.add(display);
            Reader reader = surface == null ? null : READERS.get(surface);
            if (reader != null) {
                Handler main = new Handler(Looper.getMainLooper());
                main.post(new Runnable() {
                    private Bitmap frame;
                    private long modified;

                    @Override
                    public void run() {
                        if (stopped || reader.closed || !display.getDisplay().isValid()) {
                            return;
                        }
                        long now = imageFile().lastModified();
                        if (frame == null || now != modified) {
                            frame = screen(width, height);
                            modified = now;
                        }
                        reader.show(frame);
                        main.postDelayed(this, FRAME_MS);
                    }
                });
            }
            return display;
        }

        @Implementation
        protected void stop() {
            if (stopped) {
                return;
            }
            stopped = true;
            for (VirtualDisplay display : displays) {
                display.release();
            }
            displays.clear();
            // The service answers later, on each callback's handler.
            for (Map.Entry<MediaProjection.Callback, Handler> e : new ArrayList<>(callbacks.entrySet())) {
                e.getValue().post(() -> {
                    if (callbacks.containsKey(e.getKey())) {
                        e.getKey().onStop();
                    }
                });
            }
        }
    }

    /** Picks the reader's shadow: the stand-in's own under legacy graphics, the native one under native graphics. */
    public static final class Picker extends GraphicsShadowPicker<Object> {
        public Picker() {
            super(Reader.class, NativeReader.class);
        }
    }

    /** Robolectric's native ImageReader (valid surfaces), handing out the stand-in's images. */
    @Implements(value = ImageReader.class, isInAndroidSdk = false, callNativeMethodsByDefault = true)
    public static class NativeReader extends ShadowNativeImageReader {
        @RealObject
        private ImageReader imageReader;
        private final Reader frames = new Reader();

        @Override
        @Implementation
        protected Surface getSurface() {
            frames.imageReader = imageReader;
            frames.surface = super.getSurface();
            return frames.getSurface();
        }

        @Implementation
        protected void setOnImageAvailableListener(ImageReader.OnImageAvailableListener listener, Handler handler) {
            frames.setOnImageAvailableListener(listener, handler);
        }

        @Implementation
        protected Image acquireLatestImage() {
            return frames.acquireNextImage();
        }

        @Implementation
        protected Image acquireNextImage() {
            return frames.acquireNextImage();
        }

        @Implementation
        protected void close() {
            frames.close();
            reflector(ImageReaderCloser.class, imageReader).close();
        }
    }

    @ForType(ImageReader.class)
    interface ImageReaderCloser {
        @Direct
        void close();
    }

    @Implements(value = ImageReader.class, shadowPicker = Picker.class)
    public static class Reader {
        @RealObject
        private ImageReader imageReader;
        private Surface surface = new Surface();
        private ImageReader.OnImageAvailableListener listener;
        private Handler handler;
        private Bitmap frame;
        private byte[] jpeg;
        private long jpegTime;
        private int acquired;
        private boolean closed;

        @Implementation
        protected Surface getSurface() {
            READERS.put(surface, this);
            return surface;
        }

        @Implementation
        protected void setOnImageAvailableListener(ImageReader.OnImageAvailableListener listener, Handler handler) {
            this.listener = listener;
            this.handler = listener == null ? null : handler != null ? handler : new Handler(Looper.myLooper());
        }

        ImageReader imageReader() {
            return imageReader;
        }

        synchronized void show(Bitmap next) {
            frame = next;
            available();
        }

        /** A camera's JPEG, taken at the given sensor timestamp. */
        synchronized void showJpeg(byte[] bytes, long timestamp) {
            jpeg = bytes;
            jpegTime = timestamp;
            available();
        }

        private void available() {
            if (listener != null) {
                ImageReader.OnImageAvailableListener l = listener;
                handler.post(() -> l.onImageAvailable(imageReader));
            }
        }

        @Implementation
        protected Image acquireLatestImage() {
            return acquireNextImage();
        }

        @Implementation
        protected synchronized Image acquireNextImage() {
            if (closed) {
                throw new IllegalStateException("ImageReader is closed");
            }
            if (frame == null && jpeg == null) {
                return null;
            }
            if (acquired >= imageReader.getMaxImages()) {
                throw new IllegalStateException("maxImages (" + imageReader.getMaxImages()
                        + ") has already been acquired, call #close before acquiring more.");
            }
            Bitmap shown = frame;
            byte[] bytes = jpeg;
            frame = null;
            jpeg = null;
            acquired++;
            return bytes != null ? new Frame(this, bytes, jpegTime) : new Frame(this, shown);
        }

        @Implementation
        protected synchronized void close() {
            closed = true;
            listener = null;
            frame = null;
            jpeg = null;
        }

        synchronized void release() {
            acquired--;
        }
    }

    /** One frame: RGBA_8888 pixels in one plane, rows without padding; or a JPEG's bytes. */
    static final class Frame extends Image {
        private final Reader reader;
        private final int format;
        private final int width;
        private final int height;
        private final long timestamp;
        private Plane[] planes;

        Frame(Reader reader, Bitmap pixels) {
            this(reader, PixelFormat.RGBA_8888, pixels.getWidth(), pixels.getHeight(),
                    ByteBuffer.allocateDirect(pixels.getWidth() * pixels.getHeight() * 4), System.nanoTime());
            pixels.copyPixelsToBuffer(planes[0].getBuffer());
            planes[0].getBuffer().rewind();
        }

        Frame(Reader reader, byte[] jpeg, long timestamp) {
            this(reader, ImageFormat.JPEG, reader.imageReader.getWidth(), reader.imageReader.getHeight(),
                    ByteBuffer.wrap(jpeg), timestamp);
        }

        private Frame(Reader reader, int format, int width, int height, ByteBuffer buffer, long timestamp) {
            this.reader = reader;
            this.format = format;
            this.width = width;
            this.height = height;
            this.timestamp = timestamp;
            mIsImageValid = true;
            int pixelStride = format == ImageFormat.JPEG ? 0 : 4;
            planes = new Plane[]{new Plane() {
                @Override
                public int getRowStride() {
                    return width * pixelStride;
                }

                @Override
                public int getPixelStride() {
                    return pixelStride;
                }

                @Override
                public ByteBuffer getBuffer() {
                    return buffer;
                }
            }};
        }

        @Override
        public int getFormat() {
            return format;
        }

        @Override
        public int getWidth() {
            return width;
        }

        @Override
        public int getHeight() {
            return height;
        }

        @Override
        public long getTimestamp() {
            return timestamp;
        }

        @Override
        public int getTransform() {
            return 0;
        }

        @Override
        public int getScalingMode() {
            return 0;
        }

        @Override
        public Plane[] getPlanes() {
            if (planes == null) {
                throw new IllegalStateException("Image is already closed");
            }
            return planes;
        }

        @Override
        public void close() {
            if (planes != null) {
                planes = null;
                reader.release();
            }
        }
    }
}

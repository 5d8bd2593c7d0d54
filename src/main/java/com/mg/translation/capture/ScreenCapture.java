/*
 * Captures the screen by mirroring a MediaProjection onto a VirtualDisplay that draws into an
 * ImageReader, turns frames into Bitmaps and hands them to a CaptureCallback on the main thread.
 * startCapture builds the display and reader, or on API 34 and later reuses a display that is
 * still valid. FrameProcessor then receives every image. Modes other than 3 discard the first
 * image, convert the next one on a worker thread, and the handler then stops or deactivates the
 * capture. Mode 3 crops every frame and dispatches it on a time and similarity schedule. Results,
 * restarts and failures all travel as messages on one main-thread handler, which shares flags such
 * as virtualDisplayActive, awaitingFirstFrame, restartAttempted and imageProcessing with the
 * listener and the worker thread, and stopVirtualDisplay clears those flags.
 */
package com.mg.translation.capture;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.PixelFormat;
import android.hardware.display.DisplayManager;
import android.hardware.display.VirtualDisplay;
import android.media.Image;
import android.media.ImageReader;
import android.media.projection.MediaProjection;
import android.media.projection.MediaProjectionManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;
import android.view.WindowMetrics;

import androidx.annotation.NonNull;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.mg.base.BaseApplication;
import com.mg.base.DimenUtils;
import com.mg.base.Logger;
import com.mg.translation.utils.AppConstants;
import com.mg.translation.vo.CaptureVO;

import java.nio.ByteBuffer;

import org.opencv.android.Utils;
import org.opencv.core.Mat;
import org.opencv.imgproc.Imgproc;

public class ScreenCapture {
    // 屏幕的宽度 和 高度
    private int windowWidth, windowHeight;
    // 媒体投影对象 和 虚拟显示对象，用于捕获屏幕内容
    private MediaProjection mediaProjection;
    /**
     * Created from the projection in startVirtualDisplay. stopVirtualDisplay releases it and sets
     * it to null, and on API 34 and later startVirtualDisplay reuses it while its display is still
     * valid.
     */
    private VirtualDisplay virtualDisplay;
    // 屏幕密度，影响屏幕内容在虚拟显示上的缩放
    private int screenDensity;
    // 窗口管理器，用于获取显示信息
    private WindowManager windowManager;
    // 上下文
    private final Context context;
    /**
     * True while frames should be delivered. When false, onImageAvailable only drains images (API
     * 34 and later) or ignores them, and startVirtualDisplay below API 34 uses it to refuse a
     * second start.
     */
    private boolean virtualDisplayActive;
    // 捕获内容的VO，包含捕获模式和裁剪区域
    private CaptureVO captureVO;
    // 帧可用消息
    private final int MSG_FRAME_AVAILABLE = 10001;
    // 以另一种格式重新启动捕获
    private final int MSG_RESTART = 10002;
    // 启动重试
    private final int MSG_START_RETRY = 10003;
    // 已停止/捕获失败
    private final int MSG_ERROR = 10004;
    // 停止并重新启动捕获
    private final int MSG_DELAYED_RESTART = 10005;
    /**
     * Number of consecutive failed drains of idle images that is treated as a lost projection. The
     * counter resets on any successful drain.
     */
    private static final int MAX_IDLE_FRAME_FAILURES = 5;

    // 回调接口，用于将捕获的帧传递出去
    public interface CaptureCallback {
        /**
         * Called on the main thread after MSG_ERROR, which is raised by an out-of-memory error, an
         * IllegalStateException while reading a frame, or repeated idle-drain failures.
         */
        void onCaptureFailed();
        /**
         * frame may be null, either when the message carried no Bitmap or when startVirtualDisplay
         * fails a second time in a row.
         */
        void onFrameCaptured(Bitmap frame, CaptureVO captureVO);
        /**
         * Called when no MediaProjection could be obtained, so capture cannot start at all.
         */
        void onCaptureUnavailable(CaptureVO captureVO);
    }
    // 当前的回调接口实例
    private CaptureCallback callback;

    // 空闲帧连续获取失败次数
    private int idleFrameCount;

    // 主线程消息处理
    private final Handler handler = new Handler(Looper.getMainLooper(), new Handler.Callback() {
        // Runs on the main looper, so every callback method and every restart below executes on
        // the main thread, even when the message comes from the worker thread in processImage.
        @Override
        public boolean handleMessage(@NonNull Message msg) {
            switch (msg.what) {
                case MSG_FRAME_AVAILABLE:
                    // Clears the in-flight flag that processImage leaves set when it dispatches a
                    // frame. Without this line, processImageAsync would skip every later frame.
                    imageProcessing = false;
                    Bitmap bitmap = null;
                    if (msg.obj instanceof Bitmap) {
                        bitmap = (Bitmap) msg.obj;
                    }

                    // Outside mode 3 each start delivers a single frame. Below API 34 the display
                    // is torn down. On API 34 and later only the flag drops, so the display stays
                    // alive for reuse by startVirtualDisplay and later images are drained.
                    if (captureVO.getCaptureMode() != 3) {
                        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                            stopVirtualDisplay();  // 停止捕获
                        } else {
                            virtualDisplayActive = false;
                        }
                    }

                    // 回调捕获的帧
                    if (callback != null) {
                        callback.onFrameCaptured(bitmap, captureVO);
                    }
                    break;
                case MSG_RESTART:
                    // 停止当前的 VirtualDisplay 并以另一种格式重新启动捕获
                    stopVirtualDisplay();  // 确保停止当前捕获
                    // Must follow stopVirtualDisplay, because that call resets restartAttempted to
                    // false. This makes the RGBX_8888 fallback happen at most once per capture.
                    restartAttempted = true;  // 标记已重启一次，防止死循环
                    // Second attempt with RGBX_8888 after reading an RGBA_8888 image threw
                    // UnsupportedOperationException.
                    startVirtualDisplay(PixelFormat.RGBX_8888, captureVO); // 重新启动捕获
                    break;
                case MSG_START_RETRY:
                    // Posted 500 ms after a failed setup, once a fresh MediaProjection has been
                    // requested, so the whole setup runs again with RGBA_8888.
                    startCapture(captureVO);
                    break;
                case MSG_ERROR:
                    if (callback != null) {
                        callback.onCaptureFailed();  // 捕获失败
                    }
                    break;
                case MSG_DELAYED_RESTART:
                    // 停止当前的 VirtualDisplay 并重新启动捕获
                    stopVirtualDisplay();  // 确保停止当前捕获
                    // Set after the stop for the same reason as in MSG_RESTART: stopVirtualDisplay
                    // clears it.
                    restartAttempted = true;  // 标记已重启一次，防止死循环
                    startCapture(captureVO); // 重新启动捕获
                    break;
            }
            return true;
        }
    });

    /**
     * retried allows only one automatic setup retry in startVirtualDisplay until
     * stopVirtualDisplay clears it. similarityEnabled is read once in the constructor and turns on
     * the histogram comparison in mode 3.
     */
    private boolean retried, similarityEnabled;
    private MediaProjectionManager projectionManager;

    // 表示是否已收到捕获图像的回调
    private boolean loadingPicture;
    /**
     * Kept together with resultCode so that the retry path can request a new MediaProjection from
     * the same grant.
     */
    private final Intent projectionIntent;
    private final int resultCode;

    /**
     * Replaced on every full setup in startVirtualDisplay. Its listener is detached in
     * stopVirtualDisplay, but the reader itself is closed only when the next setup replaces it.
     */
    private ImageReader imageReader;


    /**
     * Limits the switch to RGBX_8888 to one attempt. Set by the restart messages and cleared by
     * stopVirtualDisplay.
     */
    private boolean restartAttempted;
    /**
     * Set before each full setup so that FrameProcessor throws away the first image the new
     * display produces (modes other than 3 only).
     */
    private boolean awaitingFirstFrame;
    // 是否有帧正在后台线程处理
    private volatile boolean imageProcessing;
    // 构造函数，用于初始化捕获所需的资源
    public ScreenCapture(Context context, Intent intent, int resultCode) {
        // If obtaining a system service or the projection throws below, the exception is only
        // printed. mediaProjection then stays null and startVirtualDisplay reports
        // onCaptureUnavailable.
        this.projectionIntent = intent;
        this.resultCode = resultCode;
        this.context = context;
        try {
            // 读取相似度计算开关
            similarityEnabled = BaseApplication.getInstance().getAppSettings().isSimilarityEnabled();

            // 获取 MediaProjectionManager 实例，用于获取用户授权的屏幕捕获服务
            projectionManager = (MediaProjectionManager)context.getSystemService(Context.MEDIA_PROJECTION_SERVICE);
            // 获取 WindowManager 实例，用于获取显示信息（如屏幕宽高、密度等）
            windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            // resultCode and intent must come from the user's screen-capture consent result, and
            // the same pair is reused on the retry path.
            mediaProjection = projectionManager.getMediaProjection(resultCode, intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Registered on the handler in startVirtualDisplay and unregistered in stopVirtualDisplay. The
     * resize and visibility hooks only log.
     */
    public MediaProjection.Callback projectionCallback = new MediaProjection.Callback() {
        @Override
        public void onCapturedContentResize(int width, int height) {
            super.onCapturedContentResize(width, height);
            Logger.debug("111111111111onCapturedContentResize:onCapturedContentResize:" + width + "\theight:" + height);
        }

        @Override
        public void onCapturedContentVisibilityChanged(boolean isVisible) {
            super.onCapturedContentVisibilityChanged(isVisible);
            Logger.debug("1111111111111111111onCapturedContentVisibilityChanged:onCapturedContentVisibilityChanged:" + isVisible);
        }

        @Override
        public void onStop() {
            super.onStop();
            Logger.debug("11111111111111111111onStop:onStop:");
            // When the system stops the projection, an empty string is posted on the
            // mediaProjectionConnectErrorAction channel so that listeners elsewhere can react.
            // Nothing in this class is reset here.
            LiveEventBus.get(AppConstants.mediaProjectionConnectErrorAction).post("");
        }
    };

    // 内部类，处理捕获帧的回调逻辑
    private class FrameProcessor implements ImageReader.OnImageAvailableListener {
        /**
         * Minimum gap in milliseconds between two dispatches in mode 3 when the frame is
         * unchanged, or when no comparison is made.
         */
        private int minIntervalMs = 100;

        private CaptureVO captureVO;
        private int cropX, cropY, cropWidth, cropHeight;
        private Bitmap lastBitmap; // 上一帧
        private long lastSaveTime; // 上一次派发时间
        /**
         * Time the current run of changed frames began, or 0 when no run is open. Together with
         * similarHoldMs it decides whether a changed frame is delayed or sent at once.
         */
        private long lastSimilarTime;
        /**
         * How long a run of changed frames keeps being postponed before one is sent immediately.
         */
        private int similarHoldMs = 300;

        /**
         * Copies the crop rectangle into fields because the clamping code below shrinks cropWidth
         * and cropHeight. A reduced size then persists for later frames until setCaptureVO copies
         * the values again.
         */
        private FrameProcessor(CaptureVO captureVO) {
            this.captureVO = captureVO;
            this.cropX = captureVO.getX();
            this.cropY = captureVO.getY();
            this.cropWidth = captureVO.getWidth();
            this.cropHeight = captureVO.getHeight();
        }

        // 当捕获的帧可用时调用此方法
        @Override
        public void onImageAvailable(ImageReader reader) {
            Logger.debug("获取图片  mIsLoadingPicture:"+ virtualDisplayActive);
            // Set on every image. stopVirtualDisplay sets it back to false.
            loadingPicture = true;
            // Images still arrive while the display is kept alive but inactive. On API 34 and
            // later they must be acquired and closed, or the reader (maxImages 2) fills up. Below
            // API 34 the image is left unread.
            if (!virtualDisplayActive) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                    try {
                        Image idleImage = reader.acquireLatestImage();
                        if (idleImage != null) {
                            idleImage.close();
                        }
                        // Only consecutive failures count. One successful drain restarts the
                        // tally, so five failures in a row are needed to raise MSG_ERROR.
                        idleFrameCount = 0;
                    } catch (Exception e) {
                        e.printStackTrace();
                        Logger.debug("空闲帧获取失败 "+(idleFrameCount+1)+" 次:"+e.getMessage());
                        idleFrameCount++;
                        if (idleFrameCount >= MAX_IDLE_FRAME_FAILURES) {
                            Logger.debug("空闲帧连续获取失败  判定投屏已失效");
                            idleFrameCount = 0;
                            Message msg = handler.obtainMessage(MSG_ERROR);
                            handler.sendMessage(msg);
                        }
                    }
                }
                return;
            }

             // This listener is registered with the main-thread handler, so the mode 3 path below
             // runs on the main thread, including decoding and the OpenCV comparison.
             if (captureVO.getCaptureMode() != 3) {
                 if (awaitingFirstFrame) {
                     // 等待 VirtualDisplay 生效的第一次获取
                     try {
                         Image image = reader.acquireLatestImage();
                         // Cleared before the close, so the very next callback goes to
                         // processImageAsync.
                         awaitingFirstFrame = false;
                         // 丢弃 VirtualDisplay 创建后的第一张
                         if (image != null) {
                             image.close();
                         }
                         // 返回当前方法，等待下一次 onImageAvailable 回调
                         return;
                     } catch (Exception e) {
                         e.printStackTrace();
                         Logger.debug("==================第一次获取失败："+e.getMessage());
                         // 关闭当前的ImageReader
                         if (reader != null) {
                             // The reader is closed before the restart message is posted, and
                             // startVirtualDisplay builds a new one. Only
                             // UnsupportedOperationException leads to the RGBX_8888 retry. Other
                             // exceptions leave the capture without a reader until it is started
                             // again.
                             reader.close();
                         }

                         if (e instanceof UnsupportedOperationException && !restartAttempted) {
                            Message msg = handler.obtainMessage(MSG_RESTART);
                            handler.sendMessage(msg);
                         }
                     }
                 } else {
                     // Second and later images are decoded off the main thread. processImageAsync
                     // drops them while one is already being decoded.
                     processImageAsync(reader);
                 }
            } else {
                // 模式 3：裁剪后按间隔和相似度派发
                Image image = null;
                try {
                    Logger.debug("===h111===:");
                    // 获取捕获的最新图像
                    image = reader.acquireLatestImage();
                    Logger.debug("===h222===:");
                    if (image != null) {
                        // 获取图像的宽度和高度
                        int width = image.getWidth();
                        int height = image.getHeight();

                        // 获取图像的各个平面（用于解析RGB像素数据）
                        Image.Plane[] planes = image.getPlanes();
                        // 获取第一平面的像素数据缓冲区
                        ByteBuffer buffer = planes[0].getBuffer();
                        // 每个像素的字节数
                        int pixelStride = planes[0].getPixelStride();
                        // 行步长，包括内存填充
                        int rowStride = planes[0].getRowStride();
                        // 计算行填充区域的实际大小
                        int rowPadding = rowStride - pixelStride * width;

                        // The buffer's rows include padding, so the bitmap is made wide enough to
                        // take whole rows. Example: width 1080, pixelStride 4, rowStride 4352
                        // gives rowPadding 4352 − 4320 = 32 and screenWidth 1080 + 32 / 4 = 1088.
                        int screenWidth = width + rowPadding / pixelStride;
                        // 将像素数据写入位图
                        Bitmap bitmap = Bitmap.createBitmap(screenWidth, height, Bitmap.Config.ARGB_8888);
                        bitmap.copyPixelsFromBuffer(buffer);


                        // Clamps the crop so that it fits inside the bitmap. With a bitmap width
                        // of 1088 and cropWidth 200: cropX 1000 keeps x = 1000 and cuts cropWidth
                        // to 88; cropX 1200 moves x to 1088 − 200 = 888 and keeps the width; a
                        // negative cropX becomes 0.
                        int x = cropX < 0 ? 0 : cropX;
                        if (bitmap.getWidth() < x + cropWidth) {
                            if (bitmap.getWidth() < x) {
                                x = bitmap.getWidth() - cropWidth;
                                x = x<0?0:x;
                                if (bitmap.getWidth() < x + cropWidth) {
                                    cropWidth = bitmap.getWidth() - x;
                                }
                            } else {
                                x = cropX;
                                cropWidth = bitmap.getWidth() - x;
                            }
                        }

                        // Same clamping rule for the vertical axis, using the bitmap height and
                        // cropHeight.
                        int y = cropY < 0 ? 0 : cropY;
                        if (bitmap.getHeight() < y + cropHeight) {
                            if (bitmap.getHeight() < y) {
                                y = bitmap.getHeight() - cropHeight;
                                y = y<0?0:y;
                                if (bitmap.getHeight() < y + cropHeight) {
                                    cropHeight = bitmap.getHeight() - y;
                                }
                            } else {
                                y = cropY;
                                cropHeight = bitmap.getHeight() - y;
                            }
                        }

                        Bitmap temp = bitmap;
                        bitmap = Bitmap.createBitmap(bitmap, x, y, cropWidth, cropHeight);
                        // The source is recycled only when createBitmap returned a new object, so
                        // the cropped bitmap is never recycled by accident.
                        if (bitmap != temp) {
                            temp.recycle(); // 释放旧的 Bitmap
                        }

                        long now = System.currentTimeMillis();
                        // 判断当前图像是否与上一次的图像相同
                        if (lastBitmap != null && similarityEnabled) {
                            // These Mats are native memory and are released right after the score
                            // is computed, on every compared frame.
                            Mat mat1 = new Mat();
                            Mat mat2 = new Mat();
                            Mat gray1 = new Mat();
                            Mat gray2 = new Mat();
                            // 转换Bitmap为Mat
                            Utils.bitmapToMat(bitmap, mat1);
                            Utils.bitmapToMat(lastBitmap, mat2);
                            // 转成灰度
                            Imgproc.cvtColor(mat1, gray1, 6);
                            Imgproc.cvtColor(mat2, gray2, 6);
                            // 转为浮点类型
                            gray1.convertTo(gray1, 5);
                            gray2.convertTo(gray2, 5);
                            // 比较
                            double score = Imgproc.compareHist(gray1, gray2, 0);
                            // 释放Mat内存
                            mat1.release();
                            mat2.release();
                            gray1.release();
                            gray2.release();

                            // Scores above 0.92 count as the same content as the previous frame.
                            boolean isSame = score > 0.92;
                            Logger.debug("======相似度:"+score);

                            // The bitmap that is about to be sent is the same object kept for the
                            // next comparison, so the receiver and this processor share it.
                            lastBitmap = bitmap;
                            if (!isSame) {
                                // 内容变化了，移除尚未派发的帧后重新推给 UI
                                handler.removeMessages(MSG_FRAME_AVAILABLE);
                                // Any not-yet-delivered frame was removed above, so only the
                                // newest changed frame is pending. For example, changed frames at
                                // 0, 50 and 150 ms are each posted 100 ms late and replace each
                                // other; the first changed frame at or after 300 ms is sent at
                                // once and closes the run.
                                Message msg = handler.obtainMessage(MSG_FRAME_AVAILABLE);
                                msg.obj = bitmap;
                                // 内容变了，延迟 100 ms 推给 UI
                                if (lastSimilarTime == 0) {
                                    // Opens a run of changed frames. lastSaveTime is not updated
                                    // on this branch, so the interval check for unchanged frames
                                    // still measures from the last unchanged or first dispatch.
                                    lastSimilarTime = now;
                                    Logger.debug("======相似度01:"+score);
                                    handler.sendMessageDelayed(msg, 100);
                                } else if (now - lastSimilarTime < similarHoldMs) {
                                    Logger.debug("======相似度02:"+score);
                                    // 未满 similarHoldMs，继续延迟
                                    handler.sendMessageDelayed(msg, 100);
                                } else {
                                    // 已超过 similarHoldMs，立即派发
                                    Logger.debug("======相似度03:"+score);
                                    // Resets the run, so the next changed frame starts a new
                                    // delayed run.
                                    lastSimilarTime = 0;
                                    handler.sendMessageDelayed(msg, 0);
                                }
                            } else {
                                // An unchanged frame ends any open run of changed frames.
                                lastSimilarTime = 0;
                                // Example: with minIntervalMs 100, an unchanged frame 60 ms after
                                // the last save is dropped, and one 120 ms after is sent and
                                // becomes the new lastSaveTime.
                                long t = now - lastSaveTime;
                                // 内容与上一次相同 > 判断距离上次派发是否已超过 minIntervalMs：
                                if (t < minIntervalMs) {
                                    Logger.debug("======相似度04:"+score);
                                    // 未超过 > 丢弃这帧
                                    image.close();
                                    return;
                                }
                                Logger.debug("======相似度05:"+score);
                                // 超过 > 仍然推给 UI，并更新 lastSaveTime = now
                                lastSaveTime = now;
                                // Replaces any delayed changed frame with this one, which is sent
                                // at once.
                                handler.removeMessages(MSG_FRAME_AVAILABLE);
                                Message msg = handler.obtainMessage(MSG_FRAME_AVAILABLE);
                                msg.obj = bitmap;
                                handler.sendMessageDelayed(msg, 0);
                            }
                        } else {
                            // Used for the first frame after a start or after setCaptureVO
                            // (lastBitmap is null), and for every frame when similarity is off.
                            // The only condition is the 100 ms interval.
                            long t = now - lastSaveTime;
                            // 第一次进来或者开关关闭 > 按 minIntervalMs 抽帧：
                            if (t < minIntervalMs) {
                                // 未超过 > 丢弃这帧
                                image.close();
                                return;
                            }
                            Logger.debug("=====111=:");
                            // 超过 > 更新 lastBitmap 并且派发到 UI
                            lastSaveTime = now;
                            // Keeping this frame makes the next frame go through the comparison
                            // branch, if similarity is enabled.
                            lastBitmap = bitmap;
                            Message msg = handler.obtainMessage(MSG_FRAME_AVAILABLE);
                            msg.obj = bitmap;
                            handler.sendMessage(msg);
                        }
                        image.close();
                        Logger.debug("======关闭:");
                    }
                }catch (OutOfMemoryError e) {
                    Logger.debug("字幕翻译内存不足，停止捕获: " + e.getMessage());
                    Message msg = handler.obtainMessage(MSG_ERROR);
                    handler.sendMessage(msg);
                } catch (Exception e) {
                    e.printStackTrace();
                    // Same handling as processImage: UnsupportedOperationException triggers the
                    // one-time RGBX_8888 restart, IllegalStateException reports failure, and any
                    // other exception only drops the frame.
                    if (e instanceof UnsupportedOperationException && !restartAttempted) {
                        Message msg = handler.obtainMessage(MSG_RESTART);
                        handler.sendMessage(msg);
                    } else if (e instanceof IllegalStateException) {
                        Message msg = handler.obtainMessage(MSG_ERROR);
                        handler.sendMessage(msg);
                    }
                } finally {
                    if (image != null) {
                        image.close();
                    }
                }
            }
        }

        // 设置裁剪区域
        public void setCaptureVO(CaptureVO captureVO) {
            // Called when a valid display is reused with a new request. The crop is refreshed and
            // lastBitmap cleared, so the first frame for the new area goes through the interval
            // path. lastSaveTime and lastSimilarTime keep their values.
            this.captureVO = captureVO;
            this.cropX = captureVO.getX();
            this.cropY = captureVO.getY();
            this.cropWidth = captureVO.getWidth();
            this.cropHeight = captureVO.getHeight();
            this.lastBitmap = null;
            Logger.debug("===setCaptureVO==34");
        }
    }
    // 当前帧处理器实例
    private FrameProcessor frameProcessor;

    // 处理捕获的帧
    public void processImageAsync(ImageReader reader) {
        // At most one decode runs at a time. Images arriving meanwhile are not acquired here, and
        // the next callback fetches the latest one.
        if (imageProcessing) {
            return;
        }
        imageProcessing = true;
        // A new thread is started for each decoded frame. imageProcessing is volatile because this
        // thread and the main thread both read and write it.
        new Thread(() -> processImage(reader)).start();
    }

    // 处理捕获的帧
    private void processImage(ImageReader reader) {
        Image image = null;
        try {
            Logger.debug("===hqqqqqqqqqqqqq===:");
            // 获取捕获的最新图像
            image = reader.acquireLatestImage();
            Logger.debug("===hqqqqqqqqqqqqq==11111111=:");
            if (image != null) {
                // 获取图像的宽度和高度
                int width = image.getWidth();
                int height = image.getHeight();
                // 获取图像的各个平面（用于解析RGB像素数据）
                Image.Plane[] planes = image.getPlanes();
                // 获取第一平面的像素数据缓冲区
                ByteBuffer buffer = planes[0].getBuffer();
                // 每个像素的字节数
                int pixelStride = planes[0].getPixelStride();
                // 行步长，包括内存填充
                int rowStride = planes[0].getRowStride();
                // 计算行填充区域的实际大小
                int rowPadding = rowStride - pixelStride * width;

                // Same padding-aware width as in the mode 3 path, for example 1080 pixels with 32
                // padding bytes at 4 bytes per pixel giving 1088.
                int screenWidth = width + rowPadding / pixelStride;
                // 将像素数据写入位图
                Bitmap bitmap = Bitmap.createBitmap(screenWidth, height, Bitmap.Config.ARGB_8888);
                bitmap.copyPixelsFromBuffer(buffer);
                // The image is closed as soon as its pixels are copied, and the finally block
                // closes it again.
                image.close();
                // 创建一张与 bitmap 大小相同的空白图像
                Bitmap solidColorBitmap = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), bitmap.getConfig());
                // 检查原图是否与空白图像相同
                if (!bitmap.sameAs(solidColorBitmap)) {
                    // A frame is dispatched only if it differs from a freshly allocated bitmap of
                    // the same size and config. Otherwise the method falls through and waits for
                    // the next image.
                    Message msg = handler.obtainMessage(MSG_FRAME_AVAILABLE);
                    // 将帧数据传递给 主线程 Handler 进行后续处理
                    msg.obj = bitmap;
                    handler.sendMessage(msg);
                    return;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            Logger.debug("===:"+e.getMessage() + "\tname："+e.toString());
            // The reader is not closed here, unlike the first-frame path. The restart stops the
            // display and builds a new reader anyway.
            if (e instanceof UnsupportedOperationException && !restartAttempted) {
                Message msg = handler.obtainMessage(MSG_RESTART);
                handler.sendMessage(msg);
            } else if (e instanceof IllegalStateException) {
                Message msg = handler.obtainMessage(MSG_ERROR);
                handler.sendMessage(msg);
            }
        } finally {
            if (image != null) {
                image.close();
            }
        }
        // Reached only when nothing was dispatched (no image, a blank frame, or an exception).
        // After a dispatch, the MSG_FRAME_AVAILABLE handler clears the flag instead.
        imageProcessing = false;
    }

    // 设置回调函数
    public void setCallback(CaptureCallback callback) {
        // The callback is read on the main thread when messages are handled and inside
        // startVirtualDisplay, so it should be set before startCapture.
        this.callback = callback;
    }

    // 开始捕获
    public void startCapture(CaptureVO captureVO) {
        // Every start first asks for RGBA_8888. RGBX_8888 is used only through the MSG_RESTART
        // fallback.
        startVirtualDisplay(PixelFormat.RGBA_8888, captureVO);
    }

    public void clearVirtualDisplayActive() {
        // Stops frame delivery without releasing anything. On API 34 and later, later images are
        // drained until startCapture reactivates the display.
        virtualDisplayActive = false;
    }

    // 停止 VirtualDisplay，释放资源
    public void stopVirtualDisplay() {
        Logger.debug("====stopVirtual===");
        // Safe to call when nothing was started: each resource is null-checked, and exceptions
        // from release or stop are only printed.
        loadingPicture = false;
        try {
            if (virtualDisplay != null) {
                virtualDisplay.release();
                virtualDisplay = null;
            }

            if (mediaProjection != null) {
                // On API 34 and later the projection itself is stopped as well. The field keeps
                // pointing at it, and a new projection is only requested on the setup retry path.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                    mediaProjection.stop();
                }
                mediaProjection.unregisterCallback(projectionCallback);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Resets the retry and restart budgets and the first-frame flag, so the next start behaves
        // like a fresh one.
        retried = false;
        virtualDisplayActive = false;
        awaitingFirstFrame = false;  // 重置等待第一张状态
        restartAttempted = false;  // 重置重启标记
        if (imageReader != null) {
            // Detaches the listener so that images still queued after the release do not reach the
            // old FrameProcessor. The reader stays open until the next setup closes it.
            imageReader.setOnImageAvailableListener(null, handler);  // 清空监听回调
        }

        if (frameProcessor != null) {
            frameProcessor = null;     // 清空回调实例
        }
    }

    private void startVirtualDisplay(int format, CaptureVO captureVO) {
        // With no projection nothing can be captured, so the caller is told through
        // onCaptureUnavailable and no state changes.
        if (mediaProjection == null) {
            if (callback != null) {
                callback.onCaptureUnavailable(captureVO);
            }
            return;
        }


        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            // On API 34 and later a display that is still valid is reused. Capture is reactivated
            // and the crop updated without creating a new reader, and awaitingFirstFrame is not
            // set, so no image is discarded.
            if (virtualDisplay != null && virtualDisplay.getDisplay().isValid()) {
                Logger.debug(" startVirtual  正在获取 图片 状态:" + virtualDisplay.getDisplay().isValid());
                virtualDisplayActive = true;
                this.captureVO = captureVO;
                if (frameProcessor != null) {
                    frameProcessor.setCaptureVO(captureVO);
                }
                return;
            }
        }

        // Prevents a second setup while a capture is running. On API 34 and later this is reached
        // only when no valid display exists.
        if (virtualDisplayActive) {
            Logger.debug(" startVirtual  正在获取 图片");
            // 已经在捕获中，直接返回
            return;
        }

        // 根据当前请求更新 captureVO
        this.captureVO = captureVO;

        try {
            // Set before the display exists, so the first image it produces is discarded in modes
            // other than 3.
            awaitingFirstFrame = true;
            DisplayMetrics metrics = new DisplayMetrics();
            Display display = windowManager.getDefaultDisplay();
            display.getMetrics(metrics);
            // The density always comes from the default display's metrics. Only the width and
            // height depend on the API level below.
            screenDensity = metrics.densityDpi;

            // From API 31 on, the size is the bounds of the maximum window metrics. Older versions
            // use DimenUtils, and the virtual display and reader are created at exactly this size.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                WindowMetrics windowMetrics = context.getSystemService(WindowManager.class).getMaximumWindowMetrics();
                windowWidth = windowMetrics.getBounds().width();
                windowHeight = windowMetrics.getBounds().height();

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                    // This local density only appears in the log. The virtual display is created
                    // with the screenDensity field set above.
                    float screenDensity = windowMetrics.getDensity();
                    Logger.debug("mWindowWidth:"+windowWidth+"\tmWindowHeight:"+windowHeight+"\tscreenDensity:"+screenDensity);
                }
            } else {
                windowWidth = DimenUtils.getScreenWidth(context);
                windowHeight = DimenUtils.getScreenHeight(context);
                Logger.debug("111mWindowWidth:"+windowWidth+"\tmWindowHeight:"+windowHeight+"\tmScreenDensity:"+screenDensity);
            }


            if (imageReader != null) {
                imageReader.close();
            }
            // Holds at most two images, which is why images must be acquired and closed promptly,
            // including the idle drain.
            imageReader = ImageReader.newInstance(windowWidth, windowHeight, format, 2);

            // 格式与请求的不一致时，改用 ImageReader 实际的格式重新创建
            if (imageReader.getImageFormat() != format) {
                // When the reader reports a different format from the one requested, it is rebuilt
                // with the reported format so the surface and the reader agree.
                int actualFormat = imageReader.getImageFormat();
                imageReader.close();
                imageReader = ImageReader.newInstance(windowWidth, windowHeight, actualFormat, 2);
            }

            // A new processor per setup starts with empty frame history (no lastBitmap, zero
            // timestamps) and the requested crop.
            frameProcessor = new FrameProcessor(captureVO);
            // 为 ImageReader 设置图像监听器，处理捕获的帧
            imageReader.setOnImageAvailableListener(frameProcessor, handler);
            // The callback and the display both run on the main-thread handler, so onStop arrives
            // on the main thread.
            mediaProjection.registerCallback(projectionCallback, handler);
            // The display mirrors the default screen at reader size and density, so every image
            // has the full window dimensions before any cropping.
            virtualDisplay = mediaProjection.createVirtualDisplay(
                    "capture_screen",
                    windowWidth,
                    windowHeight,
                    screenDensity,
                    DisplayManager.VIRTUAL_DISPLAY_FLAG_AUTO_MIRROR,
                    imageReader.getSurface(),
                    null,
                    handler
            );

            // Set only after every step succeeded. An exception above leaves it false, so a retry
            // is not blocked by the check at the top.
            virtualDisplayActive = true;
        } catch (Exception e) {
            e.printStackTrace();
            Logger.debug("出现问题了:"+e.getMessage());
            // The first failure since the last stop gets one retry: services are looked up again,
            // any display and projection are released, a new projection is requested from the
            // stored consent, and setup runs again after 500 ms.
            if (!retried) {
                retried = true;
                // These lookups are outside the inner try, so if they or getMediaProjection throw,
                // the exception leaves this method.
                projectionManager = (MediaProjectionManager)context.getSystemService(Context.MEDIA_PROJECTION_SERVICE);
                windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);

                try {
                    if (virtualDisplay != null) {
                        virtualDisplay.release();
                        virtualDisplay = null; // 释放虚拟显示
                    }
                    if (mediaProjection != null) {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                            mediaProjection.stop();
                        }
                        mediaProjection.unregisterCallback(projectionCallback);
                    }
                } catch (Exception e1) {
                    e1.printStackTrace();
                }
                mediaProjection = projectionManager.getMediaProjection(resultCode, projectionIntent);
                Message msg = handler.obtainMessage(MSG_START_RETRY);
                // The delayed MSG_START_RETRY calls startCapture, which asks for RGBA_8888 again
                // regardless of the format that failed.
                handler.sendMessageDelayed(msg, 500);
            } else {
                if (callback != null) {
                    // A second failure in a row is reported as a null frame instead of
                    // onCaptureFailed. retried stays true until stopVirtualDisplay runs.
                    callback.onFrameCaptured(null, captureVO);
                }
            }
        }
    }
}

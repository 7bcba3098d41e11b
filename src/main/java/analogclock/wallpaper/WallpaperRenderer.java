/*
 * Renders the wallpaper clock with OpenGL ES 1 by compositing it into a bitmap on the CPU and
 * uploading that bitmap into one texture each frame. onSurfaceCreated creates and binds the
 * texture. onSurfaceChanged allocates the bitmaps, the pixel buffer and the texture storage for
 * the surface size. onDrawFrame draws the background and face into frontBitmap through the
 * engine's canvas, copies it to pixelBuffer and blits it with glDrawTexiOES. drawBackground and
 * the GL callbacks are synchronized on this renderer, because the engine's preference listener
 * also calls drawBackground outside the GL thread.
 */
package analogclock.wallpaper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.opengl.GLSurfaceView;

import java.io.File;
import java.nio.ByteBuffer;
import java.util.Calendar;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;
import javax.microedition.khronos.opengles.GL11;
import javax.microedition.khronos.opengles.GL11Ext;

public final class WallpaperRenderer implements GLSurfaceView.Renderer {
    public Bitmap frontBitmap;
    public Bitmap backgroundBitmap;
    public final ClockEngine engine;
    /**
     * Must hold exactly width × height × 4 bytes of frontBitmap; onDrawFrame refuses to draw if
     * the size differs.
     */
    public ByteBuffer pixelBuffer;

    public WallpaperRenderer(ClockEngine engine) {
        this.engine = engine;
    }

    public final synchronized void drawBackground() {
        Rect rect;
        if (backgroundBitmap != null) {
            // ORing with 0xff000000 forces full alpha so the fill stays opaque. This fill is all
            // that remains if back.png is missing or fails to decode.
            backgroundBitmap.eraseColor(engine.colors.colorBack | 0xff000000);
            ClockEngine clockEngine = engine;
            Context context = clockEngine.service.getApplicationContext();
            File file = new File(context.getFilesDir(), "back.png");
            if (file.exists()) {
                Bitmap decoded = WidgetUtils.decodeBackground(engine.service.getApplicationContext(), null);
                if (decoded != null) {
                    int w = backgroundBitmap.getWidth();
                    int h = backgroundBitmap.getHeight();
                    Canvas canvas = new Canvas(backgroundBitmap);
                    Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
                    // r1 and r2 are image pixels per surface pixel across and down; the smaller
                    // ratio sets the scale, so the crop fills the surface. For a 2000×2000 image
                    // on a 1080×1920 surface, r1 ≈ 1.85 > r2 ≈ 1.04, so the crop width is
                    // round(1.04 × 1080) = 1125 and left = (2000 − 1125) / 2 = 437, keeping the
                    // full height.
                    float r1 = (decoded.getWidth() * 1.0f) / (float) w;
                    float r2 = (decoded.getHeight() * 1.0f) / (float) h;
                    // Center-crop the image to the aspect ratio of the surface
                    if (r1 > r2) {
                        rect = new Rect();
                        rect.bottom = decoded.getHeight();
                        int cw = Math.round(r2 * w);
                        rect.left = (decoded.getWidth() - cw) / 2;
                        rect.right = rect.left + cw;
                    } else {
                        rect = new Rect();
                        rect.right = decoded.getWidth();
                        int ch = Math.round(r1 * h);
                        rect.top = (decoded.getHeight() - ch) / 2;
                        rect.bottom = rect.top + ch;
                    }
                    // Clamping keeps the source rect inside the image if rounding pushes it past
                    // an edge.
                    rect.left = Math.max(rect.left, 0);
                    rect.top = Math.max(rect.top, 0);
                    rect.right = Math.min(rect.right, decoded.getWidth());
                    rect.bottom = Math.min(rect.bottom, decoded.getHeight());
                    canvas.drawBitmap(decoded, rect, new RectF(0.0f, 0.0f, w, h), paint);
                    // The decoded image is needed only for this one draw, so its memory is freed
                    // at once.
                    decoded.recycle();
                }
            }
        }
    }

    /**
     * Recycles and drops the bitmaps held here and by the engine's dial, plus the pixel buffer.
     * onDrawFrame paints red until onSurfaceChanged reallocates them, with ensureBuffers
     * rebuilding the dial's.
     */
    public final void releaseBitmaps() {
        ClockEngine clockEngine;
        if (frontBitmap != null) {
            frontBitmap.recycle();
            this.frontBitmap = null;
        }
        if (backgroundBitmap != null) {
            backgroundBitmap.recycle();
            this.backgroundBitmap = null;
        }
        clockEngine = engine;
        FaceRenderer dial = clockEngine.dial;
        Bitmap faceBitmap = dial.faceBitmap;
        if (faceBitmap != null) {
            faceBitmap.recycle();
            dial.faceBitmap = null;
        }
        Bitmap scratchBitmap = dial.scratchBitmap;
        if (scratchBitmap != null) {
            scratchBitmap.recycle();
            dial.scratchBitmap = null;
        }
        this.pixelBuffer = null;
    }

    // Fills the frame with red while the buffers are not ready
    private static void clearFrame(GL10 gl) {
        // glClearColor clamps to [0,1], so 255 acts as full red.
        gl.glClearColor(255.0f, 0.0f, 0.0f, 1.0f);
        gl.glClear(GL10.GL_COLOR_BUFFER_BIT);
    }

    @Override
    public final synchronized void onDrawFrame(GL10 gl) {
        ClockEngine clockEngine;
        FaceRenderer dial;
        ClockEngine clockEngine2;
        if (engine.glView.engine.getSurfaceHolder().isCreating() || !engine.glView.engine.getSurfaceHolder().getSurface().isValid()) return;
        Bitmap bitmap = frontBitmap;
        // Any missing bitmap or buffer, for example after every allocation attempt in
        // onSurfaceChanged ran out of memory, shows a red frame instead of the clock.
        if (bitmap == null) { clearFrame(gl); return; }
        Bitmap backBitmap = backgroundBitmap;
        if (backBitmap == null) { clearFrame(gl); return; }
        clockEngine = engine;
        FaceRenderer faceRenderer = clockEngine.dial;
        if (faceRenderer.faceBitmap == null) { clearFrame(gl); return; }
        if (faceRenderer.scratchBitmap == null) { clearFrame(gl); return; }
        ByteBuffer pixel = pixelBuffer;
        if (pixel == null) { clearFrame(gl); return; }
        pixel.rewind();
        int pixLength = pixelBuffer.remaining();
        int size = bitmap.getWidth();
        int w = bitmap.getHeight() * size;
        // Rejects a buffer that does not match frontBitmap; a 720×1280 bitmap, for example, needs
        // exactly 3,686,400 bytes.
        if (pixLength != w * 4) { clearFrame(gl); return; }
        Calendar nowCal = Calendar.getInstance();
        int minute = nowCal.get(Calendar.MINUTE);
        dial = engine.dial;
        // The face is redrawn at most once per minute, or whenever a settings or visibility change
        // has reset cacheKey to -1.
        if (minute != dial.cacheKey) {
            dial.drawFace(engine.service.getApplicationContext(), engine.dial.faceBitmap, engine.colors, false);
        }
        engine.dial.cacheKey = minute;
        dial = engine.dial;
        Bitmap face = dial.getFaceBitmap(engine.colors);

        w = frontBitmap.getWidth();
        int h = frontBitmap.getHeight();
        // GL texture rows run bottom-up, so draw the frame flipped vertically
        Matrix flip = new Matrix();
        flip.postScale(1.0f, -1.0f, w / 2.0f, h / 2.0f);
        engine.canvas.setMatrix(flip);
        engine.canvas.drawBitmap(backgroundBitmap, 0.0f, 0.0f, null);
        clockEngine2 = engine;
        FaceRenderer.drawOffsetBitmap(clockEngine2.canvas, clockEngine2.colors, face);
        // copyPixelsToBuffer advances the buffer's position, so the buffer is rewound before and
        // after the copy; otherwise the upload would read from its end.
        pixelBuffer.rewind();
        frontBitmap.copyPixelsToBuffer(pixelBuffer);
        pixelBuffer.rewind();
        // Updates the storage allocated in onSurfaceChanged instead of reallocating it each frame.
        // The draw after it stretches the texture by engine.scale, so a half-size fallback still
        // covers the surface.
        gl.glTexSubImage2D(GL10.GL_TEXTURE_2D, 0, 0, 0, w, h, GL10.GL_RGBA, GL10.GL_UNSIGNED_BYTE, pixelBuffer);
        ((GL11Ext) gl).glDrawTexiOES(0, 0, 0, frontBitmap.getWidth() * engine.scale, frontBitmap.getHeight() * engine.scale);
    }

    @Override
    public final synchronized void onSurfaceChanged(GL10 gl, int width, int height) {
        int countAttempts = 0;
        int w = width;
        int h = height;
        engine.scale = 1;
        // At most three attempts: a 1440×2560 surface that runs out of memory is retried at
        // 720×1280 with scale 2, then at 360×640 with scale 4. If all three fail, the method
        // returns with no buffers and frames stay red. Integer halving drops odd pixels, so a
        // width of 1081 becomes 540, drawn as 1080.
        int runIt = 3;
        int countAttempts1 = countAttempts;
        // On out-of-memory, retry at half the resolution and scale the texture up
        while (countAttempts1 < runIt) {
            if (w > 0) {
                if (h > 0) {
                    try {
                        releaseBitmaps();
                        frontBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
                        engine.canvas.setBitmap(frontBitmap);
                        engine.dial.ensureBuffers(w, h);
                        pixelBuffer = ByteBuffer.allocate(w * h * 4);
                        backgroundBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
                        drawBackground();
                        // Texture storage is allocated without data. The crop rect covers the
                        // whole bitmap for glDrawTexiOES.
                        gl.glTexImage2D(GL10.GL_TEXTURE_2D, 0, GL10.GL_RGBA, frontBitmap.getWidth(), frontBitmap.getHeight(), 0, GL10.GL_RGBA, GL10.GL_UNSIGNED_BYTE, null);
                        ((GL11) gl).glTexParameteriv(GL10.GL_TEXTURE_2D, GL11Ext.GL_TEXTURE_CROP_RECT_OES, new int[]{0, 0, frontBitmap.getWidth(), frontBitmap.getHeight()}, 0);
                        return;
                    } catch (OutOfMemoryError ext) {
                        engine.scale *= 2;
                        w = w / 2;
                        h = h / 2;
                        releaseBitmaps();
                        Runtime.getRuntime().gc();
                    }
                }
            }
            countAttempts1++;
        }
    }

    @Override
    public final synchronized void onSurfaceCreated(GL10 gl, EGLConfig config) {
        // Creates the single texture every frame draws into. Linear filtering smooths the upscale
        // when scale is above 1, and edge clamping keeps the borders from wrapping.
        gl.glEnable(GL10.GL_TEXTURE_2D);
        int[] textures = new int[1];
        gl.glGenTextures(1, textures, 0);
        gl.glBindTexture(GL10.GL_TEXTURE_2D, textures[0]);
        gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MAG_FILTER, GL10.GL_LINEAR);
        gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MIN_FILTER, GL10.GL_LINEAR);
        gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_WRAP_S, GL10.GL_CLAMP_TO_EDGE);
        gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_WRAP_T, GL10.GL_CLAMP_TO_EDGE);
    }
}

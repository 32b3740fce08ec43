// Stand-in for android-gif-drawable's GifDrawable (pl.droidsonroids.gif), whose decoder is native code:
// an animated drawable that plays the GIF through android.graphics.Movie, or shows its first frame
// where Movie cannot decode it. Like the library's, it plays from the moment it is made, and it can be
// driven by a MediaController.
package pl.droidsonroids.gif;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Movie;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.widget.MediaController;

import java.io.IOException;

public class GifDrawable extends Drawable implements Animatable, MediaController.MediaPlayerControl {

    private final Paint mPaint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private Movie mMovie;
    private Bitmap mFirstFrame;
    private final int mWidth;
    private final int mHeight;
    private boolean mRunning;
    /** When playing: the uptime at which position 0 was; when paused: the position. */
    private long mStartTime;
    private int mPausedPosition;

    public GifDrawable(byte[] bytes) throws IOException {
        if (bytes == null) {
            throw new IOException("No GIF data");
        }
        try {
            Movie movie = Movie.decodeByteArray(bytes, 0, bytes.length);
            if (movie != null && movie.width() > 0 && movie.height() > 0) {
                mMovie = movie;
            }
        } catch (Throwable e) {
            mMovie = null; // no Movie decoder here: fall back to the first frame
        }
        if (mMovie == null) {
            mFirstFrame = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
            if (mFirstFrame == null) {
                throw new IOException("Not a GIF image");
            }
        }
        mWidth = mMovie != null ? mMovie.width() : mFirstFrame.getWidth();
        mHeight = mMovie != null ? mMovie.height() : mFirstFrame.getHeight();
        start();
    }

    @Override
    public void draw(Canvas canvas) {
        Rect bounds = getBounds();
        if (mMovie != null) {
            mMovie.setTime(getCurrentPosition());
            int save = canvas.save();
            canvas.translate(bounds.left, bounds.top);
            canvas.scale((float) bounds.width() / mWidth, (float) bounds.height() / mHeight);
            mMovie.draw(canvas, 0, 0, mPaint);
            canvas.restoreToCount(save);
            if (mRunning) {
                invalidateSelf();
            }
        } else if (mFirstFrame != null) {
            canvas.drawBitmap(mFirstFrame, null, bounds, mPaint);
        }
    }

    @Override
    public int getIntrinsicWidth() {
        return mWidth;
    }

    @Override
    public int getIntrinsicHeight() {
        return mHeight;
    }

    @Override
    public void setAlpha(int alpha) {
        mPaint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        mPaint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        // Always translucent here; the library reports opaque for an opaque GIF at full alpha.
        return PixelFormat.TRANSLUCENT;
    }

    @Override
    public void start() {
        if (!mRunning) {
            mRunning = true;
            mStartTime = SystemClock.uptimeMillis() - mPausedPosition;
            invalidateSelf();
        }
    }

    @Override
    public void stop() {
        pause();
    }

    @Override
    public boolean isRunning() {
        return mRunning;
    }

    @Override
    public void pause() {
        if (mRunning) {
            mPausedPosition = getCurrentPosition();
            mRunning = false;
        }
    }

    /** One loop of the animation in milliseconds, 0 for a still picture. */
    @Override
    public int getDuration() {
        return mMovie != null ? mMovie.duration() : 0;
    }

    @Override
    public int getCurrentPosition() {
        int duration = getDuration();
        if (duration <= 0) {
            return 0;
        }
        // Loops without end, whereas the library stops after the loop count stored in the GIF.
        return mRunning ? (int) ((SystemClock.uptimeMillis() - mStartTime) % duration) : mPausedPosition;
    }

    @Override
    public void seekTo(int position) {
        int duration = getDuration();
        // The library throws IllegalArgumentException for a negative position; this stub clamps it
        // into 0 to the duration.
        mPausedPosition = duration > 0 ? Math.max(0, Math.min(position, duration)) : 0;
        mStartTime = SystemClock.uptimeMillis() - mPausedPosition;
        invalidateSelf();
    }

    @Override
    public boolean isPlaying() {
        return mRunning;
    }

    @Override
    public int getBufferPercentage() {
        return 100;
    }

    @Override
    public boolean canPause() {
        return true;
    }

    @Override
    public boolean canSeekBackward() {
        return getDuration() > 0;
    }

    @Override
    public boolean canSeekForward() {
        return getDuration() > 0;
    }

    @Override
    public int getAudioSessionId() {
        return 0;
    }

    /** Stops the animation and lets go of the picture; the drawable draws nothing afterwards. */
    public void recycle() {
        stop();
        mMovie = null;
        if (mFirstFrame != null) {
            mFirstFrame.recycle();
            mFirstFrame = null;
        }
    }

    public boolean isRecycled() {
        return mMovie == null && mFirstFrame == null;
    }
}

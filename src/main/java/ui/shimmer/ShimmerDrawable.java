/*
 * Paints a rectangle filled with a moving gradient. onBoundsChange copies the size into an
 * origin-based rect, rebuilds the shader from config through updateShader, and then tries
 * startAnimation. draw reads the animator's fraction to slide that shader across the rect along
 * one axis, rotated by config.tilt. Nothing is painted until config is set and updateShader has
 * run with a non-empty size.
 */
package ui.shimmer;

import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.RadialGradient;
import android.graphics.Rect;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.j_2;

public final class ShimmerDrawable extends Drawable {
    /**
     * Kind 0, so once it is registered on the animator, each tick calls invalidateSelf and leads
     * to another draw at the new fraction.
     */
    public final ShimmerUpdateListener updateListener = new ShimmerUpdateListener(this, 0);

    public ShimmerConfig config;

    /**
     * ShimmerDrawable animator.
     */
    public ValueAnimator animator;

    public final Paint paint = new Paint();
    /**
     * Same size as the drawable's bounds but anchored at 0,0; draw paints into it and uses it for
     * the tilt and rotation maths.
     */
    public final Rect bounds = new Rect();
    /**
     * Reused on every draw and reset before use, so no transform carries over between frames.
     */
    public final Matrix matrix = new Matrix();

// ------------------------------------------------------------------------------------
    /**
     * Sets up the {@link Paint} used for the shimmer with anti-aliasing.
     */
    public ShimmerDrawable() {
        paint.setAntiAlias(true);
    }
// ------------------------------------------------------------------------------------
    /**
     * Starts {@link #animator} if it is not running, {@link ShimmerConfig} is not null,
     * its {@link ShimmerConfig#autoStart} flag is set and a callback is attached.
     **/
    public final void startAnimation() {
        // An animator that is already started is left alone, so repeated bounds changes do not
        // restart it. A null callback means no view holds the drawable yet, and onBoundsChange
        // tries again later.
        if (
                null != animator
                && !animator.isStarted()
                && null != config
                && config.autoStart
                && null != getCallback()
        ) {
            animator.start();
        }
    }
// ------------------------------------------------------------------------------------
    /**
     * Rebuilds the gradient shader for the current bounds.
     */
    public final void updateShader() {
        final Rect bounds = getBounds();

        final int boundsWidth = bounds.width();
        final int boundsHeight = bounds.height();

        // An empty size returns early and keeps whatever shader the paint already has.
        if (0 == boundsWidth || 0 == boundsHeight) return;

        if (null != config) {
            // A positive fixed size wins over the ratio; for example, widthRatio 0.5 on a width of
            // 300 gives 150, while fixedWidth 120 gives 120 whatever the width.
            int gradientWidth = config.fixedWidth > 0 ? config.fixedWidth : Math.round(config.widthRatio * (float) boundsWidth);
            int gradientHeight = config.fixedHeight > 0 ? config.fixedHeight : Math.round(config.heightRatio * (float) boundsHeight);

            Shader shader;

            // Shape 1 is radial, and every other shape value takes the linear branch.
            switch (config.shape) {
                default: {
                    int dx = 0; int dy = 0;

                    // Directions 1 and 3 run vertically, the others horizontally.
                    switch (config.direction) {
                        // For example, direction 0 with gradientWidth 120 spans from 0,0 to 120,0,
                        // and direction 3 with gradientHeight 50 spans from 0,0 to 0,50.
                        default: dx = gradientWidth; break;
                        case 1:
                        case 3: dy = gradientHeight; break;
                    }

                    shader = new LinearGradient(0, 0, dx, dy, config.colors, config.colorPositions, Shader.TileMode.CLAMP);
                } break;

                case 1:
                    // Centred in the gradient box, with the radius set to the longer side divided
                    // by the square root of 2; a 200 by 100 box gives centre 100,50 and a radius
                    // of about 141.4.
                    shader = new RadialGradient(
                            (float) gradientWidth / 2, (float) gradientHeight / 2, (float) (Math.max(gradientWidth, gradientHeight) / Math.sqrt(2.0))
                            ,
                            config.colors,
                            config.colorPositions,
                            Shader.TileMode.CLAMP
                    );
                    break;
            }

            // With no config this is skipped, and the previous shader stays on the paint.
            paint.setShader(shader);
        }
    }
// ------------------------------------------------------------------------------------
    @Override public final void draw(@NonNull final Canvas canvas) {
        // Both a config and a built shader are required, so a drawable that was never sized paints
        // nothing.
        if (
                null != config
                && null != paint.getShader()
        ) {
            // Tilt is in degrees; tilt 20 gives a tangent of about 0.364, and on a 300 by 100 rect
            // the widths become about 336.4 horizontally and 209.2 vertically.
            final float tiltTangent = (float) Math.tan(Math.toRadians(config.tilt));
            // Vertical travel of the gradient, widened by the tilt.
            final float translateHeight = (bounds.height() + tiltTangent * bounds.width());
            // Horizontal travel of the gradient, widened by the tilt.
            final float translateWidth = (bounds.width() + tiltTangent * bounds.height());

            // Without an animator the fraction stays 0, and the gradient sits at its starting
            // offset.
            final float fraction = null == animator ? 0f : animator.getAnimatedFraction();

            float dx = 0;
            float dy = 0;

            // The position of the gradient shader.
            switch (config.direction) {
                // Only one of dx and dy leaves zero. Directions 0 and 2 pass the same helper
                // mirrored endpoints on x, and 1 and 3 do the same on y; any direction outside 0
                // to 3 behaves like the default.
                default:
                    dx = j_2.f(translateWidth, -translateWidth, fraction, -translateWidth);
                    break;

                case 1:
                    dy = j_2.f(translateHeight, -translateHeight, fraction, -translateHeight);
                    break;

                case 2:
                    dx = j_2.f(-translateWidth, translateWidth, fraction, translateWidth);
                    break;

                case 3:
                    dy = j_2.f(-translateHeight, translateHeight, fraction, translateHeight);
                    break;
            }

            // Translate the gradient shader.
            final Matrix matrix = this.matrix;
            matrix.reset();
            // Rotates about the rect's centre, and the translation is applied after the rotation,
            // so the slide runs along the canvas axes rather than along the tilted ones.
            matrix.setRotate(config.tilt, bounds.width() / 2f, bounds.height() / 2f);
            matrix.postTranslate(dx, dy);
            // The local matrix is set on the paint's current shader every frame, so a shader
            // rebuilt by updateShader picks up the position on its next draw.
            paint.getShader().setLocalMatrix(matrix);
            // Draw the rectangle of the shimmer.
            canvas.drawRect(bounds, paint);
        }
    }
// ------------------------------------------------------------------------------------
    @Override public final void setAlpha(int i) {}
// ------------------------------------------------------------------------------------
    @Override public final void setColorFilter(@Nullable ColorFilter colorFilter) {}
// ------------------------------------------------------------------------------------
    @Override public final int getOpacity() {
        // Translucent when either flag is set; with no config the drawable reports itself opaque.
        return null != config
                && (
                        config.clipToChildren
                        ||
                        config.alphaShimmer
                )
                ? PixelFormat.TRANSLUCENT
                : PixelFormat.OPAQUE;
    }
// ------------------------------------------------------------------------------------
    @Override public final void onBoundsChange(@NonNull final Rect bounds) {
        super.onBoundsChange(bounds);

        // The origin-based copy lets draw ignore where the drawable sits within its parent.
        this.bounds.set(0, 0, bounds.width(), bounds.height());

        // The shader is rebuilt before the animation starts, so the first animated frame already
        // has something to paint.
        updateShader();

        startAnimation();
    }
}

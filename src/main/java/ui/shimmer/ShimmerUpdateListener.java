/*
 * Forwards each ValueAnimator tick to its owner, with kind choosing how. Kind 0 only invalidates a
 * shimmer drawable. All other kinds read Integer values from the animator, store them in the
 * owner's value object, and hand that same object to the owner's listener when one is set. The
 * owner type and the animator's property names must match the kind, because both are cast without
 * checks.
 */
package ui.shimmer;

import app.ui.ValueUpdateListener;

import android.animation.ValueAnimator;

import androidx.annotation.NonNull;

import animations.BaseAnimation;
import animations.FillAnimation;
import animations.ScaleAnimation;
import animations.SizeAnimation;

import values.ColorValue;
import values.CoordinatePairValue;
import values.CoordinateValue;
import values.FillValue;
import values.ScaleValue;
import values.SizeValue;

public final class ShimmerUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    /**
     * Any value other than 0 to 5, negatives included, is handled as a size animation.
     */
    public final int kind;
    public final Object owner;

    /**
     * Kind 0 calls {@link ShimmerDrawable#invalidateSelf()} on every animation update; the other kinds
     * copy the animated values into the owning animation's value and pass it to its listener.
     *
     * @param owner the owner
     * @param kind  what the owner is and which animated values are read
     */
    public ShimmerUpdateListener(Object owner, int kind) {
        this.kind = kind;

        this.owner = owner;
    }

    @Override
    public final void onAnimationUpdate(@NonNull final ValueAnimator animation) {
        switch (kind) {
            // Kind 0 passes no values; the redraw itself reads the animator's fraction.
            case 0:
                ((ShimmerDrawable) owner).invalidateSelf();
                break;

            case 1: {
                BaseAnimation colorAnimation = (BaseAnimation) owner;
                // Both named properties must exist and hold Integers; a missing name returns null,
                // and unboxing it throws NullPointerException.
                int color = (Integer) animation.getAnimatedValue("ANIMATION_COLOR");
                int colorReverse = (Integer) animation.getAnimatedValue("ANIMATION_COLOR_REVERSE");
                ColorValue colorValue = (ColorValue) colorAnimation.value;
                colorValue.color = color;
                colorValue.colorReverse = colorReverse;
                ValueUpdateListener listener = colorAnimation.listener;
                // The value object is updated even when no listener is set.
                if (listener != null) {
                    listener.onValueUpdated(colorValue);
                }
                break;
            }

            case 2: {
                FillAnimation fillAnimation = (FillAnimation) owner;
                int color = (Integer) animation.getAnimatedValue("ANIMATION_COLOR");
                int colorReverse = (Integer) animation.getAnimatedValue("ANIMATION_COLOR_REVERSE");
                int radius = (Integer) animation.getAnimatedValue("ANIMATION_RADIUS");
                int radiusReverse = (Integer) animation.getAnimatedValue("ANIMATION_RADIUS_REVERSE");
                int stroke = (Integer) animation.getAnimatedValue("ANIMATION_STROKE");
                int strokeReverse = (Integer) animation.getAnimatedValue("ANIMATION_STROKE_REVERSE");
                // Every read comes before the first write, so a failed read leaves the fill value
                // as it was.
                FillValue fillValue = fillAnimation.fillValue;
                fillValue.color = color;
                fillValue.colorReverse = colorReverse;
                fillValue.radius = radius;
                fillValue.radiusReverse = radiusReverse;
                fillValue.stroke = stroke;
                fillValue.strokeReverse = strokeReverse;
                ValueUpdateListener listener = fillAnimation.listener;
                if (listener != null) {
                    listener.onValueUpdated(fillValue);
                }
                break;
            }

            case 3: {
                // Like the fill kind, this writes into a field of the animation itself,
                // scaleValue, rather than into the value field that kinds 1, 4 and 5 use.
                ScaleAnimation scaleAnimation = (ScaleAnimation) owner;
                int color = (Integer) animation.getAnimatedValue("ANIMATION_COLOR");
                int colorReverse = (Integer) animation.getAnimatedValue("ANIMATION_COLOR_REVERSE");
                int scale = (Integer) animation.getAnimatedValue("ANIMATION_SCALE");
                int scaleReverse = (Integer) animation.getAnimatedValue("ANIMATION_SCALE_REVERSE");
                ScaleValue scaleValue = scaleAnimation.scaleValue;
                scaleValue.color = color;
                scaleValue.colorReverse = colorReverse;
                scaleValue.scale = scale;
                scaleValue.scaleReverse = scaleReverse;
                ValueUpdateListener listener = scaleAnimation.listener;
                if (listener != null) {
                    listener.onValueUpdated(scaleValue);
                }
                break;
            }

            case 4: {
                // Kinds 4 and 5 both cast the base animation's value field, to a single or a
                // paired coordinate, so the owner must hold that exact type.
                BaseAnimation coordinateAnimation = (BaseAnimation) owner;
                int coordinate = (Integer) animation.getAnimatedValue("ANIMATION_COORDINATE");
                CoordinateValue coordinateValue = (CoordinateValue) coordinateAnimation.value;
                coordinateValue.coordinate = coordinate;
                ValueUpdateListener listener = coordinateAnimation.listener;
                if (listener != null) {
                    listener.onValueUpdated(coordinateValue);
                }
                break;
            }

            case 5: {
                BaseAnimation pairAnimation = (BaseAnimation) owner;
                int coordinate = (Integer) animation.getAnimatedValue("ANIMATION_COORDINATE");
                int coordinateReverse = (Integer) animation.getAnimatedValue("ANIMATION_COORDINATE_REVERSE");
                CoordinatePairValue pairValue = (CoordinatePairValue) pairAnimation.value;
                pairValue.coordinate = coordinate;
                pairValue.coordinateReverse = coordinateReverse;
                ValueUpdateListener listener = pairAnimation.listener;
                if (listener != null) {
                    listener.onValueUpdated(pairValue);
                }
                break;
            }

            default: {
                SizeAnimation sizeAnimation = (SizeAnimation) owner;
                // Uses the unnamed animated value, which for an animator with several properties
                // is the first one's, and it must be an Integer.
                int size = (Integer) animation.getAnimatedValue();
                SizeValue sizeValue = sizeAnimation.sizeValue;
                sizeValue.size = size;
                ValueUpdateListener listener = sizeAnimation.listener;
                if (listener != null) {
                    listener.onValueUpdated(sizeValue);
                }
                break;
            }
        }
    }
}

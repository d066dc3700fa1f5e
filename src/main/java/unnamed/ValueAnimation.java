/*
 * Animates the owner's shadow size toward a value given by the subclass. reset records the current
 * size and the distance to the target. Each frame then sets start plus distance times the
 * fraction, e.g. from 4 to 10 at 0.5 gives 7.
 */
package unnamed;

import android.view.animation.Animation;
import android.view.animation.Transformation;

abstract class ValueAnimation extends Animation {
    private float delta;
    final FloatingActionButtonImpl owner;
    private float startValue;

    ValueAnimation(FloatingActionButtonImpl floatingActionButtonImpl) {
        this.owner = floatingActionButtonImpl;
    }

    @Override // android.view.animation.Animation
    public void reset() {
        super.reset();
        this.startValue = this.owner.shadowDrawable.getShadowSize();
        this.delta = getTargetValue() - this.startValue;
    }

    @Override // android.view.animation.Animation
    protected void applyTransformation(float f, Transformation transformation) {
        this.owner.shadowDrawable.setShadowSize(this.startValue + (this.delta * f));
    }

    protected abstract float getTargetValue();
}

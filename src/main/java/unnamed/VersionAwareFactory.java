package unnamed;

import android.os.Build;

final class VersionAwareFactory implements DataSupplier {
    @Override
    public AnimatorWrapper create() {
        int currentVersion = Build.VERSION.SDK_INT;
        AnimatorWrapper wrapper;
        // SDK 12 and above get ValueAnimatorWrapper, older versions TimedValueAnimator. Each call
        // builds a new wrapper.
        if (currentVersion >= 12) {
            ValueAnimatorWrapper valueWrapper = new ValueAnimatorWrapper();
            wrapper = new AnimatorWrapper(valueWrapper);
        } else {
            TimedValueAnimator timedAnimator = new TimedValueAnimator();
            wrapper = new AnimatorWrapper(timedAnimator);
        }
        return wrapper;
    }
}

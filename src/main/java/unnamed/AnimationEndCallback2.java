/*
 * Callback run when a progress animation ends. Callers may pass a null animator.
 */
package unnamed;

import android.animation.Animator;

interface AnimationEndCallback2 {
  void onEnd(Animator animator);
}

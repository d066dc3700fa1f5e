package unnamed;

import com.rennonix.ga.client.DiagnosisActivity;

/**
 * Shows each chunk of diagnosis output on the DiagnosisActivity log; completion adds nothing.
 */
public class DiagnosisCallback implements ProbeListener {
    final DiagnosisActivity owner;

    public DiagnosisCallback(DiagnosisActivity activity) {
        owner = activity;
    }

    @Override
    public void onOutput(String result) {
        owner.diagnosisBack(result);
    }

    @Override
    public void onComplete() {
    }
}

package unnamed;

/**
 * PackageScanner calls this from its main-thread finish step, then drops its reference.
 */
public interface ScanCallback {
    // Called once the package scan task has finished.
    void onScanComplete();
}

package unnamed;

/**
 * Called when the report entry of a recruit dialog is chosen.
 */
public interface ReportClickListener2 {
    void onReportClick();
}

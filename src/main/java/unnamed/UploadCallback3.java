package unnamed;

import java.util.List;
import java.util.Map;

/**
 * Outcome of a FileUploader batch. The maps take each uploaded local path to its server key.
 */
public interface UploadCallback3 {

    void onUploadSuccess(Map<String, String> uploadedFiles);

    /**
     * filePaths is the whole batch, failedFiles the paths that were not uploaded.
     */
    void onUploadFailure(List<String> filePaths, Map<String, String> uploadedFiles, List<String> failedFiles);

    /**
     * uploadedCount of totalCount files are done; filePath is the one just finished.
     */
    void onUploadProgress(String filePath, int uploadedCount, int totalCount);
}

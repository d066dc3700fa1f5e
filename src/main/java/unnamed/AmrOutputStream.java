/*
 * File output stream for recorded audio that writes the "#!AMR\n" header as soon as it opens,
 * unless AudioConstants.codecMode is COMPLEX.
 */
package unnamed;

import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class AmrOutputStream extends FileOutputStream {

    public AmrOutputStream(String path) throws FileNotFoundException {
        super(path);
        writeHeader();
    }

    private void writeHeader() {
        switch (AudioConstants.codecMode) {
            case COMPLEX: {
                // complex mode writes no header
                break;
            }
            case AMR:
            default: {
                try {
                    // A failed header write is only printed, so the constructor still returns an
                    // open stream and later frames go in without a header.
                    write("#!AMR\n".getBytes());
                    flush();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                break;
            }

        }
    }

}

/*
 * Lists the three codec modes; AudioConstants fixes codecMode to COMPLEX.
 */
package unnamed;

public enum AudioCodecMode {
    SYS_AMR_NB, AMR, COMPLEX
}

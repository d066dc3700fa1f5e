/*
 * Holds one block of captured PCM bytes, with its valid length, queued for an AmrEncoder2.
 */
package unnamed;

class PcmChunk {
  public PcmChunk(AmrEncoder2 encoder, byte[] pData, int pSize) {
    this.encoder = encoder;
    data = pData;
    length = pSize;
  }

  final AmrEncoder2 encoder;
  public int length;
  public byte[] data;
}

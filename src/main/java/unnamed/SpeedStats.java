/*
 * Running integer mean; e.g. 200 over 2 samples plus 260 gives (400 + 260) / 3 = 220.
 */
package unnamed;

class SpeedStats {
    public int count = 0;
    public long averageMillis = 0;

    public void addSample(long value) {
        averageMillis = ((averageMillis * count) + value) / (count + 1);
        this.count++;
    }
}

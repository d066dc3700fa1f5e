/*
 * Probes a list of urls one at a time. start fills pending with every url and probes the first
 * one, and each finished ProbeTask removes its url and picks the next through probeAt.
 */
package unnamed;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

class UrlProber {
    Set<String> pending = new HashSet<>();

    ProbeListener callback;
    private List<String> urls;

    public UrlProber(List<String> urls, ProbeListener callback) {
        this.urls = urls;
        this.callback = callback;
    }

    public void start() {
        pending.addAll(urls);
        probeAt(0);
    }

    /**
     * A new ProbeTask is created for each url because an AsyncTask instance can be executed only
     * once.
     */
    final void probeAt(int pos) {
        String url = urls.get(pos);
        new ProbeTask(this).execute(new String[] {
            url
        });
    }
}

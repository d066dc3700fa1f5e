/*
 * Probes one url off the main thread, then moves its UrlProber on to the next url on the main
 * thread. probe resolves the host and requests the url, collecting a text block. onResult removes
 * the url from the prober's pending set and starts the next task if any urls remain. It then
 * forwards the text and signals completion once pending is empty.
 */
package unnamed;

import android.os.AsyncTask;
import android.util.Pair;

import com.rennonix.ga.base.util.Log;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.UnknownHostException;

class ProbeTask extends AsyncTask {
    final UrlProber owner;

    ProbeTask(UrlProber prober) {
        owner = prober;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

    @Override
    protected Object doInBackground(Object[] urls) {
        return probe((String[])urls);
    }

    @Override
    protected void onPostExecute(Object result) {
        onResult((Pair)result);
    }

    protected Pair<String, String> probe(String... url) {
        HttpURLConnection conn = null;
        StringBuilder result = new StringBuilder();
        String key = url[0];
        try {
            URL u = new URL(key);

            result.append("------").append(key).append("------").append("\n");

            String hostName = u.getHost();
            try {
                InetAddress address = InetAddress.getByName(hostName);
                result.append(u.getHost()).append("==>").append(address.getHostAddress()).append("\n");
            } catch (UnknownHostException e) {
                e.printStackTrace();
                result.append(e.getMessage()).append("\n");
            }


            try {
                conn = (HttpURLConnection) u.openConnection();
                int code = conn.getResponseCode();
                boolean success = code == 200;
                String status = success ? Integer.toString(code) : "failed(" + code + ")";
                result.append("HTTP...").append(status).append("\n");
            } catch (IOException e) {
                Log.e(DeviceInfo.TAG, "e = ", e);
                result.append("HTTP... failed").append(e.getMessage()).append("\n");
            }

        } catch (MalformedURLException e) {
            e.printStackTrace();
            result.append(e.getMessage()).append("\n");
        } finally {
            // The connection is disconnected whether the request succeeded or failed.
            if (conn != null) {
                conn.disconnect();
            }
        }

        return new Pair<>(key, result.toString());
    }

    protected void onResult(Pair<String, String> pair) {
        super.onPostExecute(pair);
        owner.pending.remove(pair.first);
        if (owner.pending.size()>0) {
            // The next index is the count of urls still pending, not a running position. For
            // distinct urls [a, b, c]: start probes a (index 0). After a, two remain, so c (index
            // 2) runs; after c, one remains, so b (index 1) runs; after b, pending is empty. Each
            // url is probed once, one at a time.
            owner.probeAt(owner.pending.size());
        }

        // This url's output is delivered after the next probe has already started, and onComplete
        // follows only the last result.
        if (owner.callback != null) {
            owner.callback.onOutput(pair.second + "\n");
            if (owner.pending.isEmpty()) {
                owner.callback.onComplete();
            }
        }
    }
}

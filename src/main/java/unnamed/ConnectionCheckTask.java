package unnamed;

import android.os.AsyncTask;

/**
 * The background step of DeviceInfo.diagnose: lists the device's local network addresses off the
 * main thread, hands the text to the callback and then completes it, which starts the URL probes.
 */
class ConnectionCheckTask extends AsyncTask<Void, Void, String> {
    final ProbeListener callback;

    ConnectionCheckTask(ProbeListener callback) {
        this.callback = callback;
    }

    @Override
    protected String doInBackground(Void... params) {
        return "------ network ------" + DeviceInfo.getLocalIpAddresses() + "\n";
    }

    @Override
    protected void onPostExecute(String result) {
        if (callback != null) {
            callback.onOutput(result);
            callback.onComplete();
        }
    }
}

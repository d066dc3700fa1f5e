/*
 * Reports a request back to the notifier through onReceive. The call carries the given command,
 * the request's sequence and command, an empty payload and the request's data, with null data
 * turned into an empty array of length 0. It holds NetCore.LOCK so it cannot interleave with
 * SendPacketsTask deliveries.
 */
package unnamed;

import com.rennonix.ga.net.service.ConnectionService;

class SendCommandTask implements Runnable {

    final NetCore net;
    final RequestPacket request;
    final int cmd;

    SendCommandTask(NetCore net, RequestPacket request, int cmd) {
        this.net = net;
        this.request = request;
        this.cmd = cmd;
    }

    @Override
    public void run() {
        ServiceNotifier notifier = ConnectionService.getHandler();
        if (notifier != null) {
            synchronized (NetCore.LOCK) {
                byte[] data = request.getData();
                notifier.onReceive(cmd,
                        request.getSeq(), this.request.getCmd(), new byte[]{}, 0, 0,
                        data == null ? new byte[]{} : data, 0, data == null ? 0 : data.length);
            }
        }
    }

}

/*
 * Delivers a response to the notifier in pieces. The packet body and the request data are each cut
 * by ByteUtils2.split into chunks of up to 102400 bytes, and matching chunks go out together in
 * onReceive calls that carry running offsets and full lengths. The outcome then adds or removes
 * the SyncInfo handler in ConnectionCore.
 */
package unnamed;

import com.rennonix.ga.net.service.ConnectionService;

import java.util.List;

class SendPacketsTask implements Runnable {

    final NetCore net;
    final ProtoPacket packet;
    final RequestPacket request;
    final int type;
    final int flag;
    final SyncInfo syncInfo;

    SendPacketsTask(NetCore net, ProtoPacket packet, RequestPacket request, int type, int flag,
                    SyncInfo syncInfo) {
        this.net = net;
        this.packet = packet;
        this.request = request;
        this.type = type;
        this.flag = flag;
        this.syncInfo = syncInfo;
    }

    @Override
    public void run() {
        boolean ret = false;
        ServiceNotifier notifier = ConnectionService.getHandler();
        if (notifier != null) {
            List<byte[]> payloadList = ByteUtils2.split(this.packet.getBody());
            List<byte[]> dataList = ByteUtils2.split(request == null ? new byte[]{} : this.request.getData());
            int payloadLifetOffset = 0;
            int dataOffset = 0;
            // The body must be non-null because its length is read directly; request data may be
            // null and then counts as length 0.
            int payloadTotalLen = this.packet.getBody().length;
            int dataTotalLen = 0;
            if (request != null) {
                dataTotalLen = request.getData() == null ? 0 : request.getData().length;
            }
            int payloadIndex = 0;
            int dataIndex = 0;
            int payloadCount = payloadList.size();
            int dataCount = dataList.size();

            synchronized (NetCore.LOCK) {
                // Each pass takes the next chunk of each list, or an empty array once a list runs
                // out, and offsets grow only after onReceive returns true. For example, a
                // 250000-byte body with 1000 bytes of data makes three calls: 102400 at 0 with
                // 1000 at 0, then 102400 at 102400 with an empty array at 1000, then 45200 at
                // 204800 with an empty array at 1000.
                do {
                    byte[] payload;
                    byte[] data;
                    if (payloadIndex < payloadCount) {
                        payload = payloadList.get(payloadIndex);
                        payloadIndex++;
                    } else {
                        payload = new byte[]{};
                    }

                    if (dataIndex < dataCount) {
                        data = dataList.get(dataIndex);
                        dataIndex++;
                    } else {
                        data = new byte[]{};
                    }

                    if (notifier.onReceive(this.packet.getRet(),
                            type, flag,
                            payload, payloadLifetOffset, payloadTotalLen,
                            data, dataOffset, dataTotalLen)) {
                        payloadLifetOffset += payload.length;
                        dataOffset += data.length;
                    } else {
                        // A false from onReceive stops delivery; the remaining chunks are not sent
                        // and ret stays false.
                        ret = false;
                        break;
                    }

                    if (payloadIndex >= payloadCount && dataIndex >= dataCount) {
                        ret = true;
                        break;
                    }
                } while (true);
            }
        }
        // With no notifier, ret is still false, so the SyncInfo handler is removed.
        if (syncInfo != null) {
            if (ret) {
                ConnectionCore.getInstance().addHandler(syncInfo);
            } else {
                ConnectionCore.getInstance().removeHandler(syncInfo);
            }
        }
    }

}

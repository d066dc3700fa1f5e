/*
 * Holds outgoing request packets in four FIFO lists chosen by command id: fast, auth, normal and
 * low priority. The enqueue methods classify a packet and append it or push it to the head of its
 * list. dequeue polls the lists in a fixed priority order, so a lower list is served only when all
 * higher ones are empty. Every public method synchronizes on the instance, and the private helpers
 * run only under that lock.
 */
package unnamed;

import com.rennonix.ga.base.util.Log;

import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Queue;
import java.util.Set;

class CommandQueue {

    /**
     * Command ids for each class; init copies these arrays into hash sets for lookup.
     */
    private final static Integer[] fastCmdIdList = {
            1,
            74,
    };

    private final static Integer[] authCmdIdList = {
            10,
            12,
            14,
            19,
            37,
            73,
            15,
            18,
            210,
            211,
    };

    private final static Integer[] lowPriorityCmdIdList = {
            21,
            38,
    };

    private Set<Integer> fastCmdIds;
    private Set<Integer> authCmdIds;
    private Set<Integer> lowPriorityCmdIds;

    private LinkedList<RequestPacket> fastSendQueue =
            new LinkedList<RequestPacket>();
    private LinkedList<RequestPacket> authSendQueue =
            new LinkedList<RequestPacket>();
    private LinkedList<RequestPacket> lowPrioritySendQueue =
            new LinkedList<RequestPacket>();
    private LinkedList<RequestPacket> normalSendQueue =
            new LinkedList<RequestPacket>();
    /**
     * The same four list objects as the fields, in dequeue priority order; drainReadyTo scans them
     * in this order.
     */
    private Queue<RequestPacket>[] sendQueues = new LinkedList[]{
            fastSendQueue,
            authSendQueue,
            normalSendQueue,
            lowPrioritySendQueue,
    };

    protected CommandQueue() {
        init();
    }

    private void init() {
        fastCmdIds = new HashSet<Integer>();
        Collections.addAll(fastCmdIds, fastCmdIdList);

        authCmdIds = new HashSet<Integer>();
        Collections.addAll(authCmdIds, authCmdIdList);

        lowPriorityCmdIds = new HashSet<Integer>();
        Collections.addAll(lowPriorityCmdIds, lowPriorityCmdIdList);
    }

    /**
     * For example, command 10 is appended to the auth list and command 21 to the low-priority
     * list; an id in no array goes to the normal list.
     */
    public synchronized void enqueue(RequestPacket packet) {
        insertBack(packet);
    }

    /**
     * Pushes the packet to the head of its class list, so it leaves before packets of that class
     * queued earlier but still after any packets in higher-priority lists.
     */
    public synchronized void enqueueFront(RequestPacket packet) {
        Log.d("CommandQueue", "re-add front cmd %d seq %d", packet.getCmd(), packet.getSeq());
        insertFront(packet);
    }

    /**
     * Returns null when all four lists are empty.
     */
    public synchronized RequestPacket dequeue() {
        RequestPacket packet = fastSendQueue.poll();
        if (packet == null) {
            packet = authSendQueue.poll();
        }
        if (packet == null) {
            packet = normalSendQueue.poll();
        }
        if (packet == null) {
            packet = lowPrioritySendQueue.poll();
        }
        return packet;
    }

    /**
     * Appends every queued packet in auth, fast, normal, low order; addAll copies them and leaves
     * the lists unchanged.
     */
    public synchronized void drainAllTo(List<RequestPacket> retList) {
        retList.addAll(authSendQueue);
        retList.addAll(fastSendQueue);
        retList.addAll(normalSendQueue);
        retList.addAll(lowPrioritySendQueue);
    }

    /**
     * Moves only packets whose isTimedOut is true into retList, removing them through the iterator
     * so a list can change during its own scan.
     */
    public synchronized void drainReadyTo(List<RequestPacket> retList) {
        for (Queue<RequestPacket> queue : sendQueues) {
            Iterator<RequestPacket> itor = queue.iterator();
            while (itor.hasNext()) {
                RequestPacket packet = itor.next();
                if (packet.isTimedOut()) {
                    retList.add(packet);
                    itor.remove();
                }
            }
        }
    }

    public synchronized void clear() {
        authSendQueue.clear();
        fastSendQueue.clear();
        normalSendQueue.clear();
        lowPrioritySendQueue.clear();
    }

    /**
     * Auth is checked first, then low priority, then fast; the arrays share no ids, but an id
     * added to two arrays would go to the first class that matches.
     */
    private void insertFront(RequestPacket packet) {
        int cmd = packet.getCmd();
        if (isAuthCmd(cmd)) {
            authSendQueue.addFirst(packet);
        } else if (isLowPriorityCmd(cmd)) {
            lowPrioritySendQueue.addFirst(packet);
        } else if (isFastCmd(cmd)) {
            fastSendQueue.addFirst(packet);
        } else {
            normalSendQueue.addFirst(packet);
        }
    }

    /**
     * Uses the same check order as insertFront, so a packet re-added at the front lands in the
     * list it was first queued in.
     */
    private void insertBack(RequestPacket packet) {
        int cmd = packet.getCmd();
        if (isAuthCmd(cmd)) {
            authSendQueue.add(packet);
        } else if (isLowPriorityCmd(cmd)) {
            lowPrioritySendQueue.add(packet);
        } else if (isFastCmd(cmd)) {
            fastSendQueue.add(packet);
        } else {
            normalSendQueue.add(packet);
        }
    }

    private boolean isFastCmd(int cmd) {
        return fastCmdIds.contains(cmd);
    }

    private boolean isAuthCmd(int cmd) {
        return authCmdIds.contains(cmd);
    }

    private boolean isLowPriorityCmd(int cmd) {
        return lowPriorityCmdIds.contains(cmd);
    }

    @Override
    public String toString() {
        return "CommandQueue{" +
                "normalSendQueue=" + normalSendQueue.size() +
                ", authSendQueue=" + authSendQueue.size() +
                ", lowPrioritySendQueue=" + lowPrioritySendQueue.size() +
                '}';
    }
}

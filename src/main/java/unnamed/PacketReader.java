/*
 * Assembles one incoming frame from a non-blocking SocketChannel, in steps the caller drives. In
 * READING_HEADER the caller calls readHead until 16 bytes have arrived; the header is then parsed
 * and checked, and a body buffer bounded at the frame size is set up. In READING_BODY the caller
 * calls readBody until FINISHED, then takes getHeader and getBody and calls reset before the next
 * frame. ERROR covers end of stream, a bad header and IO failures. bytesRead counts header and
 * body bytes together across calls.
 */
package unnamed;

import com.rennonix.ga.base.util.Log;

import java.io.IOException;
import java.net.SocketException;
import java.nio.ByteBuffer;
import java.nio.channels.SocketChannel;

import junit.framework.Assert;

public class PacketReader {
    private static final String logTag = PacketReader.class.getSimpleName();
    private ReadState state;
    private PacketHeader header;
    private int bodyLength;
    private int bytesRead = 0;
    /**
     * Public and reused across frames. reset limits it to 16, so header reads stop at the header
     * boundary.
     */
    public ByteBuffer receiveBuffer = ByteBuffer.allocate(1480);

    private ByteBuffer bodyBuffer;

    public PacketReader() {
        reset();
        // reset里面有Buffer读取设置
        Assert.assertTrue(true);
    }

    /**
     * 从socket读取包头数据，返回已读取的总字节数
     */
    public int readHead(SocketChannel socketChannel) {
        int ret = 0;
        try {
            ret = socketChannel.read(receiveBuffer);
            Log.v(logTag, "readHead read data count %d", ret);
            if (ret < 0) {
                //可能由于服务器关闭了
                state = ReadState.ERROR;
                return ret;
            } else {
                bytesRead += ret;
                // Exactly 16 bytes are needed; the buffer limit of 16 keeps reads from going past
                // the header.
                if (bytesRead == 16) {
                    receiveBuffer.position(0);

                    header = PacketHeader.parse(receiveBuffer);
                    if (!header.isValid()) {
                        Log.w(logTag, "receive invalid data");
                        reset();
                        state = ReadState.ERROR;
                        return 0;
                    }

                    // Example: a totalLength of 100 gives a bodyLength of 84, which fits in the
                    // 1464 bytes left after the header. The body is then read into receiveBuffer
                    // itself, from position 16 up to limit 100.
                    bodyLength = header.totalLength - header.headerLength;
                    //body空的话, 就全部scan到了receiveBuffer
                    if (bodyLength <= 0) {
                        state = ReadState.FINISHED;
                        bodyBuffer = receiveBuffer;

                    } else {
                        state = ReadState.READING_BODY;
                        // A frame too large for the fixed buffer gets its own buffer of exactly
                        // totalLength, with the header copied in front, so the body starts at
                        // offset 16 in either case.
                        if (bodyLength > (receiveBuffer.capacity() - 16)) {
                            //超过默认大小的包，单独分配临时buffer
                            if (header.totalLength > 1480) {
                                bodyBuffer = ByteBuffer.allocate(header.totalLength);
                                bodyBuffer.put(receiveBuffer.array(), 0, 16);
                                Log.v(logTag, "allocate temp buffer, temp buffer size = %d", bodyBuffer.capacity());
                            } else {
                                bodyBuffer = ByteBuffer.allocate(header.totalLength);
                                bodyBuffer.put(receiveBuffer.array(), 0, 16);
                                //更换到大buffer，不回收原始的receiveBuffer
                                receiveBuffer = bodyBuffer;

                                Log.v(logTag, "larger buffer, new buffer size = %d", bodyBuffer.capacity());
                            }
                        } else {
                            //scan到当前位置
                            receiveBuffer.position(bytesRead);
                            //预留buff
                            bodyBuffer = receiveBuffer;
                        }
                        // The limit at totalLength stops reads from taking bytes that belong to
                        // the next frame.
                        bodyBuffer.position(16);
                        bodyBuffer.limit(header.totalLength);
                    }
                } else {
                    // For a partial header, the position moves past the bytes kept so far, and the
                    // next readHead continues from there.
                    receiveBuffer.position(bytesRead);

                    state = ReadState.READING_HEADER;
                }
            }
        } catch (SocketException e) {
            Log.e(logTag, "[-DEBUG] channel [%d] occur error", socketChannel.hashCode());
            Log.e(logTag, "[-DEBUG] read Head error :%s ",e);
            state = ReadState.ERROR;
            String msg = e.getMessage();
            if (msg != null && msg.contains("ECONNRESET")) {
                bytesRead = -100;
            }
        } catch (IOException e) {
            Log.e(logTag, e);
            state = ReadState.ERROR;
            bytesRead = ret;
        }
        return bytesRead;
    }

    /**
     * Used only once readHead has reached READING_BODY. Returns the running total, which reaches
     * header.totalLength when the frame is complete, or the negative read result at end of stream.
     */
    public int readBody(SocketChannel socketChannel) {
        int ret = 0;
        try {
            ret = socketChannel.read(bodyBuffer);
            Log.v(logTag, "readBody read data count %d", ret);
            if (ret < 0) {
                //可能由于服务器关闭了
                state = ReadState.ERROR;
                return ret;
            } else {
                bytesRead += ret;
                if (bytesRead >= header.totalLength) {
                    state = ReadState.FINISHED;
                } else {
                    //更新
                    bodyBuffer.position(bytesRead);
                }
            }
        } catch (IOException e) {
            Log.e(logTag, "[-DEBUG] channel [%d] occur error", socketChannel.hashCode());
            Log.e(logTag, "[-DEBUG] read body error :%s ",e);
            state = ReadState.ERROR;
        }
        return bytesRead;
    }


    public boolean isReadingHeader() {
        return state == ReadState.READING_HEADER;
    }

    public boolean isReadingBody() {
        return state == ReadState.READING_BODY;
    }

    public boolean isFinished() {
        return state == ReadState.FINISHED;
    }

    public boolean isError() {
        return state == ReadState.ERROR;
    }

    public PacketHeader getHeader() {
        return header;
    }

    /**
     * Copies the body out from offset 16 into a fresh array, so the result stays valid after reset
     * reuses receiveBuffer. A frame with no body gives an empty buffer.
     */
    public ByteBuffer getBody() {
        if (bodyLength <= 0) {
            return ByteBuffer.allocate(0);
        }

        byte[] body = new byte[bodyLength];
        System.arraycopy(bodyBuffer.array(), 16, body, 0, bodyLength);
        return ByteBuffer.wrap(body);
    }

    /**
     * Must run before each new frame: it resets the counters and state, drops the body buffer, and
     * limits receiveBuffer to 16 bytes for the next header.
     */
    public void reset() {
        state = ReadState.READING_HEADER;
        bodyLength = 0;
        bytesRead = 0;

        if (bodyBuffer != null) {
            bodyBuffer.clear();
            bodyBuffer = null;
        }
        receiveBuffer.clear();
        receiveBuffer.limit(16);
        receiveBuffer.position(0);
    }

}

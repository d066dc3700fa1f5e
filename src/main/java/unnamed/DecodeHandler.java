/*
 * Runs the decode side of AudioPlayer on its decode thread. Each START_DECODE message does one
 * step: it tops up fileBuffer from the source stream, decodes what fits into pcmBuffer and shifts
 * unconsumed bytes to the front. It then posts itself again 10 ms later until EOF is reached and
 * fileBuffer is empty. The hasMessages checks keep at most one START_DECODE queued.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.rennonix.ga.base.util.Log;
import com.rennonix.ga.base.util.SystemHelper;
import com.rennonix.ga.net.protocol.PByteArray;
import com.rennonix.ga.net.protocol.PInt;
import com.rennonix.ga.service.voice.AudioCodec;

import java.io.IOException;

class DecodeHandler extends Handler {

    final AudioPlayer owner;

    DecodeHandler(AudioPlayer owner, Looper looper) {
        super(looper);
        this.owner = owner;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case AudioPlayer.START_DECODE: {
                // is EOF and buffer empty
                if (owner.fileEof && owner.fileBufferLength == 0) {
                    Log.d(AudioPlayer.TAG, "decode end");
                    break;
                }
                synchronized (owner.bufferLock) {
                    // Until the first periodic callback arrives on such devices, this thread feeds
                    // the track itself.
                    if (!owner.periodicNotified && SystemHelper.Device.isMX4()) {
                        owner.writeToTrack();
                    }
                    // Less than one amrBufferSize of free PCM space: the step is retried in 10 ms
                    // instead of decoding into a full buffer.
                    if (owner.pcmBuffer.remaining() < AudioConstants.amrBufferSize) {
                        if (!hasMessages(AudioPlayer.START_DECODE)) {
                            sendEmptyMessageDelayed(AudioPlayer.START_DECODE, 10);
                        }
                        break;
                    }
                }

                // read file to buffer
                int readFromFile = 0;
                int sourceLength = 0;
                // New bytes are appended after the leftover bytes. When fileBuffer is already
                // full, decoding proceeds on what it holds.
                if (owner.fileBufferLength < owner.fileBuffer.length) {
                    try {
                        if (!owner.fileEof) {
                            readFromFile = owner.sourceStream.read(owner.fileBuffer, owner.fileBufferLength, owner.fileBuffer.length - owner.fileBufferLength);
                        }
                        // Once fileEof is set no read runs and readFromFile stays 0, so the else
                        // branch keeps the current length.
                        if (readFromFile == -1) {
                            // meet EOF
                            owner.fileEof = true;
                            sourceLength = owner.fileBufferLength;
                            Log.d(AudioPlayer.TAG, "FD " + owner.sourceStream.getFD().toString());
                            owner.sourceStream.close();
                        } else {
                            sourceLength = (owner.fileBufferLength + readFromFile);
                            owner.fileBufferLength = sourceLength;
                        }
                    } catch (IOException e) {
                        Log.e(AudioPlayer.TAG, e);
                        break;
                    }
                } else {
                    sourceLength = owner.fileBufferLength;
                }

                PByteArray pcmOutBuffer = new PByteArray();
                int decodePcmSize;
                final PInt pcmOutLength = new PInt();

                synchronized (owner.bufferLock) {
                    int pcmAvailable = owner.pcmBuffer.remaining();
                    // 一次解码一个AMR_BUFFER_SIZE大小的amr, 所以解码完保证剩余空间够存下一次解码的数据
                    pcmOutLength.value = pcmAvailable - pcmAvailable % AudioConstants.amrBufferSize;
                }
                if (sourceLength > 0) {
                    // 上一次解码剩的amr数据加上这次读出来的amr数据所能解码的最大PCM长度
                    synchronized (owner.bufferLock) {
                        // The decoder may already be uninitialized by releaseResources; checking
                        // under the same lock prevents a decode after that.
                        if (owner.released) {
                            break;
                        }
                        // The return value is used below as the count of input bytes consumed.
                        // pcmOutLength.value is used as the number of PCM bytes placed in
                        // pcmOutBuffer.
                        decodePcmSize = AudioCodec.native_decode(owner.fileBuffer, sourceLength, pcmOutBuffer, pcmOutLength);
                    }
                    // When nothing is consumed, the step ends without re-posting, so decoding
                    // stops for this file.
                    if (decodePcmSize == 0) {
                        Log.d(AudioPlayer.TAG, "decode error, mFileBufferRemainingLength %d", owner.fileBufferLength);
                        break;
                    }

                    synchronized (owner.bufferLock) {
                        owner.pcmBuffer.put(pcmOutBuffer.value, 0, pcmOutLength.value);
                    }

                    // Unconsumed input moves to the front. For example, with 1024 bytes held and
                    // 1000 consumed, bytes 1000–1023 move to indices 0–23.
                    owner.fileBufferLength = sourceLength - decodePcmSize;
                    if (owner.fileBufferLength != 0) {
                        for (int i = 0; i < owner.fileBufferLength; ++i) {
                            owner.fileBuffer[i] = owner.fileBuffer[i + decodePcmSize];
                        }
                    }
                }
                synchronized (owner.bufferLock) {
                    // decoding turns false only after EOF with no bytes left; PlaybackListener
                    // needs this to end playback.
                    if (owner.fileEof && owner.fileBufferLength <= 0) {
                        Log.d(AudioPlayer.TAG, "will decode finish");
                        owner.decoding = false;
                    } else {
                        owner.decoding = true;
                        //保证每个消息队列中只有一个DECODE 消息
                        if (!hasMessages(AudioPlayer.START_DECODE) && !owner.released) {
                            sendEmptyMessageDelayed(AudioPlayer.START_DECODE, 10);
                        }
                    }
                }

                break;
            }
        }
    }

}

/*
 * Holds one circle's changing data in fifteen wire fields: counts, a game id, follow and welfare
 * flags, names and texts, and a repeated list of CircleKeeperProto entries, all encoded and
 * decoded with protobuf nano. emptyArray() lazily creates one shared zero-length array, which
 * clear() in the list response uses as its empty default. Fields equal to their defaults (0,
 * false, empty string, empty list) are left out when writing, and writeTo and
 * computeSerializedSize check them in the same order with the same conditions. mergeFrom reads
 * tags until the input ends, overwriting single values and appending list entries.
 */
package unnamed;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

/**
 * Changing data of one circle: counts, follow state and keepers.
 */
public final class CircleDynamicDataProto extends MessageNano {
    /**
     * volatile makes the array created inside the lock visible to threads that read it in the
     * unsynchronized first check.
     */
    private static volatile CircleDynamicDataProto[] _emptyArray;
    public int circleId;
    public int followerNumber;
    public int guildFollowerNumber;
    /**
     * Reset through CircleKeeperProto.emptyArray(); writeTo and mergeFrom also accept a null list.
     */
    public CircleKeeperProto[] keepers;
    public boolean isFollow;
    /**
     * String fields default to "" and writeTo and computeSerializedSize call equals on them, so
     * they must not be set to null.
     */
    public String circleName;
    public String iconUrl;
    public int gameId;
    public int topicCount;
    public int todayTopicCount;
    public boolean gameDownloadable;
    public String actTag;
    public String actDesc;
    public boolean hasWelfare;
    public boolean isAnnouncementCircle;

    /**
     * Double-checked locking: the outer check avoids taking the shared library lock once the array
     * exists, and the inner check keeps two threads from both creating it. A zero-length array has
     * no elements to change, so one instance can serve every caller.
     */
    public static CircleDynamicDataProto[] emptyArray() {
        if (_emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new CircleDynamicDataProto[0];
                }
            }
        }
        return _emptyArray;
    }

    public CircleDynamicDataProto() {
        clear();
    }

    public CircleDynamicDataProto clear() {
        circleId = 0;
        followerNumber = 0;
        guildFollowerNumber = 0;
        keepers = CircleKeeperProto.emptyArray();
        isFollow = false;
        circleName = "";
        iconUrl = "";
        gameId = 0;
        topicCount = 0;
        todayTopicCount = 0;
        gameDownloadable = false;
        actTag = "";
        actDesc = "";
        hasWelfare = false;
        isAnnouncementCircle = false;
        // -1 marks the cached size as stale.
        cachedSize = -1;
        return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if (circleId != 0) {
            output.writeUInt32(1, circleId);
        }
        if (followerNumber != 0) {
            output.writeUInt32(2, followerNumber);
        }
        if (guildFollowerNumber != 0) {
            output.writeUInt32(3, guildFollowerNumber);
        }
        // Each non-null keeper becomes its own field-4 entry; nulls are skipped.
        if (keepers != null) {
            for (CircleKeeperProto element : keepers) {
                if (element != null) {
                    output.writeMessage(4, element);
                }
            }
        }
        // A bool is written only when true, as tag 40 and a single byte 1, so false and absent
        // decode alike.
        if (isFollow) {
            output.writeBool(5, isFollow);
        }
        if (!circleName.equals("")) {
            output.writeString(6, circleName);
        }
        if (!iconUrl.equals("")) {
            output.writeString(7, iconUrl);
        }
        if (gameId != 0) {
            output.writeUInt32(8, gameId);
        }
        if (topicCount != 0) {
            output.writeUInt32(9, topicCount);
        }
        if (todayTopicCount != 0) {
            output.writeUInt32(10, todayTopicCount);
        }
        if (gameDownloadable) {
            output.writeBool(11, gameDownloadable);
        }
        if (!actTag.equals("")) {
            output.writeString(12, actTag);
        }
        if (!actDesc.equals("")) {
            output.writeString(13, actDesc);
        }
        if (hasWelfare) {
            output.writeBool(14, hasWelfare);
        }
        if (isAnnouncementCircle) {
            output.writeBool(15, isAnnouncementCircle);
        }
        super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
        // Every check below must match its counterpart in writeTo; a mismatch makes the size an
        // enclosing message records for this one disagree with the bytes written.
        int size = super.computeSerializedSize();
        if (circleId != 0) {
            size += CodedOutputByteBufferNano.computeUInt32Size(1, circleId);
        }
        if (followerNumber != 0) {
            size += CodedOutputByteBufferNano.computeUInt32Size(2, followerNumber);
        }
        if (guildFollowerNumber != 0) {
            size += CodedOutputByteBufferNano.computeUInt32Size(3, guildFollowerNumber);
        }
        if (keepers != null) {
            for (CircleKeeperProto element : keepers) {
                if (element != null) {
                    size += CodedOutputByteBufferNano.computeMessageSize(4, element);
                }
            }
        }
        if (isFollow) {
            size += CodedOutputByteBufferNano.computeBoolSize(5, isFollow);
        }
        if (!circleName.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(6, circleName);
        }
        if (!iconUrl.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(7, iconUrl);
        }
        // Example: gameId 5 costs 2 bytes, tag 64 plus one varint byte; 200 costs 3, since values
        // of 128 and above need two varint bytes.
        if (gameId != 0) {
            size += CodedOutputByteBufferNano.computeUInt32Size(8, gameId);
        }
        if (topicCount != 0) {
            size += CodedOutputByteBufferNano.computeUInt32Size(9, topicCount);
        }
        if (todayTopicCount != 0) {
            size += CodedOutputByteBufferNano.computeUInt32Size(10, todayTopicCount);
        }
        if (gameDownloadable) {
            size += CodedOutputByteBufferNano.computeBoolSize(11, gameDownloadable);
        }
        if (!actTag.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(12, actTag);
        }
        if (!actDesc.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(13, actDesc);
        }
        if (hasWelfare) {
            size += CodedOutputByteBufferNano.computeBoolSize(14, hasWelfare);
        }
        if (isAnnouncementCircle) {
            size += CodedOutputByteBufferNano.computeBoolSize(15, isAnnouncementCircle);
        }
        return size;
    }

    @Override
    public CircleDynamicDataProto mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                // Tags are field number times 8 plus wire type: varint fields end in wire type 0
                // (8, 16, 24 ...), strings and messages in 2 (34, 50, 58 ...).
                case 8:
                    circleId = input.readUInt32();
                    break;
                case 16:
                    followerNumber = input.readUInt32();
                    break;
                case 24:
                    guildFollowerNumber = input.readUInt32();
                    break;
                // Tag 34 is field 4. The run of consecutive keeper entries is counted ahead, the
                // array is grown once, and existing keepers stay at the front; every new entry but
                // the last is followed by readTag so the next read starts at its payload, and the
                // last leaves its following tag to the outer loop. Example: 1 existing keeper and
                // 2 new entries give length 3, with index 1 read in the loop and index 2 after it.
                case 34: {
                    int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 34);
                    int i = keepers == null ? 0 : keepers.length;
                    CircleKeeperProto[] newArray = new CircleKeeperProto[i + arrayLength];
                    if (i != 0) {
                        System.arraycopy(keepers, 0, newArray, 0, i);
                    }
                    for (; i < newArray.length - 1; i++) {
                        newArray[i] = new CircleKeeperProto();
                        input.readMessage(newArray[i]);
                        input.readTag();
                    }
                    newArray[i] = new CircleKeeperProto();
                    input.readMessage(newArray[i]);
                    keepers = newArray;
                    break;
                }
                case 40:
                    isFollow = input.readBool();
                    break;
                case 50:
                    circleName = input.readString();
                    break;
                case 58:
                    iconUrl = input.readString();
                    break;
                case 64:
                    gameId = input.readUInt32();
                    break;
                case 72:
                    topicCount = input.readUInt32();
                    break;
                case 80:
                    todayTopicCount = input.readUInt32();
                    break;
                case 88:
                    gameDownloadable = input.readBool();
                    break;
                case 98:
                    actTag = input.readString();
                    break;
                case 106:
                    actDesc = input.readString();
                    break;
                case 112:
                    hasWelfare = input.readBool();
                    break;
                // Tag 120 is field 15 (15 << 3 | 0), still a single byte since it is below 128.
                case 120:
                    isAnnouncementCircle = input.readBool();
                    break;
                default:
                    // Unknown fields are skipped by the library; false means an end-group tag and
                    // stops the merge.
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
            }
        }
    }

    public static CircleDynamicDataProto parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new CircleDynamicDataProto(), data);
    }

    /**
     * Reads one instance from a stream positioned at its first field.
     */
    public static CircleDynamicDataProto parseFrom(CodedInputByteBufferNano input) throws IOException {
        return new CircleDynamicDataProto().mergeFrom(input);
    }
}

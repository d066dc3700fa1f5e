/*
 * Groups integer action and share codes with three protobuf-nano message classes for user, share
 * and guild data that move as bytes. Each message keeps its fields public and resets them in
 * clear(). It writes them with writeTo and sizes them with computeSerializedSize, and the two
 * methods apply the same skip-when-default conditions so the size matches the bytes written.
 * Parsing goes through parseFrom, which builds a fresh instance and hands it to mergeFrom, a tag
 * loop that fills fields by wire tag and skips unknown ones. Each class also hands out one shared
 * empty array, created lazily under the library's lock.
 */
package com.rennonix.ga.plugin.model.proto;

public interface Tplugin {
	
	/**
	 * The same numbers reappear in the next group: 100 is both GET_MY_INFO and KICK_OUT, and 103
	 * is both GET_VERSION_NAME and LOGOUT. A code therefore only has meaning together with the
	 * group or call it is used with.
	 */
	public static final int GET_MY_INFO = 100;
	public static final int MY_INFO_CHANGE = 102;
	public static final int GET_VERSION_NAME = 103;

	/**
	 * Event codes covering 100 to 105 but declared out of order; QUIT_CHANNEL is 101.
	 */
	public static final int KICK_OUT = 100;
	public static final int LOGOUT = 103;
	public static final int ON_TAB_SELECT = 104;
	public static final int ON_TAB_UNSELECT = 105;
	public static final int QUIT_CHANNEL = 101;

	/**
	 * Share target codes; NONE and TT_SHARE are both 0, so a value of 0 alone cannot tell them
	 * apart.
	 */
	public static final int NONE = 0x00;
	public static final int TT_SHARE = 0x00;
	public static final int QQ_SHARE = 0x01;
	public static final int QZONE_SHARE = 0x02;
	public static final int WECHAT_SHARE = 0x03;
	public static final int WECHAT_COMMENT_SHARE = 0x04;
	//extra action tag
	public static final int GET_GUILD_INFO = 102;
	/**
	 * GET_GUILD_INFO (102) and PLUGIN_SHARE (101) reuse the values of MY_INFO_CHANGE and
	 * QUIT_CHANNEL.
	 */
	public static final int PLUGIN_SHARE = 101;
	
	 /**
	  * User profile message of eight fields. uid and account are always serialized, while the
	  * other six are written only when they differ from their defaults ("" or 0).
	  */
	 public static final class UserInfo extends
    com.google.protobuf.nano.MessageNano {

		/**
		 * Volatile so a thread that sees a non-null value also sees the finished array during the
		 * double-checked initialization below.
		 */
		private static volatile UserInfo[] _emptyArray;
		public static UserInfo[] emptyArray() {
		  // Lazily initializes the empty array
		  if (_emptyArray == null) {
		    synchronized (
		        com.google.protobuf.nano.InternalNano.LAZY_INIT_LOCK) {
		      // Checked again inside the lock because another thread may have created the array
		      // while this one waited; the result is one shared zero-length array.
		      if (_emptyArray == null) {
		        _emptyArray = new UserInfo[0];
		      }
		    }
		  }
		  return _emptyArray;
		}

		// required uint32 uid = 1;
		public int uid;

		// required string account = 2;
		public java.lang.String account;

		// optional string accountAlias = 3;
		public java.lang.String accountAlias;

		// optional string nickName = 4;
		public java.lang.String nickName;

		// optional string signature = 5;
		public java.lang.String signature;

		// optional string inviteCode = 6;
		public java.lang.String inviteCode;

		// optional string faceMd5 = 7;
		public java.lang.String faceMd5;

		// optional uint32 sex = 8;
		public int sex;

		/**
		 * Calling clear() is what makes the string fields start as "" rather than null. The
		 * optional strings are tested with equals in writeTo and computeSerializedSize, so setting
		 * one of them to null makes serialization throw NullPointerException.
		 */
		public UserInfo() {
		  clear();
		}

		public UserInfo clear() {
		  uid = 0;
		  account = "";
		  accountAlias = "";
		  nickName = "";
		  signature = "";
		  inviteCode = "";
		  faceMd5 = "";
		  sex = 0;
		  // -1 marks the cached serialized size as unknown, so it is recomputed through
		  // computeSerializedSize instead of reusing a size from before the reset.
		  cachedSize = -1;
		  return this;
		}

		/**
		 * Fields go out in field-number order. Skipping a default optional field loses nothing
		 * when parsing into a fresh instance, since mergeFrom leaves an absent field at its
		 * cleared default.
		 */
		@Override
		public void writeTo(
		    com.google.protobuf.nano.CodedOutputByteBufferNano output)
		    throws java.io.IOException {
		  // Written even when uid is 0 or account is empty, so these two always occupy bytes on
		  // the wire.
		  output.writeUInt32(1, this.uid);
		  output.writeString(2, this.account);
		  if (!this.accountAlias.equals("")) {
		    output.writeString(3, this.accountAlias);
		  }
		  if (!this.nickName.equals("")) {
		    output.writeString(4, this.nickName);
		  }
		  if (!this.signature.equals("")) {
		    output.writeString(5, this.signature);
		  }
		  if (!this.inviteCode.equals("")) {
		    output.writeString(6, this.inviteCode);
		  }
		  if (!this.faceMd5.equals("")) {
		    output.writeString(7, this.faceMd5);
		  }
		  // 0 counts as unset for sex, so a sex of 0 is never written and still reads back as 0.
		  if (this.sex != 0) {
		    output.writeUInt32(8, this.sex);
		  }
		  super.writeTo(output);
		}

		/**
		 * Must apply exactly the same conditions as writeTo. Example: uid 5 and account "ab" with
		 * everything else default gives 2 bytes for field 1 (one tag byte, one varint byte). Field
		 * 2 adds 4 bytes (tag, length 2, two characters), 6 in all.
		 */
		@Override
		protected int computeSerializedSize() {
		  int size = super.computeSerializedSize();
		  size += com.google.protobuf.nano.CodedOutputByteBufferNano
		      .computeUInt32Size(1, this.uid);
		  size += com.google.protobuf.nano.CodedOutputByteBufferNano
		      .computeStringSize(2, this.account);
		  if (!this.accountAlias.equals("")) {
		    size += com.google.protobuf.nano.CodedOutputByteBufferNano
		        .computeStringSize(3, this.accountAlias);
		  }
		  if (!this.nickName.equals("")) {
		    size += com.google.protobuf.nano.CodedOutputByteBufferNano
		        .computeStringSize(4, this.nickName);
		  }
		  if (!this.signature.equals("")) {
		    size += com.google.protobuf.nano.CodedOutputByteBufferNano
		        .computeStringSize(5, this.signature);
		  }
		  if (!this.inviteCode.equals("")) {
		    size += com.google.protobuf.nano.CodedOutputByteBufferNano
		        .computeStringSize(6, this.inviteCode);
		  }
		  if (!this.faceMd5.equals("")) {
		    size += com.google.protobuf.nano.CodedOutputByteBufferNano
		        .computeStringSize(7, this.faceMd5);
		  }
		  if (this.sex != 0) {
		    size += com.google.protobuf.nano.CodedOutputByteBufferNano
		        .computeUInt32Size(8, this.sex);
		  }
		  return size;
		}

		/**
		 * Merges into the current values rather than resetting them: fields missing from the input
		 * keep what they had, and a field seen twice ends with the last value. Each tag is the
		 * field number shifted left 3 bits plus the wire type. So 8 is field 1 as a varint, 18 is
		 * field 2 as a length-delimited string, and 64 is field 8 as a varint.
		 */
		@Override
		public UserInfo mergeFrom(
		        com.google.protobuf.nano.CodedInputByteBufferNano input)
		    throws java.io.IOException {
		  while (true) {
		    int tag = input.readTag();
		    switch (tag) {
		      // readTag yields 0 at the end of the input, which ends the merge.
		      case 0:
		        return this;
		      default: {
		        // Unknown tags are skipped so input carrying other field numbers still parses; a
		        // false return stops the loop at an end-group tag.
		        if (!com.google.protobuf.nano.WireFormatNano.parseUnknownField(input, tag)) {
		          return this;
		        }
		        break;
		      }
		      case 8: {
		        this.uid = input.readUInt32();
		        break;
		      }
		      case 18: {
		        this.account = input.readString();
		        break;
		      }
		      case 26: {
		        this.accountAlias = input.readString();
		        break;
		      }
		      case 34: {
		        this.nickName = input.readString();
		        break;
		      }
		      case 42: {
		        this.signature = input.readString();
		        break;
		      }
		      case 50: {
		        this.inviteCode = input.readString();
		        break;
		      }
		      case 58: {
		        this.faceMd5 = input.readString();
		        break;
		      }
		      case 64: {
		        this.sex = input.readUInt32();
		        break;
		      }
		    }
		  }
		}

		/**
		 * Starts from a cleared instance, so required fields missing from the data come back as 0
		 * or "" with no error. Malformed bytes raise InvalidProtocolBufferNanoException.
		 */
		public static UserInfo parseFrom(byte[] data)
		    throws com.google.protobuf.nano.InvalidProtocolBufferNanoException {
		return com.google.protobuf.nano.MessageNano.mergeFrom(new UserInfo(), data);
		}

		/**
		 * Reads from an existing stream until it ends or hits an end-group tag.
		 */
		public static UserInfo parseFrom(
		   com.google.protobuf.nano.CodedInputByteBufferNano input)
		   throws java.io.IOException {
		 return new UserInfo().mergeFrom(input);
		}
	}
    
    /**
     * Share message whose five fields are all written unconditionally, so unlike UserInfo an empty
     * string still costs a tag byte and a zero length byte.
     */
    public static final class ShareInfo extends
    com.google.protobuf.nano.MessageNano {

		private static volatile ShareInfo[] _emptyArray;
		public static ShareInfo[] emptyArray() {
		  // Lazily initializes the empty array
		  if (_emptyArray == null) {
		    synchronized (
		        com.google.protobuf.nano.InternalNano.LAZY_INIT_LOCK) {
		      if (_emptyArray == null) {
		        _emptyArray = new ShareInfo[0];
		      }
		    }
		  }
		  return _emptyArray;
		}

		// required uint32 type = 1;
		public int type;

		// required string title = 2;
		public java.lang.String title;

		// required string content = 3;
		public java.lang.String content;
		
		// required string imageUrl = 4;
		public java.lang.String imageUrl;
		
		// required string shareUrl = 5;
		public java.lang.String shareUrl;

		public ShareInfo() {
		  clear();
		}

		/**
		 * Resets type to 0 and all four strings to "", which is also the state parseFrom starts
		 * from.
		 */
		public ShareInfo clear() {
		  type = 0;
		  title = "";
		  content = "";
		  imageUrl = "";
		  shareUrl = "";
		  cachedSize = -1;
		  return this;
		}

		@Override
		public void writeTo(
		    com.google.protobuf.nano.CodedOutputByteBufferNano output)
		    throws java.io.IOException {
		  output.writeUInt32(1, this.type);
		  output.writeString(2, this.title);
		  output.writeString(3, this.content);
		  output.writeString(4, this.imageUrl);
		  output.writeString(5, this.shareUrl);
		  super.writeTo(output);
		}

		/**
		 * With type 3 and four empty strings, every field takes 2 bytes (a tag plus one varint or
		 * zero-length byte), 10 bytes in all. Each non-empty string adds its UTF-8 length, and a
		 * length past 127 needs a second length byte.
		 */
		@Override
		protected int computeSerializedSize() {
		  int size = super.computeSerializedSize();
		  size += com.google.protobuf.nano.CodedOutputByteBufferNano
		      .computeUInt32Size(1, this.type);
		  size += com.google.protobuf.nano.CodedOutputByteBufferNano
		      .computeStringSize(2, this.title);
		  size += com.google.protobuf.nano.CodedOutputByteBufferNano
		      .computeStringSize(3, this.content);
		  size += com.google.protobuf.nano.CodedOutputByteBufferNano
			  .computeStringSize(4, this.imageUrl);
		  size += com.google.protobuf.nano.CodedOutputByteBufferNano
		      .computeStringSize(5, this.shareUrl);
		  return size;
		}

		/**
		 * Tags 8, 18, 26, 34 and 42 are fields 1 to 5; 8 is a varint and the rest are
		 * length-delimited strings.
		 */
		@Override
		public ShareInfo mergeFrom(
		        com.google.protobuf.nano.CodedInputByteBufferNano input)
		    throws java.io.IOException {
		  while (true) {
		    int tag = input.readTag();
		    switch (tag) {
		      case 0:
		        return this;
		      default: {
		        if (!com.google.protobuf.nano.WireFormatNano.parseUnknownField(input, tag)) {
		          return this;
		        }
		        break;
		      }
		      case 8: {
		        this.type = input.readUInt32();
		        break;
		      }
		      case 18: {
		        this.title = input.readString();
		        break;
		      }
		      case 26: {
		        this.content = input.readString();
		        break;
		      }
		      case 34: {
			    this.imageUrl = input.readString();
				break;
			  }
		      case 42: {
				this.shareUrl = input.readString();
			    break;
	          }
		    }
		  }
		}

		/**
		 * As with UserInfo, absent fields come back as 0 or "" with no error.
		 */
		public static ShareInfo parseFrom(byte[] data)
		    throws com.google.protobuf.nano.InvalidProtocolBufferNanoException {
		return com.google.protobuf.nano.MessageNano.mergeFrom(new ShareInfo(), data);
		}

		public static ShareInfo parseFrom(
		   com.google.protobuf.nano.CodedInputByteBufferNano input)
		   throws java.io.IOException {
		 return new ShareInfo().mergeFrom(input);
		}
	}
    
    /**
     * Guild message with fourteen fields; the first four are always written, the rest only when
     * non-zero, non-empty or true. uint32 values are held in Java ints, so a wire value above
     * 2147483647 reads back negative.
     */
    public static final class GuildInfo extends
    com.google.protobuf.nano.MessageNano {

		private static volatile GuildInfo[] _emptyArray;
		public static GuildInfo[] emptyArray() {
		  // Lazily initializes the empty array
		  if (_emptyArray == null) {
		    synchronized (
		        com.google.protobuf.nano.InternalNano.LAZY_INIT_LOCK) {
		      if (_emptyArray == null) {
		        _emptyArray = new GuildInfo[0];
		      }
		    }
		  }
		  return _emptyArray;
		}

		// required uint32 guildId = 1;
		public int guildId;

		// required uint32 displayId = 2;
		public int displayId;

		// required string name = 3;
		public java.lang.String name;

		// required string account = 4;
		public java.lang.String account;

		// optional string desc = 5;
		public java.lang.String desc;

		// optional uint32 createDate = 6;
		public int createDate;

		// optional uint32 guildGroupId = 7;
		public int guildGroupId;

		// optional uint32 myRole = 8;
		public int myRole;

		// optional bool needVerify = 9;
		public boolean needVerify;

		// optional string guildPrefix = 10;
		public java.lang.String guildPrefix;

		// optional string guildManifesto = 11;
		public java.lang.String guildManifesto;

		// optional string faceMd5 = 12;
		public java.lang.String faceMd5;

		// optional uint32 memCount = 13;
		public int memCount;

		// optional uint32 GiftPkgCount = 14;
		public int giftPkgCount;

		public GuildInfo() {
		  clear();
		}

		public GuildInfo clear() {
		  guildId = 0;
		  displayId = 0;
		  name = "";
		  account = "";
		  desc = "";
		  createDate = 0;
		  guildGroupId = 0;
		  myRole = 0;
		  // needVerify defaults to false, and writeTo emits field 9 only when it is true.
		  needVerify = false;
		  guildPrefix = "";
		  guildManifesto = "";
		  faceMd5 = "";
		  memCount = 0;
		  giftPkgCount = 0;
		  cachedSize = -1;
		  return this;
		}

		@Override
		public void writeTo(
		    com.google.protobuf.nano.CodedOutputByteBufferNano output)
		    throws java.io.IOException {
		  // guildId and displayId go out even when 0, each costing at least 2 bytes.
		  output.writeUInt32(1, this.guildId);
		  output.writeUInt32(2, this.displayId);
		  output.writeString(3, this.name);
		  output.writeString(4, this.account);
		  if (!this.desc.equals("")) {
		    output.writeString(5, this.desc);
		  }
		  if (this.createDate != 0) {
		    output.writeUInt32(6, this.createDate);
		  }
		  if (this.guildGroupId != 0) {
		    output.writeUInt32(7, this.guildGroupId);
		  }
		  if (this.myRole != 0) {
		    output.writeUInt32(8, this.myRole);
		  }
		  if (this.needVerify != false) {
		    output.writeBool(9, this.needVerify);
		  }
		  if (!this.guildPrefix.equals("")) {
		    output.writeString(10, this.guildPrefix);
		  }
		  if (!this.guildManifesto.equals("")) {
		    output.writeString(11, this.guildManifesto);
		  }
		  if (!this.faceMd5.equals("")) {
		    output.writeString(12, this.faceMd5);
		  }
		  if (this.memCount != 0) {
		    output.writeUInt32(13, this.memCount);
		  }
		  if (this.giftPkgCount != 0) {
		    output.writeUInt32(14, this.giftPkgCount);
		  }
		  super.writeTo(output);
		}

		/**
		 * Mirrors writeTo's conditions one for one. For fields 10 and up the tag still fits in one
		 * byte; field 14 as a varint is 14 << 3 = 112, below 128.
		 */
		@Override
		protected int computeSerializedSize() {
		  int size = super.computeSerializedSize();
		  size += com.google.protobuf.nano.CodedOutputByteBufferNano
		      .computeUInt32Size(1, this.guildId);
		  size += com.google.protobuf.nano.CodedOutputByteBufferNano
		      .computeUInt32Size(2, this.displayId);
		  size += com.google.protobuf.nano.CodedOutputByteBufferNano
		      .computeStringSize(3, this.name);
		  size += com.google.protobuf.nano.CodedOutputByteBufferNano
		      .computeStringSize(4, this.account);
		  if (!this.desc.equals("")) {
		    size += com.google.protobuf.nano.CodedOutputByteBufferNano
		        .computeStringSize(5, this.desc);
		  }
		  if (this.createDate != 0) {
		    size += com.google.protobuf.nano.CodedOutputByteBufferNano
		        .computeUInt32Size(6, this.createDate);
		  }
		  if (this.guildGroupId != 0) {
		    size += com.google.protobuf.nano.CodedOutputByteBufferNano
		        .computeUInt32Size(7, this.guildGroupId);
		  }
		  if (this.myRole != 0) {
		    size += com.google.protobuf.nano.CodedOutputByteBufferNano
		        .computeUInt32Size(8, this.myRole);
		  }
		  if (this.needVerify != false) {
		    size += com.google.protobuf.nano.CodedOutputByteBufferNano
		        .computeBoolSize(9, this.needVerify);
		  }
		  if (!this.guildPrefix.equals("")) {
		    size += com.google.protobuf.nano.CodedOutputByteBufferNano
		        .computeStringSize(10, this.guildPrefix);
		  }
		  if (!this.guildManifesto.equals("")) {
		    size += com.google.protobuf.nano.CodedOutputByteBufferNano
		        .computeStringSize(11, this.guildManifesto);
		  }
		  if (!this.faceMd5.equals("")) {
		    size += com.google.protobuf.nano.CodedOutputByteBufferNano
		        .computeStringSize(12, this.faceMd5);
		  }
		  if (this.memCount != 0) {
		    size += com.google.protobuf.nano.CodedOutputByteBufferNano
		        .computeUInt32Size(13, this.memCount);
		  }
		  if (this.giftPkgCount != 0) {
		    size += com.google.protobuf.nano.CodedOutputByteBufferNano
		        .computeUInt32Size(14, this.giftPkgCount);
		  }
		  return size;
		}

		/**
		 * Varint fields (1-2, 6-9, 13-14) have tag field times 8, and string fields add 2. For
		 * example, field 10 is 10 * 8 + 2 = 82 and field 13 is 104.
		 */
		@Override
		public GuildInfo mergeFrom(
		        com.google.protobuf.nano.CodedInputByteBufferNano input)
		    throws java.io.IOException {
		  while (true) {
		    int tag = input.readTag();
		    switch (tag) {
		      case 0:
		        return this;
		      default: {
		        if (!com.google.protobuf.nano.WireFormatNano.parseUnknownField(input, tag)) {
		          return this;
		        }
		        break;
		      }
		      case 8: {
		        this.guildId = input.readUInt32();
		        break;
		      }
		      case 16: {
		        this.displayId = input.readUInt32();
		        break;
		      }
		      case 26: {
		        this.name = input.readString();
		        break;
		      }
		      case 34: {
		        this.account = input.readString();
		        break;
		      }
		      case 42: {
		        this.desc = input.readString();
		        break;
		      }
		      case 48: {
		        this.createDate = input.readUInt32();
		        break;
		      }
		      case 56: {
		        this.guildGroupId = input.readUInt32();
		        break;
		      }
		      case 64: {
		        this.myRole = input.readUInt32();
		        break;
		      }
		      // readBool treats any non-zero varint as true.
		      case 72: {
		        this.needVerify = input.readBool();
		        break;
		      }
		      case 82: {
		        this.guildPrefix = input.readString();
		        break;
		      }
		      case 90: {
		        this.guildManifesto = input.readString();
		        break;
		      }
		      case 98: {
		        this.faceMd5 = input.readString();
		        break;
		      }
		      case 104: {
		        this.memCount = input.readUInt32();
		        break;
		      }
		      case 112: {
		        this.giftPkgCount = input.readUInt32();
		        break;
		      }
		    }
		  }
		}

		/**
		 * Builds a fresh GuildInfo, so the result never carries values from another parse.
		 */
		public static GuildInfo parseFrom(byte[] data)
		    throws com.google.protobuf.nano.InvalidProtocolBufferNanoException {
		return com.google.protobuf.nano.MessageNano.mergeFrom(new GuildInfo(), data);
		}

		public static GuildInfo parseFrom(
		   com.google.protobuf.nano.CodedInputByteBufferNano input)
		   throws java.io.IOException {
		 return new GuildInfo().mergeFrom(input);
		}
	}

}

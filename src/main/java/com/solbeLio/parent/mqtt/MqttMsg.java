/*
 * Defines the protocol-buffer message MqMsg with an int field actionType (number 1), a string
 * field boby (number 2) and a string field voiceUrl (number 3); build() succeeds only when the
 * first two are set. Incoming bytes go through PARSER into the private stream constructor, which
 * reads tags until end of input and records each field it sees in bitField0_. Outgoing messages
 * come from Builder, whose setters set the same bits and whose buildPartial copies values and bits
 * into a new MqMsg. Both classes hold each string field as either a String or a ByteString,
 * convert lazily and cache the converted form. The static block at the end builds the file
 * descriptor and field accessor table that the reflective protobuf methods read, so it must run
 * before those are used.
 */
package com.solbeLio.parent.mqtt;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistry;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.google.protobuf.MessageOrBuilder;
import com.google.protobuf.UnknownFieldSet;

public final class MqttMsg {
  /**
   * Not instantiable; the class only holds the nested types and the shared descriptor state.
   */
  private MqttMsg() {}
  public static void registerAllExtensions(
      ExtensionRegistry registry) {
  }
  /**
   * Read-only view shared by MqMsg and Builder, so code can read fields from either without caring
   * which it holds.
   */
  public interface MqMsgOrBuilder extends
      MessageOrBuilder {

    /**
     * getActionType returns 0 when unset, so only hasActionType tells an explicit 0 apart from a
     * missing field.
     */
    boolean hasActionType();
    int getActionType();

    boolean hasBoby();
    String getBoby();
    ByteString
        getBobyBytes();

    boolean hasVoiceUrl();
    String getVoiceUrl();
    ByteString
        getVoiceUrlBytes();
  }
  public static final class MqMsg extends GeneratedMessage implements MqMsgOrBuilder {
    /**
     * Copies only the builder's unknown fields; buildPartial assigns the field values and bits
     * after this returns.
     */
    private MqMsg(GeneratedMessage.Builder<?> builder) {
      super(builder);
      this.unknownFields = builder.getUnknownFields();
    }
    /**
     * Used only for the default instance; field values are filled in afterwards by initFields in
     * the static block.
     */
    private MqMsg(boolean noInit) { this.unknownFields = UnknownFieldSet.getDefaultInstance(); }

    /**
     * Has no bits set, so each has method on it returns false and the getters return 0 or "".
     */
    private static final MqMsg defaultInstance;
    public static MqMsg getDefaultInstance() {
      return defaultInstance;
    }

    public MqMsg getDefaultInstanceForType() {
      return defaultInstance;
    }

    private final UnknownFieldSet unknownFields;
    @Override
    public final UnknownFieldSet
        getUnknownFields() {
      return this.unknownFields;
    }
    private MqMsg(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      // Runs first so that fields absent from the input read as 0 or "" rather than null.
      initFields();
      UnknownFieldSet.Builder unknownFields =
          UnknownFieldSet.newBuilder();
      try {
        boolean done = false;
        while (!done) {
          // A tag is the field number shifted left three bits, ORed with the wire type: 1<<3|0 = 8
          // is the varint actionType, and 2<<3|2 = 18 and 3<<3|2 = 26 are the length-delimited
          // strings; readTag returns 0 at end of input.
          int tag = input.readTag();
          switch (tag) {
            case 0:
              done = true;
              break;
            default: {
              // Unrecognised tags are kept in unknownFields so that writeTo emits them again; a
              // false return ends the loop.
              if (!parseUnknownField(input, unknownFields,
                  extensionRegistry, tag)) {
                done = true;
              }
              break;
            }
            case 8: {
              // Setting the bit makes hasActionType true even when the value read is 0; if the tag
              // repeats, the last value wins because the assignment overwrites.
              bitField0_ |= 0x00000001;
              actionType_ = input.readInt32();
              break;
            }
            case 18: {
              bitField0_ |= 0x00000002;
              // Keeps the raw bytes; decoding to a String is deferred until getBoby is first
              // called.
              boby_ = input.readBytes();
              break;
            }
            case 26: {
              bitField0_ |= 0x00000004;
              voiceUrl_ = input.readBytes();
              break;
            }
          }
        }
      } catch (InvalidProtocolBufferException e) {
        // Attaches the partly filled message so callers can recover the fields read before the
        // error.
        throw e.setUnfinishedMessage(this);
      } catch (java.io.IOException e) {
        // Other I/O failures are rethrown as InvalidProtocolBufferException, again carrying the
        // partial message.
        throw new InvalidProtocolBufferException(
            e.getMessage()).setUnfinishedMessage(this);
      } finally {
        // Runs on success and on failure, so the final unknownFields field is always assigned
        // before the constructor exits.
        this.unknownFields = unknownFields.build();
        makeExtensionsImmutable();
      }
    }
    public static final Descriptors.Descriptor
        getDescriptor() {
      return MqttMsg.internal_static_com_zhiqu_witbabydoor_MqMsg_descriptor;
    }

    /**
     * The shared table is bound to MqMsg and Builder on first use; later calls reuse it.
     */
    protected FieldAccessorTable
        internalGetFieldAccessorTable() {
      return MqttMsg.internal_static_com_zhiqu_witbabydoor_MqMsg_fieldAccessorTable
          .ensureFieldAccessorsInitialized(
              MqMsg.class, MqMsg.Builder.class);
    }

    /**
     * Each parse constructs a new MqMsg straight from the stream; every static parseFrom overload
     * below delegates here.
     */
    public static com.google.protobuf.Parser<MqMsg> PARSER =
        new AbstractParser<MqMsg>() {
      public MqMsg parsePartialFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
        return new MqMsg(input, extensionRegistry);
      }
    };

    @Override
    public com.google.protobuf.Parser<MqMsg> getParserForType() {
      return PARSER;
    }

    /**
     * Presence bits: 0x1 for actionType, 0x2 for boby and 0x4 for voiceUrl.
     */
    private int bitField0_;
    public static final int ACTIONTYPE_FIELD_NUMBER = 1;
    private int actionType_;

    public boolean hasActionType() {
      return ((bitField0_ & 0x00000001) == 0x00000001);
    }

    public int getActionType() {
      return actionType_;
    }

    public static final int BOBY_FIELD_NUMBER = 2;
    /**
     * Holds either a String or a ByteString; the two getters below switch it between the forms.
     */
    private Object boby_;

    public boolean hasBoby() {
      return ((bitField0_ & 0x00000002) == 0x00000002);
    }

    /**
     * The decoded String replaces the bytes only when they are valid UTF-8, so invalid input is
     * decoded again on each call and getBobyBytes still returns the original bytes.
     */
    public String getBoby() {
      Object ref = boby_;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        ByteString bs =
            (ByteString) ref;
        String s = bs.toStringUtf8();
        if (bs.isValidUtf8()) {
          boby_ = s;
        }
        return s;
      }
    }

    /**
     * Encodes a cached String once and stores the bytes in its place; a later getBoby decodes
     * again.
     */
    public ByteString
        getBobyBytes() {
      Object ref = boby_;
      if (ref instanceof String) {
        ByteString b =
            ByteString.copyFromUtf8(
                (String) ref);
        boby_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }
    public static final int VOICEURL_FIELD_NUMBER = 3;
    private Object voiceUrl_;

    public boolean hasVoiceUrl() {
      return ((bitField0_ & 0x00000004) == 0x00000004);
    }

    /**
     * Same lazy decoding and caching as getBoby, applied to voiceUrl_.
     */
    public String getVoiceUrl() {
      Object ref = voiceUrl_;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        ByteString bs =
            (ByteString) ref;
        String s = bs.toStringUtf8();
        if (bs.isValidUtf8()) {
          voiceUrl_ = s;
        }
        return s;
      }
    }

    public ByteString
        getVoiceUrlBytes() {
      Object ref = voiceUrl_;
      if (ref instanceof String) {
        ByteString b =
            ByteString.copyFromUtf8(
                (String) ref);
        voiceUrl_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }

    private void initFields() {
      actionType_ = 0;
      boby_ = "";
      voiceUrl_ = "";
    }
    /**
     * -1 means not yet computed, 0 false and 1 true; MqMsg has no setters, so the cached answer
     * stays valid.
     */
    private byte memoizedIsInitialized = -1;
    public final boolean isInitialized() {
      byte isInitialized = memoizedIsInitialized;
      if (isInitialized != -1) return isInitialized == 1;

      // Example: a message holding actionType 5 but no boby returns false, and 0 is cached for
      // later calls.
      if (!hasActionType()) {
        memoizedIsInitialized = 0;
        return false;
      }
      if (!hasBoby()) {
        memoizedIsInitialized = 0;
        return false;
      }
      memoizedIsInitialized = 1;
      return true;
    }

    /**
     * Writes each field in number order only when its bit is set, so unset fields are never
     * emitted even with default values, then appends the unknown fields.
     */
    public void writeTo(CodedOutputStream output)
                        throws java.io.IOException {
      // Called for its side effect of filling memoizedSerializedSize before the bytes are written.
      getSerializedSize();
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        output.writeInt32(1, actionType_);
      }
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
        output.writeBytes(2, getBobyBytes());
      }
      if (((bitField0_ & 0x00000004) == 0x00000004)) {
        output.writeBytes(3, getVoiceUrlBytes());
      }
      getUnknownFields().writeTo(output);
    }

    private int memoizedSerializedSize = -1;
    /**
     * Example: actionType 1 costs 2 bytes (tag 8 plus varint 1) and boby "ab" costs 4 (tag, length
     * 2, two bytes), giving 6 plus any unknown fields.
     */
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) return size;

      size = 0;
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        size += CodedOutputStream
          .computeInt32Size(1, actionType_);
      }
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
        size += CodedOutputStream
          .computeBytesSize(2, getBobyBytes());
      }
      if (((bitField0_ & 0x00000004) == 0x00000004)) {
        size += CodedOutputStream
          .computeBytesSize(3, getVoiceUrlBytes());
      }
      size += getUnknownFields().getSerializedSize();
      // Cached because the fields cannot change after construction.
      memoizedSerializedSize = size;
      return size;
    }

    private static final long serialVersionUID = 0L;
    @Override
    protected Object writeReplace()
        throws java.io.ObjectStreamException {
      return super.writeReplace();
    }

    /**
     * These overloads reject a message lacking actionType or boby, because the parser checks
     * isInitialized after reading, while parsePartialFrom does not.
     */
    public static MqMsg parseFrom(
        ByteString data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static MqMsg parseFrom(
        ByteString data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static MqMsg parseFrom(byte[] data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static MqMsg parseFrom(
        byte[] data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static MqMsg parseFrom(java.io.InputStream input)
        throws java.io.IOException {
      return PARSER.parseFrom(input);
    }
    public static MqMsg parseFrom(
        java.io.InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return PARSER.parseFrom(input, extensionRegistry);
    }
    /**
     * Reads a varint length prefix first, so several messages can follow one another on one
     * stream.
     */
    public static MqMsg parseDelimitedFrom(java.io.InputStream input)
        throws java.io.IOException {
      return PARSER.parseDelimitedFrom(input);
    }
    public static MqMsg parseDelimitedFrom(
        java.io.InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return PARSER.parseDelimitedFrom(input, extensionRegistry);
    }
    public static MqMsg parseFrom(
        CodedInputStream input)
        throws java.io.IOException {
      return PARSER.parseFrom(input);
    }
    public static MqMsg parseFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return PARSER.parseFrom(input, extensionRegistry);
    }

    public static Builder newBuilder() { return Builder.create(); }
    public Builder newBuilderForType() { return newBuilder(); }
    /**
     * Starts from an empty builder and merges, so only the prototype's set fields are copied.
     */
    public static Builder newBuilder(MqMsg prototype) {
      return newBuilder().mergeFrom(prototype);
    }
    public Builder toBuilder() { return newBuilder(this); }

    @Override
    protected Builder newBuilderForType(
        BuilderParent parent) {
      Builder builder = new Builder(parent);
      return builder;
    }

    /**
     * Mutable counterpart of MqMsg with its own bits and field copies; a built MqMsg does not
     * change when the builder changes later.
     */
    public static final class Builder extends GeneratedMessage.Builder<Builder>
       implements MqMsgOrBuilder {
      public static final Descriptors.Descriptor
          getDescriptor() {
        return MqttMsg.internal_static_com_zhiqu_witbabydoor_MqMsg_descriptor;
      }

      protected FieldAccessorTable
          internalGetFieldAccessorTable() {
        return MqttMsg.internal_static_com_zhiqu_witbabydoor_MqMsg_fieldAccessorTable
            .ensureFieldAccessorsInitialized(
                MqMsg.class, MqMsg.Builder.class);
      }

      private Builder() {
        maybeForceBuilderInitialization();
      }

      private Builder(
          BuilderParent parent) {
        super(parent);
        maybeForceBuilderInitialization();
      }
      private void maybeForceBuilderInitialization() {
        if (MqMsg.alwaysUseFieldBuilders) {
        }
      }
      private static Builder create() {
        return new Builder();
      }

      /**
       * Resets each field and clears its bit, so a reused builder behaves like one from
       * newBuilder().
       */
      public Builder clear() {
        super.clear();
        actionType_ = 0;
        bitField0_ = (bitField0_ & ~0x00000001);
        boby_ = "";
        bitField0_ = (bitField0_ & ~0x00000002);
        voiceUrl_ = "";
        bitField0_ = (bitField0_ & ~0x00000004);
        return this;
      }

      /**
       * Snapshots the current state with buildPartial and merges it into a fresh builder, so
       * fields unset here stay unset in the clone.
       */
      public Builder clone() {
        return create().mergeFrom(buildPartial());
      }

      public Descriptors.Descriptor
          getDescriptorForType() {
        return MqttMsg.internal_static_com_zhiqu_witbabydoor_MqMsg_descriptor;
      }

      public MqMsg getDefaultInstanceForType() {
        return MqMsg.getDefaultInstance();
      }

      /**
       * Throws when actionType or boby is missing; use buildPartial to skip that check.
       */
      public MqMsg build() {
        MqMsg result = buildPartial();
        if (!result.isInitialized()) {
          throw newUninitializedMessageException(result);
        }
        return result;
      }

      /**
       * Values are copied whether or not their bits are set, but only the set bits go across, so
       * an unset field keeps its 0 or "" default and reports absent.
       */
      public MqMsg buildPartial() {
        MqMsg result = new MqMsg(this);
        int from_bitField0_ = bitField0_;
        int to_bitField0_ = 0;
        if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
          to_bitField0_ |= 0x00000001;
        }
        result.actionType_ = actionType_;
        if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
          to_bitField0_ |= 0x00000002;
        }
        // Shares the String or ByteString object as it stands, without converting it.
        result.boby_ = boby_;
        if (((from_bitField0_ & 0x00000004) == 0x00000004)) {
          to_bitField0_ |= 0x00000004;
        }
        result.voiceUrl_ = voiceUrl_;
        result.bitField0_ = to_bitField0_;
        onBuilt();
        return result;
      }

      /**
       * A MqMsg goes through the typed merge below; any other Message uses the reflective merge of
       * the superclass.
       */
      public Builder mergeFrom(Message other) {
        if (other instanceof MqMsg) {
          return mergeFrom((MqMsg)other);
        } else {
          super.mergeFrom(other);
          return this;
        }
      }

      public Builder mergeFrom(MqMsg other) {
        // The default instance has no bits set, so merging it would change nothing.
        if (other == MqMsg.getDefaultInstance()) return this;
        if (other.hasActionType()) {
          setActionType(other.getActionType());
        }
        // Copies the raw object, String or ByteString, so merging causes no UTF-8 conversion.
        if (other.hasBoby()) {
          bitField0_ |= 0x00000002;
          boby_ = other.boby_;
          onChanged();
        }
        if (other.hasVoiceUrl()) {
          bitField0_ |= 0x00000004;
          voiceUrl_ = other.voiceUrl_;
          onChanged();
        }
        // Unknown fields of other are merged with the ones already here rather than replacing
        // them.
        this.mergeUnknownFields(other.getUnknownFields());
        return this;
      }

      /**
       * Not cached, because setters and clear can change the answer at any time.
       */
      public final boolean isInitialized() {
        if (!hasActionType()) {
          return false;
        }
        if (!hasBoby()) {
          return false;
        }
        return true;
      }

      /**
       * The finally block merges even a partial result from a failed parse and then rethrows, so
       * the builder keeps the fields read before the error.
       */
      public Builder mergeFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws java.io.IOException {
        MqMsg parsedMessage = null;
        try {
          parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
          parsedMessage = (MqMsg) e.getUnfinishedMessage();
          throw e;
        } finally {
          if (parsedMessage != null) {
            mergeFrom(parsedMessage);
          }
        }
        return this;
      }
      /**
       * Same bit layout as bitField0_ in MqMsg: 0x1, 0x2 and 0x4 for fields 1, 2 and 3.
       */
      private int bitField0_;

      private int actionType_ ;

      public boolean hasActionType() {
        return ((bitField0_ & 0x00000001) == 0x00000001);
      }

      public int getActionType() {
        return actionType_;
      }

      /**
       * Sets the bit even for 0, so an explicit zero is counted as present and gets written.
       */
      public Builder setActionType(int value) {
        bitField0_ |= 0x00000001;
        actionType_ = value;
        onChanged();
        return this;
      }

      public Builder clearActionType() {
        bitField0_ = (bitField0_ & ~0x00000001);
        actionType_ = 0;
        onChanged();
        return this;
      }

      private Object boby_ = "";

      public boolean hasBoby() {
        return ((bitField0_ & 0x00000002) == 0x00000002);
      }

      /**
       * Unlike MqMsg.getBoby, caches the decoded String even when the bytes are not valid UTF-8.
       */
      public String getBoby() {
        Object ref = boby_;
        if (!(ref instanceof String)) {
          String s = ((ByteString) ref).toStringUtf8();
          boby_ = s;
          return s;
        } else {
          return (String) ref;
        }
      }

      public ByteString
          getBobyBytes() {
        Object ref = boby_;
        if (ref instanceof String) {
          ByteString b =
              ByteString.copyFromUtf8(
                  (String) ref);
          boby_ = b;
          return b;
        } else {
          return (ByteString) ref;
        }
      }

      /**
       * A null value throws before the bit or the field is touched, leaving the builder unchanged.
       */
      public Builder setBoby(
          String value) {
        if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000002;
        boby_ = value;
        onChanged();
        return this;
      }

      /**
       * Clears the bit and restores "" from the default instance.
       */
      public Builder clearBoby() {
        bitField0_ = (bitField0_ & ~0x00000002);
        boby_ = getDefaultInstance().getBoby();
        onChanged();
        return this;
      }

      /**
       * Stores the bytes without checking that they are valid UTF-8.
       */
      public Builder setBobyBytes(
          ByteString value) {
        if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000002;
        boby_ = value;
        onChanged();
        return this;
      }

      /**
       * Same handling as boby_, but voiceUrl is optional: neither isInitialized method checks it.
       */
      private Object voiceUrl_ = "";

      public boolean hasVoiceUrl() {
        return ((bitField0_ & 0x00000004) == 0x00000004);
      }

      public String getVoiceUrl() {
        Object ref = voiceUrl_;
        if (!(ref instanceof String)) {
          String s = ((ByteString) ref).toStringUtf8();
          voiceUrl_ = s;
          return s;
        } else {
          return (String) ref;
        }
      }

      public ByteString
          getVoiceUrlBytes() {
        Object ref = voiceUrl_;
        if (ref instanceof String) {
          ByteString b =
              ByteString.copyFromUtf8(
                  (String) ref);
          voiceUrl_ = b;
          return b;
        } else {
          return (ByteString) ref;
        }
      }

      public Builder setVoiceUrl(
          String value) {
        if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000004;
        voiceUrl_ = value;
        onChanged();
        return this;
      }

      public Builder clearVoiceUrl() {
        bitField0_ = (bitField0_ & ~0x00000004);
        voiceUrl_ = getDefaultInstance().getVoiceUrl();
        onChanged();
        return this;
      }

      /**
       * Stores the bytes without checking that they are valid UTF-8.
       */
      public Builder setVoiceUrlBytes(
          ByteString value) {
        if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000004;
        voiceUrl_ = value;
        onChanged();
        return this;
      }
    }
    static {
      // Uses the constructor that skips parsing, then initFields sets 0 and "" so the getters
      // never see null.
      defaultInstance = new MqMsg(true);
      defaultInstance.initFields();
    }

    // @@protoc_insertion_point(class_scope:com.zhiqu.witbabydoor.MqMsg)
  }

  /**
   * Both fields stay null until the assigner below runs during static initialisation.
   */
  private static Descriptors.Descriptor
    internal_static_com_zhiqu_witbabydoor_MqMsg_descriptor;
  private static
    GeneratedMessage.FieldAccessorTable internal_static_com_zhiqu_witbabydoor_MqMsg_fieldAccessorTable;

  public static Descriptors.FileDescriptor
      getDescriptor() {
    return descriptor;
  }
  private static Descriptors.FileDescriptor
      descriptor;
  static {
    // Serialized descriptor data; the library parses it and then passes the result to the
    // assigner.
    String[] descriptorData = {
      "\n\tmsg.proto\022\025com.zhiqu.witbabydoor\";\n\005MqMs" +
      "g\022\022\n\nactionType\030\001 \002(\005\022\f\n\004boby\030\002 \002(\t\022\020\n\010vo" +
      "iceUrl\030\003 \001(\tB%\n\032com.zhiqu.witbabydoor.mq" +
      "ttB\007MqttMsg"
    };
    Descriptors.FileDescriptor.InternalDescriptorAssigner assigner =
      new Descriptors.FileDescriptor.InternalDescriptorAssigner() {
        public ExtensionRegistry assignDescriptors(
            Descriptors.FileDescriptor root) {
          // Keeps the file descriptor and takes its first message type as the descriptor for
          // MqMsg.
          descriptor = root;
          internal_static_com_zhiqu_witbabydoor_MqMsg_descriptor =
            getDescriptor().getMessageTypes().get(0);
          // The accessor table pairs these names with the has, get and set methods of MqMsg and
          // Builder, so renaming a field on either side breaks reflective access.
          internal_static_com_zhiqu_witbabydoor_MqMsg_fieldAccessorTable = new
            GeneratedMessage.FieldAccessorTable(
              internal_static_com_zhiqu_witbabydoor_MqMsg_descriptor,
              new String[] { "ActionType", "Boby", "VoiceUrl", });
          // Returns null because no extensions need registering.
          return null;
        }
      };
    // Builds the descriptor with an empty dependency array, then calls the assigner.
    Descriptors.FileDescriptor
      .internalBuildGeneratedFileFrom(descriptorData,
        new Descriptors.FileDescriptor[] {
        }, assigner);
  }

  // @@protoc_insertion_point(outer_class_scope)
}

/*
 * Protocol-buffer-lite style message with an encoding submessage, a point format kept as its
 * number and a metadata submessage. Setters are static and take the message to change; the
 * submessage setters record presence in presenceBits, bit 1 for encoding and bit 2 for metadata.
 */
package unnamed;

@SuppressWarnings("all") public final class ImageOptions extends ProtoMessageBase {
   private static final ImageOptions DEFAULT_INSTANCE;
   private int presenceBits;
   private EncodingMessage encoding_;
   private int format_;
   private MetadataMessage metadata_;

   @Override
   public final Object dynamicMethod(int method) {
      // method is shifted down by one, so method 4 reaches case 3 and returns a new empty message;
      // numbers other than 3 to 6 return null.
      switch(method - 1) {
         case 2:
            Object[] objects = new Object[]{"", "", "", ""};
            return new RawMessageInfo(DEFAULT_INSTANCE, "", objects);
         case 3:
            return new ImageOptions();
         case 4:
            return new ImageOptionsBuilder(DEFAULT_INSTANCE);
         case 5:
            return DEFAULT_INSTANCE;
         default:
            return null;
      }
   }

   public static ImageOptionsBuilder newBuilder() {
      return (ImageOptionsBuilder)DEFAULT_INSTANCE.newBuilderInstance();
   }

   public static ImageOptions getDefaultInstance() {
      return DEFAULT_INSTANCE;
   }

   public static void setFormat(ImageOptions msg, EcPointFormat format) {
      // UNRECOGNIZED is rejected through UnrecognizedEnums before format_ is written.
      if (format == EcPointFormat.UNRECOGNIZED) {
         UnrecognizedEnums.throwUnrecognizedNumber();
         throw null;
      }
      msg.format_ = format.number;
   }

   public final EcPointFormat getFormat() {
      EcPointFormat result;
      switch(this.format_) {
         case 0:
            result = EcPointFormat.UNKNOWN_FORMAT;
            break;
         case 1:
            result = EcPointFormat.UNCOMPRESSED;
            break;
         case 2:
            result = EcPointFormat.COMPRESSED;
            break;
         case 3:
            result = EcPointFormat.DO_NOT_USE_CRUNCHY_UNCOMPRESSED;
            break;
         // A stored number outside 0 to 3, such as 7, maps to UNRECOGNIZED instead of null.
         default:
            result = null;
      }

      return result == null ? EcPointFormat.UNRECOGNIZED : result;
   }

   public final MetadataMessage getMetadata() {
      MetadataMessage result = this.metadata_;
      return result == null ? MetadataMessage.getDefaultInstance() : result;
   }

   public static void setMetadata(ImageOptions msg, MetadataMessage value) {
      msg.metadata_ = value;
      msg.presenceBits |= 2;
   }

   public final EncodingMessage getEncoding() {
      EncodingMessage result = this.encoding_;
      return result == null ? EncodingMessage.getDefaultInstance() : result;
   }

   public static void setEncoding(ImageOptions msg, EncodingMessage value) {
      msg.encoding_ = value;
      msg.presenceBits |= 1;
   }

   static {
      // The instance is registered with the base class before DEFAULT_INSTANCE is assigned;
      // newBuilder and dynamicMethod both use it.
      ImageOptions msg = new ImageOptions();
      registerDefaultInstance(ImageOptions.class, msg);
      DEFAULT_INSTANCE = msg;
   }
}

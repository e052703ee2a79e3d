package unnamed;

@SuppressWarnings("all") public final class ImageOptions extends ProtoMessageBase {
   private static final ImageOptions DEFAULT_INSTANCE;
   private int presenceBits;
   private vx3 encoding_;
   private int format_;
   private kx3 metadata_;

   @Override
   public final Object dynamicMethod(int method) {
      switch(method - 1) {
         case 2:
            Object[] objects = new Object[]{"", "", "", ""};
            return new RawMessageInfo(DEFAULT_INSTANCE, "", objects);
         case 3:
            return new ImageOptions();
         case 4:
            return new ox3(DEFAULT_INSTANCE);
         case 5:
            return DEFAULT_INSTANCE;
         default:
            return null;
      }
   }

   public static ox3 newBuilder() {
      return (ox3)DEFAULT_INSTANCE.newBuilderInstance();
   }

   public static ImageOptions getDefaultInstance() {
      return DEFAULT_INSTANCE;
   }

   public static void setFormat(ImageOptions msg, ix3 format) {
      if (format == ix3.UNRECOGNIZED) {
         zd3.b();
         throw null;
      }
      msg.format_ = format.a;
   }

   public final ix3 getFormat() {
      ix3 result;
      switch(this.format_) {
         case 0:
            result = ix3.UNKNOWN_FORMAT;
            break;
         case 1:
            result = ix3.UNCOMPRESSED;
            break;
         case 2:
            result = ix3.COMPRESSED;
            break;
         case 3:
            result = ix3.DO_NOT_USE_CRUNCHY_UNCOMPRESSED;
            break;
         default:
            result = null;
      }

      return (ix3)(result == null ? ix3.UNRECOGNIZED : result);
   }

   public final kx3 getMetadata() {
      kx3 result = this.metadata_;
      return result == null ? kx3.v() : (kx3)result;
   }

   public static void setMetadata(ImageOptions msg, kx3 value) {
      msg.metadata_ = value;
      msg.presenceBits |= 2;
   }

   public final vx3 getEncoding() {
      vx3 result = this.encoding_;
      return result == null ? vx3.v() : (vx3)result;
   }

   public static void setEncoding(ImageOptions msg, vx3 value) {
      msg.encoding_ = value;
      msg.presenceBits |= 1;
   }

   static {
      ImageOptions msg = new ImageOptions();
      registerDefaultInstance(ImageOptions.class, msg);
      DEFAULT_INSTANCE = msg;
   }
}

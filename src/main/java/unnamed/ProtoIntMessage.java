/*
 * Protocol-buffer-lite style message with one int field, count, a registered shared default
 * instance and a static setter that writes into a given message; dynamicMethod uses the same
 * shifted method numbers as ImageOptions.
 */
package unnamed;

@SuppressWarnings("all") public final class ProtoIntMessage extends ProtoMessageBase {
   private static final ProtoIntMessage DEFAULT_INSTANCE;
   private int count;

   @Override
   public final Object dynamicMethod(int method) {
      switch(method - 1) {
         case 2:
            Object[] objects = new Object[]{""};
            return new RawMessageInfo(DEFAULT_INSTANCE, "", objects);
         case 3:
            return new ProtoIntMessage();
         case 4:
            return new ProtoIntMessageBuilder(DEFAULT_INSTANCE);
         case 5:
            return DEFAULT_INSTANCE;
         default:
            return null;
      }
   }

   public static ProtoIntMessageBuilder newBuilder() {
      return (ProtoIntMessageBuilder)DEFAULT_INSTANCE.newBuilderInstance();
   }

   public final int getCount() {
      return this.count;
   }

   public static ProtoIntMessage getDefaultInstance() {
      return DEFAULT_INSTANCE;
   }

   /**
    * No presence bit is kept, so a count set to 0 reads the same as one never set.
    */
   public static void setCount(ProtoIntMessage msg, int count) {
      msg.count = count;
   }

   static {
      ProtoIntMessage msg = new ProtoIntMessage();
      registerDefaultInstance(ProtoIntMessage.class, msg);
      DEFAULT_INSTANCE = msg;
   }
}

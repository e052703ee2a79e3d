/*
 * kotlinx.serialization serializer for WindowAspectRatioRule, a two-element structure with
 * operator at index 0 and a double value at index 1. serialize writes both elements in index
 * order, while deserialize accepts them in whatever order the decoder reports until DECODE_DONE
 * and passes a bit mask of the indices it saw to the WindowAspectRatioRule constructor. The
 * operator's serializer is taken lazily from WindowAspectRatioRule.childSerializers in both
 * directions.
 */
package unnamed;

import kotlin.Lazy;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.DoubleSerializer;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;

public final class WindowAspectRatioRuleSerializer implements GeneratedSerializer {
   public static final WindowAspectRatioRuleSerializer INSTANCE;
   private static final SerialDescriptor descriptor;

   @Override
   public final Object deserialize(Decoder decoder) {
      SerialDescriptor desc = descriptor;
      CompositeDecoder composite = decoder.beginStructure(desc);
      Lazy[] serializers = WindowAspectRatioRule.childSerializers;
      // Bit 1 marks operator and bit 2 marks value; input holding only value gives mask 2 with
      // operator still null.
      int seenMask = 0;
      boolean reading = true;
      AspectRatioOperator operator = null;
      double value = 0.0D;

      while(reading) {
         int index = composite.decodeElementIndex(desc);
         switch(index) {
            case CompositeDecoder.DECODE_DONE:
               reading = false;
               break;
            case 0:
               // The operator read so far is passed as the previous value, which matters only if
               // index 0 appears twice.
               operator = composite.decodeSerializableElement(desc, 0, (KSerializer)serializers[0].getValue(), operator);
               seenMask |= 1;
               break;
            case 1:
               value = composite.decodeDoubleElement(desc, 1);
               seenMask |= 2;
               break;
            // Any other index goes to throwUnknownField, and the method returns without calling
            // endStructure.
            default:
               SerializationErrors.throwUnknownField(index);
               return null;
         }
      }

      composite.endStructure(desc);
      return new WindowAspectRatioRule(seenMask, operator, value);
   }

   @Override
   public final KSerializer[] childSerializers() {
      // Order must match the descriptor indices: operator's lazily resolved serializer, then
      // DoubleSerializer for value.
      return new KSerializer[]{(KSerializer)WindowAspectRatioRule.childSerializers[0].getValue(), DoubleSerializer.INSTANCE};
   }

   @Override
   public final KSerializer[] typeParametersSerializers() {
      return NullSafe.EMPTY_SERIALIZERS;
   }

   @Override
   public final void serialize(Encoder encoder, Object value) {
      WindowAspectRatioRule rule = (WindowAspectRatioRule)value;
      SerialDescriptor desc = descriptor;
      CompositeEncoder composite = encoder.beginStructure(desc);
      AspectRatioOperator operator = rule.operator;
      composite.encodeSerializableElement(desc, 0, (KSerializer)WindowAspectRatioRule.childSerializers[0].getValue(), operator);
      composite.encodeDoubleElement(desc, 1, rule.value);
      composite.endStructure(desc);
   }

   @Override
   public final SerialDescriptor getDescriptor() {
      return descriptor;
   }

   static {
      WindowAspectRatioRuleSerializer instance = new WindowAspectRatioRuleSerializer();
      INSTANCE = instance;
      // Element count 2 and the addElement order fix the indices used above; false marks each
      // element as not optional.
      PluginGeneratedSerialDescriptor generated = new PluginGeneratedSerialDescriptor("com.revenuecat.purchases.paywalls.components.common.ComponentOverride.Condition.WindowAspectRatioRule", instance, 2);
      generated.addElement("operator", false);
      generated.addElement("value", false);
      descriptor = generated;
   }
}

package unnamed;

import kotlin.Lazy;

public final class WindowAspectRatioRuleSerializer implements br0 {
   public static final WindowAspectRatioRuleSerializer INSTANCE;
   private static final w72 descriptor;

   public final Object a(k40 decoder) {
      w72 desc = descriptor;
      ky composite = decoder.d(desc);
      Lazy[] serializers = rx.c;
      int seenMask = 0;
      boolean reading = true;
      rw operator = null;
      double value = 0.0D;

      while(reading) {
         int index = composite.m(desc);
         switch(index) {
            case -1:
               reading = false;
               break;
            case 0:
               operator = (rw)composite.x(desc, 0, (k31)serializers[0].getValue(), operator);
               seenMask |= 1;
               break;
            case 1:
               value = composite.v(desc, 1);
               seenMask |= 2;
               break;
            default:
               gb2.b(index);
               return null;
         }
      }

      composite.b(desc);
      return new rx(seenMask, operator, value);
   }

   public final k31[] b() {
      return new k31[]{(k31)rx.c[0].getValue(), g90.a};
   }

   public final k31[] c() {
      return v23.j;
   }

   public final void d(gb0 encoder, Object value) {
      rx rule = (rx)value;
      w72 desc = descriptor;
      ly composite = encoder.d(desc);
      rw operator = rule.a;
      composite.u(desc, 0, (k31)rx.c[0].getValue(), operator);
      composite.w(desc, 1, rule.b);
      composite.b(desc);
   }

   public final w72 e() {
      return descriptor;
   }

   static {
      WindowAspectRatioRuleSerializer instance = new WindowAspectRatioRuleSerializer();
      INSTANCE = instance;
      ro1 generated = new ro1("com.revenuecat.purchases.paywalls.components.common.ComponentOverride.Condition.WindowAspectRatioRule", (br0)instance, 2);
      generated.k("operator", false);
      generated.k("value", false);
      descriptor = (w72)generated;
   }
}

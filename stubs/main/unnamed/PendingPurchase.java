// Stand-in for RevenueCat's record of a purchase under way: its state, product and start time.
package unnamed;

import java.util.Date;

public final class PendingPurchase {
    public final PurchaseState state;
    public final Product purchase;
    public final Stamp stamp;

    public PendingPurchase(PurchaseState state, String productId, Date date) {
        this.state = state;
        this.purchase = new Product(productId);
        this.stamp = new Stamp(date);
    }

    public static final class Product {
        public final String productId;

        Product(String productId) {
            this.productId = productId;
        }
    }

    public static final class Stamp {
        public final Date date;

        Stamp(Date date) {
            this.date = date;
        }
    }
}

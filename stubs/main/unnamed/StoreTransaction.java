// Stand-in for a store transaction: the purchase's products, ids, time, raw JSON and signature.
package unnamed;

import java.util.List;

import org.json.JSONObject;

public final class StoreTransaction {
    public List<String> productIds;
    public String orderId;
    public PurchaseType purchaseType;
    public String purchaseToken;
    public long purchaseTime;
    public JSONObject originalJson;
    public String signature;
}

// Stand-in for Amazon IAP's RequestId: the handle of one request, equal only to itself.
package com.amazon.device.iap.model;

public final class RequestId {
}

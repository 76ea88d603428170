package g.b.a.a;

import android.app.Activity;

import com.android.billingclient.api.Purchase;

/**
 * Abstract client surface. a(request, listener) returns nothing, so its result reaches the caller
 * only through the listener.
 */
public abstract class c {
    public abstract void b();

    public abstract g_2 c(String feature);

    public abstract boolean d();

    public abstract g_2 e(Activity activity, f billingFlowParams);

    public abstract Purchase.a f(String skuType);

    public abstract void g(i_2 skuDetailsParams, j_2 skuDetailsResponseListener);

    public abstract void a(a request, b listener);

}

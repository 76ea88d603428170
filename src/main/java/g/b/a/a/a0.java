package g.b.a.a;

import android.os.Bundle;

import java.util.concurrent.Callable;

public final class a0 implements Callable {
    public final a a_4;
    public final b b;
    public final d c;

    public a0(d client, a request, b listener) {
        this.c = client;
        this.a_4 = request;
        this.b = listener;
    }

    /**
     * Both outcomes go to the listener's side through d.j, with y on failure and z on success.
     * call() itself always returns null.
     */
    @Override
    public final Object call() {
        Bundle billingHistoryBundle;
        try {
            g.d.b.a.e.e.d service = this.c.g_3;
            d client = this.c;

            String packageName = this.c.f.getPackageName();
            String skuType = this.a_4.a;
            String libraryVersion = client.b;
            int unusedValue = g.d.b.a.e.e.a.a;
            Bundle bundle = new Bundle();
            bundle.putString("playBillingLibraryVersion", libraryVersion);
            billingHistoryBundle = service.Y0(9, packageName, skuType, bundle);
        } catch (Exception e) {
            d.j(this.c, new y(this, e));
            return null;
        }
        // Code and message both come from the bundle returned by Y0, read under the tag
        // "BillingClient".
        int code = g.d.b.a.e.e.a.d(billingHistoryBundle, "BillingClient");
        String message = g.d.b.a.e.e.a.e(billingHistoryBundle, "BillingClient");

        d.j(this.c, new z(this, code, message));
        return null;

    }
}

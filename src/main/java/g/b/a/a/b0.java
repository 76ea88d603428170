package g.b.a.a;

/**
 * Delivers the fixed value s.m to the listener each time it runs.
 */
public final class b0 implements Runnable {
    public final b f;

    public b0(b listener) {
        this.f = listener;
    }

    @Override
    public final void run() {
        this.f.a(s.m);
    }
}

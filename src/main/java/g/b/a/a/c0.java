package g.b.a.a;

import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Names threads "PlayBillingLibrary-1", "-2" and so on, in creation order. The atomic counter
 * keeps concurrent calls from sharing a number. The client argument is unused.
 */
public final class c0 implements ThreadFactory {
    public final ThreadFactory a = Executors.defaultThreadFactory();
    public final AtomicInteger b = new AtomicInteger(1);

    public c0(d client) {
    }

    @Override
    public final Thread newThread(Runnable runnable) {
        Thread thread = this.a.newThread(runnable);
        int threadNumber = this.b.getAndIncrement();
        StringBuilder sb = new StringBuilder(30);
        sb.append("PlayBillingLibrary-");
        sb.append(threadNumber);
        thread.setName(sb.toString());
        return thread;
    }
}

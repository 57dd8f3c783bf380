package app.core;

import java.net.InetAddress;
import java.net.URL;
import java.util.concurrent.Callable;

/**
 * The internet check's lookup: resolves the host of the configured server, the database URL in the
 * Java system property "firebase.database.url". Without that setting the lookup fails.
 */
public enum DnsLookupTask implements Callable<InetAddress> {
    INSTANCE;

    @Override
    public InetAddress call() throws Exception {
        return InetAddress.getByName(new URL(System.getProperty("firebase.database.url")).getHost());
    }
}

/*
 * Hands out one RemoteResourceFetcher per address and port, kept in a static map for the life of
 * the class.
 */
package quaronia.computer;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.HashMap;
import java.util.Map;

import obrolia.resource.RemoteResourceFetcher;

public class FetchCache {
    private static Map cache = new HashMap();
    public static RemoteResourceFetcher getRemoteResourceFetcher(InetAddress address, int port){
        // InetSocketAddress compares by address and port, so equal pairs share a fetcher.
        InetSocketAddress key = new InetSocketAddress(address, port);
        RemoteResourceFetcher fetcher = (RemoteResourceFetcher)cache.get(key);
        if(fetcher == null){
            fetcher = new RemoteResourceFetcher(address, port);
            cache.put(key, fetcher);
        }
        return fetcher;
    }
}

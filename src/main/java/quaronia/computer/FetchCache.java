package quaronia.computer;

import java.net.InetAddress;
import java.util.HashMap;
import java.util.Map;

import obrolia.resource.RemoteResourceFetcher;

public class FetchCache {
    private static Map cache = new HashMap();
    public static RemoteResourceFetcher getRemoteResourceFetcher(InetAddress address, int port){
        RemoteResourceFetcher fetcher = (RemoteResourceFetcher)cache.get(address);
        if(fetcher == null){
            fetcher = new RemoteResourceFetcher(address, port);
            cache.put(address, fetcher);
        }
        return fetcher;
    }
}

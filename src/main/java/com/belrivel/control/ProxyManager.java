/*
 * A process-wide list where OkHttpClient instances are registered; the list is synchronized, so
 * clients can be added from any thread.
 */
package com.belrivel.control;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import okhttp3.OkHttpClient;

/**
 * App 里各个 OkHttpClient 的登记处，供代理管理使用
 */
public class ProxyManager {

    private static final ProxyManager INSTANCE = new ProxyManager();

    /**
     * Duplicates are kept, and clients are held strongly for the life of the process.
     */
    private final List<OkHttpClient> clients = Collections.synchronizedList(new ArrayList<>());

    /**
     * Private, so the shared instance is the only one.
     */
    private ProxyManager() {
    }

    public static ProxyManager getInstance() {
        return INSTANCE;
    }

    public void add(OkHttpClient client) {
        clients.add(client);
    }
}

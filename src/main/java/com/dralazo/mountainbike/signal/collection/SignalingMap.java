package com.dralazo.mountainbike.signal.collection;

import com.dralazo.mountainbike.signal.Signal;

import java.util.List;
import java.util.Map;

/**
 * A map that signals the values put into it and removed from it.
 */
public interface SignalingMap<K, V> extends Map<K, V> {
    Signal<List<V>> getAddSignal();

    Signal<List<V>> getRemoveSignal();

    /**
     * A plain copy of the entries, safe to iterate while the map changes.
     */
    Map<K, V> clone();
}

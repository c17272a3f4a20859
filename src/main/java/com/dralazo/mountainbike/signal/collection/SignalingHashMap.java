package com.dralazo.mountainbike.signal.collection;

import com.dralazo.mountainbike.signal.Signal;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * put and remove signal the values they add and remove, after the map has changed. Replacing a
 * value with another signals the old one removed and the new one added.
 */
public class SignalingHashMap<K, V> extends HashMap<K, V> implements SignalingMap<K, V> {
    private static final long serialVersionUID = 1L;

    private final Signal<List<V>> _addSignal = new Signal<List<V>>();
    private final Signal<List<V>> _removeSignal = new Signal<List<V>>();

    @Override
    public Signal<List<V>> getAddSignal() {
        return _addSignal;
    }

    @Override
    public Signal<List<V>> getRemoveSignal() {
        return _removeSignal;
    }

    @Override
    public V put(K key, V value) {
        V old;
        synchronized (this) {
            old = super.put(key, value);
        }
        if (old != value) {
            if (old != null) {
                _removeSignal.dispatch(Collections.singletonList(old));
            }
            _addSignal.dispatch(Collections.singletonList(value));
        }
        return old;
    }

    @Override
    public V remove(Object key) {
        V old;
        synchronized (this) {
            old = super.remove(key);
        }
        if (old != null) {
            _removeSignal.dispatch(Collections.singletonList(old));
        }
        return old;
    }

    @Override
    public synchronized Map<K, V> clone() {
        return new HashMap<K, V>(this);
    }
}

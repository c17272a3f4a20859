package com.dralazo.mountainbike.signal;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Hands a value to every handler added to it, on the thread that dispatches.
 */
public class Signal<T> {
    public interface Handler<T> {
        void onDispatch(T value);
    }

    private final CopyOnWriteArrayList<Handler<T>> _handlers = new CopyOnWriteArrayList<Handler<T>>();

    /**
     * A handler that is already added is not added twice.
     */
    public void add(Handler<T> handler) {
        _handlers.addIfAbsent(handler);
    }

    public void remove(Handler<T> handler) {
        _handlers.remove(handler);
    }

    public void dispatch(T value) {
        for (Handler<T> handler : _handlers) {
            handler.onDispatch(value);
        }
    }
}

/*
 * Makes signals for injected code; each call returns a separate, empty signal.
 */
package com.dralazo.mountainbike.signal;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class SignalFactory {
    @Inject
    public SignalFactory() {
    }

    public <T> Signal<T> createSignal() {
        return new Signal<T>();
    }
}

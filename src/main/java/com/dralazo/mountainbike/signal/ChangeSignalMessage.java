package com.dralazo.mountainbike.signal;

/**
 * What a value-changed signal carries: the value before and after the change.
 */
public class ChangeSignalMessage<T> {
    private final T _oldValue;
    private final T _newValue;

    public ChangeSignalMessage(T oldValue, T newValue) {
        _oldValue = oldValue;
        _newValue = newValue;
    }

    public T getOldValue() {
        return _oldValue;
    }

    public T getNewValue() {
        return _newValue;
    }
}

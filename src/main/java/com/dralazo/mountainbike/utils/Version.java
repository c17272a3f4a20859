/*
 * Parses, compares and prints dotted version numbers. Comparison, equality and hashing all treat
 * absent trailing parts as zero.
 */
package com.dralazo.mountainbike.utils;

import com.google.common.base.Joiner;
import com.google.common.primitives.Ints;

import java.util.Arrays;

/**
 * A dotted version number. Missing trailing parts count as 0, so 31.4 equals 31.4.0.
 */
public class Version implements Comparable<Version> {
    private final int[] _parts;

    public Version(int... parts) {
        // The array is copied so that a caller changing it later does not change this version.
        _parts = parts.clone();
    }

    /**
     * @throws NumberFormatException when a part is not a number.
     */
    public static Version fromString(String version) {
        // Surrounding spaces are trimmed, so "31.4 " gives the parts 31 and 4.
        String[] parts = version.trim().split("\\.");
        int[] numbers = new int[parts.length];
        for (int i = 0; i < parts.length; i++) {
            numbers[i] = Integer.parseInt(parts[i]);
        }
        return new Version(numbers);
    }

    private int part(int index) {
        return index < _parts.length ? _parts[index] : 0;
    }

    @Override
    public int compareTo(Version other) {
        int length = Math.max(_parts.length, other._parts.length);
        for (int i = 0; i < length; i++) {
            // For 31.4 against 31.4.1, indexes 0 and 1 tie and index 2 compares 0 with 1, which
            // gives a negative result.
            int result = Ints.compare(part(i), other.part(i));
            if (result != 0) {
                return result;
            }
        }
        return 0;
    }

    @Override
    public boolean equals(Object obj) {
        return obj instanceof Version && compareTo((Version) obj) == 0;
    }

    @Override
    public int hashCode() {
        int length = _parts.length;
        // Trailing zeros are dropped before hashing, so 31.4 and 31.4.0, which are equal, hash
        // alike.
        while (length > 0 && _parts[length - 1] == 0) {
            length--;
        }
        return Arrays.hashCode(Arrays.copyOf(_parts, length));
    }

    @Override
    public String toString() {
        // Prints the parts as given, trailing zeros kept.
        return Joiner.on('.').join(Ints.asList(_parts));
    }
}

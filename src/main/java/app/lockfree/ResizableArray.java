/*
 * Growable array of slots over an AtomicReferenceArray held in a volatile field. Reads past the
 * end return null instead of throwing. set writes in place when the index fits. Otherwise it
 * copies into a larger array and publishes that array by replacing the field.
 */
package app.lockfree;

import java.util.concurrent.atomic.AtomicReferenceArray;

import scheduler.Worker;

public final class ResizableArray {
    private volatile AtomicReferenceArray<Object> array;

    public ResizableArray(int size) {
        this.array = new AtomicReferenceArray<>(size);
    }

    public final Object get(int index) {
        AtomicReferenceArray<Object> atomicReferenceArray = this.array;
        // Negative indexes still reach the array and throw IndexOutOfBoundsException.
        if (index < atomicReferenceArray.length()) {
            return atomicReferenceArray.get(index);
        }
        return null;
    }

    public final int size() {
        return this.array.length();
    }

    public final void set(int index, Worker worker) {
        AtomicReferenceArray<Object> atomicReferenceArray = this.array;
        int length = atomicReferenceArray.length();
        if (index < length) {
            atomicReferenceArray.set(index, worker);
            return;
        }
        // Grow to at least twice the current length
        int newSize = index + 1;
        int doubled = length * 2;
        if (newSize < doubled) {
            newSize = doubled;
        }
        AtomicReferenceArray<Object> atomicReferenceArray2 = new AtomicReferenceArray<>(newSize);
        for (int i = 0; i < length; i++) {
            atomicReferenceArray2.set(i, atomicReferenceArray.get(i));
        }
        atomicReferenceArray2.set(index, worker);
        // The new array is fully filled before it is published.
        this.array = atomicReferenceArray2;
    }
}

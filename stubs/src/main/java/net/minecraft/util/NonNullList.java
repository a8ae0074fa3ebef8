// Stand-in for Minecraft 1.12.2, not the game: only what the mod calls.
package net.minecraft.util;

import java.util.AbstractList;
import java.util.Arrays;
import java.util.List;

/** A fixed-size list that refuses null. */
public class NonNullList<E> extends AbstractList<E> {
    private final List<E> delegate;

    private NonNullList(List<E> delegate) {
        this.delegate = delegate;
    }

    @SuppressWarnings("unchecked")
    public static <E> NonNullList<E> func_191197_a(int size, E fill) {
        Object[] values = new Object[size];
        Arrays.fill(values, fill);
        return new NonNullList<>(Arrays.asList((E[]) values));
    }

    @Override public E get(int i) { return delegate.get(i); }
    @Override public int size() { return delegate.size(); }

    @Override public E set(int i, E e) {
        if (e == null) throw new NullPointerException("element");
        return delegate.set(i, e);
    }
}

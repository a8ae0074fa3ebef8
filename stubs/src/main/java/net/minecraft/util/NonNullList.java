// Stand-in for Minecraft 1.12.2, not the game: only what the mod calls.
package net.minecraft.util;

import java.util.AbstractList;
import java.util.Arrays;
import java.util.List;

/** A fixed-size list that refuses null; clear() refills it. */
public class NonNullList<E> extends AbstractList<E> {
    private final List<E> delegate;
    private final E fill;

    protected NonNullList(List<E> delegate, E fill) {
        this.delegate = delegate;
        this.fill = fill;
    }

    @SuppressWarnings("unchecked")
    public static <E> NonNullList<E> func_191197_a(int size, E fill) {
        if (fill == null) throw new NullPointerException("fill");
        Object[] values = new Object[size];
        Arrays.fill(values, fill);
        return new NonNullList<>(Arrays.asList((E[]) values), fill);
    }

    @Override public E get(int i) { return delegate.get(i); }
    @Override public int size() { return delegate.size(); }

    @Override public E set(int i, E e) {
        if (e == null) throw new NullPointerException("element");
        return delegate.set(i, e);
    }

    @Override public void add(int i, E e) {
        if (e == null) throw new NullPointerException("element");
        delegate.add(i, e);
    }

    @Override public E remove(int i) { return delegate.remove(i); }

    @Override public void clear() {
        for (int i = 0; i < size(); i++) set(i, fill);
    }
}

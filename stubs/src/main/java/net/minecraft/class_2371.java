// Stand-in for Minecraft's NonNullList (class_2371): plain host code for building and running the ssw mod.
package net.minecraft;

import java.util.*;

public class class_2371<E> extends AbstractList<E> {
    private final List<E> list; private final E dflt;
    protected class_2371(List<E> list, E dflt) { this.list = list; this.dflt = dflt; }
    public static <E> class_2371<E> method_10211() { return new class_2371<>(new ArrayList<>(), null); }
    /**
     * Does not check the default for null, unlike Minecraft, which throws there.
     */
    @SuppressWarnings("unchecked")
    public static <E> class_2371<E> method_10213(int size, E dflt) { Object[] a = new Object[size]; Arrays.fill(a, dflt); return new class_2371<>((List<E>) Arrays.asList(a), dflt); }
    public E get(int i) { return list.get(i); }
    public E set(int i, E e) { return list.set(i, Objects.requireNonNull(e)); }
    public void add(int i, E e) { list.add(i, Objects.requireNonNull(e)); }
    public E remove(int i) { return list.remove(i); }
    public int size() { return list.size(); }
    public void clear() { if (dflt == null) super.clear(); else Collections.fill(list, dflt); }
}

/*
 * A pair of two values. The first is fixed at construction, and only the second can be replaced,
 * through setSecond.
 */
package com.as.client.asui.common;

public final class Tuple<T1, T2> {
    private T1 t1;
    private T2 t2;

    public Tuple(T1 t1, T2 t2) {
        this.t1 = t1;
        this.t2 = t2;
    }


    public final T1 getFirst() {
        return this.t1;
    }
    
    public final T2 getSecond(){
        return this.t2;
    }

    public final void setSecond(T2 t2) {
        this.t2 = t2;
    }
    
    @Override
    public final String toString() {
        return "Tuple [t1=" + t1 + ", t2=" + t2 + "]";
    }
    
}

/*
 * Holds one value of any type T behind getDecs and setDecs.
 */
package com.dorratia.apiResponse;

public class ErrorDescription<T> {
    private T decs;

    public T getDecs() {
        return decs;
    }

    public void setDecs(T decs) {
        this.decs = decs;
    }
}

/*
 * Supplies one fixed instance, given at construction, returning that same reference from every get
 * call.
 */
package app.inject;

public final class InstanceFactory<T> implements ScopedSupplier<T> {
    
    public final T instance;

    public InstanceFactory( T instance ){
        this.instance = instance;
    }

    @Override
    public final T get(){
        return this.instance;
    }
}

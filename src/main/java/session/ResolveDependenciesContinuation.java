/*
 * Holds the suspended state of DependencyRegistry.resolveDependencies: the maps, iterator, key,
 * mutex and element it was working on, plus the last result and resume label.
 */
package session;

import java.util.Iterator;
import java.util.Map;

public final class ResolveDependenciesContinuation extends lc.c_2 {
    public Map dependencies;
    public Iterator iterator;
    public SubscriberKey key;
    public id.a_2 mutex;
    public Map subscribers;
    public Object current;
    public Object result;
    public int label;
    public final DependencyRegistry owner;

    public ResolveDependenciesContinuation(DependencyRegistry owner, jc.e_2 completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit on label marks a resumption before resolveDependencies is re-entered with
        // this object.
        this.label |= Integer.MIN_VALUE;
        return this.owner.resolveDependencies(this);
    }
}

/*
 * Zero-argument supplier whose result is chosen by index. Indexes 0 and 2 build a new p1.c_2 after
 * referencing ActionRepository.INSTANCE, and indexes 1 and 3 build a dispatcher from
 * RuntimeChecks.defaultContext(). Index 4 and every other value return Boolean.FALSE. The shared
 * static instances fix the indexes 0, 1, 2, 4 and 5, and no object is cached between calls.
 */
package app.home;

import app.checks.RuntimeChecks;
import app.dispatch.Dispatcher;
import app.repo.ActionRepository;
import app.result.ResultUtils;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class DefaultValueSupplier extends Lambda implements Function0 {
    /**
     * Index 0: each invoke returns a new p1.c_2.
     */
    public static final DefaultValueSupplier REPORTER_FACTORY = new DefaultValueSupplier(0);
    /**
     * Index 1: each invoke returns a new dispatcher.
     */
    public static final DefaultValueSupplier SESSION_FACTORY = new DefaultValueSupplier(1);
    /**
     * Index 2 takes the same construction path as index 0.
     */
    public static final DefaultValueSupplier CACHE_FACTORY = new DefaultValueSupplier(2);
    public static final DefaultValueSupplier FALSE_FACTORY = new DefaultValueSupplier(4);
    /**
     * Index 5 falls to the outer default branch, so NULL_FACTORY yields Boolean.FALSE, not null.
     */
    public static final DefaultValueSupplier NULL_FACTORY = new DefaultValueSupplier(5);
    public final int index;

    public DefaultValueSupplier(int index) {
        super(0);
        this.index = index;
    }

    @Override
    public final Object invoke() {
        int i = this.index;
        // The outer switch picks the kind of value; the inner switch on the same index reaches the
        // same construction on both of its arms. For example, index 2 takes the inner default and
        // still builds a p1.c_2.
        switch (i) {
            case 0:
                {
                    p1.c_2 value;
                    switch (i) {
                        case 0:
                            {
                                // Reading this static field makes the JVM initialize
                                // ActionRepository before the value is built.
                                ActionRepository repository = ActionRepository.INSTANCE;
                                value = new p1.c_2();
                                break;
                            }
                        default:
                            {
                                ActionRepository repository = ActionRepository.INSTANCE;
                                value = new p1.c_2();
                                break;
                            }
                    }
                    return value;
                }
            case 1:
                {
                    Dispatcher dispatcher;
                    switch (i) {
                        case 1:
                            // A new dispatcher is built from the default context on every call.
                            dispatcher = ResultUtils.createDispatcher(RuntimeChecks.defaultContext());
                            break;
                        default:
                            dispatcher = ResultUtils.createDispatcher(RuntimeChecks.defaultContext());
                            break;
                    }
                    return dispatcher;
                }
            case 2:
                {
                    p1.c_2 value;
                    switch (i) {
                        case 0:
                            {
                                ActionRepository repository = ActionRepository.INSTANCE;
                                value = new p1.c_2();
                                break;
                            }
                        default:
                            {
                                ActionRepository repository = ActionRepository.INSTANCE;
                                value = new p1.c_2();
                                break;
                            }
                    }
                    return value;
                }
            // Index 3 has no static instance here but yields a dispatcher like index 1, reached
            // through the inner default.
            case 3:
                {
                    Dispatcher dispatcher;
                    switch (i) {
                        case 1:
                            dispatcher = ResultUtils.createDispatcher(RuntimeChecks.defaultContext());
                            break;
                        default:
                            dispatcher = ResultUtils.createDispatcher(RuntimeChecks.defaultContext());
                            break;
                    }
                    return dispatcher;
                }
            case 4:
                {
                    Boolean flag;
                    switch (i) {
                        case 4:
                            flag = Boolean.FALSE;
                            break;
                        default:
                            flag = Boolean.FALSE;
                            break;
                    }
                    return flag;
                }
            // Default handles 5 and any other index, negative or above 5, and returns
            // Boolean.FALSE.
            default:
                {
                    Boolean flag;
                    switch (i) {
                        case 4:
                            flag = Boolean.FALSE;
                            break;
                        default:
                            flag = Boolean.FALSE;
                            break;
                    }
                    return flag;
                }
        }
    }
}

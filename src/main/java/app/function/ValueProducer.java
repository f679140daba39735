/*
 * Supplies an R from invoke, which takes no arguments.
 */
package app.function;

public interface ValueProducer<R> extends kotlin.Function<R>{

    R invoke();
}

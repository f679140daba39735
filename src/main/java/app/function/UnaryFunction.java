/*
 * Function of one argument, giving its result through apply.
 */
package app.function;

public interface UnaryFunction<P1,R> extends kotlin.Function<R> {

    R apply(P1 param1);
}

// Stand-in for Kotlin's Function2.
package app.function;

/**
 * Stand-in for Kotlin's two-argument function type.
 */
public interface BinaryFunction<P1, P2, R> extends lang.FunctionBase<R> {

    R apply(P1 param1, P2 param2);
}

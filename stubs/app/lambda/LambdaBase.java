// Stand-in for Kotlin's Lambda base class.
package app.lambda;

/**
 * Stand-in for Kotlin's Lambda base: the base of a function object, made with its arity.
 */
public abstract class LambdaBase<R> implements lang.FunctionBase<R> {
    public LambdaBase(int arity) {
    }
}

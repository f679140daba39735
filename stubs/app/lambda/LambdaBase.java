package app.lambda;

/**
 * Stand-in for Kotlin's Lambda base: a function object that knows its arity.
 */
public abstract class LambdaBase<R> implements lang.FunctionBase<R> {
    public final int arity;

    public LambdaBase(int arity) {
        this.arity = arity;
    }
}

// Stand-in for Kotlin's Function marker interface.
package lang;

/**
 * Stand-in for Kotlin's Function marker: every function type of the code extends it.
 */
public interface FunctionBase<R> {
}

/*
 * Marks a three-parameter function type returning R; declares no method.
 */
package app.function;

public interface TriArgFunction<P1,P2,P3,R> extends kotlin.Function<R>{
}

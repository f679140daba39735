/*
 * Key that narrows a broader base key. It records the root key of the chain, plus a transform that
 * turns a generic element into the narrower type.
 */
package app.coroutine;

import app.function.UnaryFunction;

import kotlin.jvm.internal.Intrinsics;

public abstract class AbstractKey<B extends CoroutineContext.Element, E extends B> implements CoroutineContext.ContextKey<E> {

   public final UnaryFunction<CoroutineContext.Element, E> transform;

   public final CoroutineContext.ContextKey<?> topKey;

   public AbstractKey(CoroutineContext.ContextKey<B> baseKey, UnaryFunction<? super CoroutineContext.Element, ? extends E> transform) {
      Intrinsics.checkNotNullExpressionValue(baseKey, "baseKey");

      this.transform = (UnaryFunction<CoroutineContext.Element, E>) transform;
      CoroutineContext.ContextKey<?> key;
      // Chains collapse to one root: if Root is the base of K1 and K1 is the base of K2, then
      // K2.topKey is Root, not K1.
      if (baseKey instanceof AbstractKey) {
         key = ((AbstractKey<?, ?>) baseKey).topKey;
      } else {
         key = baseKey;
      }
      topKey = key;
   }

   public final E tryCast(CoroutineContext.Element element) {
      Intrinsics.checkNotNullExpressionValue(element, "element");

      return transform.apply(element);
   }

}

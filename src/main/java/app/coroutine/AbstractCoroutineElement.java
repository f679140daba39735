/*
 * Base for a context element that is itself a one-element coroutine context. It stores its key and
 * answers get, minusKey and plus through the shared default helpers, so subclasses only supply the
 * key.
 */
package app.coroutine;

import kotlin.jvm.functions.Function2;

public abstract class AbstractCoroutineElement implements CoroutineContext.Element {
   
   public final CoroutineContext.ContextKey<?> key;

   public AbstractCoroutineElement(CoroutineContext.ContextKey<?> key) {
      this.key = key;
   }
   
   @Override
   public <E extends CoroutineContext.Element> E get(CoroutineContext.ContextKey<E> key) {
      return CoroutineContext.Element.ElementDefaultImpls.get(this, key);
   }

   @Override
   public final CoroutineContext.ContextKey<?> getKey() {
      return key;
   }

   @Override
   public final <R> R fold(R initial, Function2<? super R, ? super CoroutineContext.Element, ? extends R> operation) {
      // A lone element folds once: the operation gets initial and this element, and its result is
      // returned.
      return operation.invoke(initial, this);
   }
   
   @Override
   public CoroutineContext minusKey(CoroutineContext.ContextKey<?> key) {
      return CoroutineContext.Element.ElementDefaultImpls.minusKey(this, key);
   }

   @Override
   public final CoroutineContext plus(CoroutineContext context) {
      return CoroutineContext.Element.ElementDefaultImpls.plus(this, context);
   }
}

/*
 * A context of keyed elements: get looks an element up by key, minusKey removes one, fold visits
 * the elements, and plus merges another context in. Plus folds the added context's elements into
 * the current one with PlusCombiner, so when a key is shared the added element wins. The empty
 * context skips this step.
 */
package app.coroutine;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

public interface CoroutineContext {
   
   final class CoroutineContextDefaultImpls {

      public static CoroutineContext plus(CoroutineContext current, CoroutineContext context) {
         Intrinsics.checkNotNullExpressionValue(context, "context");

         // Adding the empty singleton returns current unchanged. The check is by identity, so only
         // INSTANCE itself is skipped.
         return context != EmptyCoroutineContext.INSTANCE
               ? (CoroutineContext) context.fold(current, PlusCombiner.INSTANCE)
               : current;
      }
   }

   <R> R fold(R initial, Function2<? super R, ? super CoroutineContext.Element, ? extends R> operation);

   <E extends CoroutineContext.Element> E get(ContextKey<E> key);

   CoroutineContext minusKey(ContextKey<?> key);

   CoroutineContext plus(CoroutineContext context);

   interface ContextKey<E extends CoroutineContext.Element>{

   }

   interface Element extends CoroutineContext {
      @Override
      <E extends CoroutineContext.Element> E get(ContextKey<E> key);

      ContextKey<?> getKey();

      final class ElementDefaultImpls {

         public static CoroutineContext plus(Element element, CoroutineContext context) {
            Intrinsics.checkNotNullExpressionValue(context, "context");
            if (context != EmptyCoroutineContext.INSTANCE) {
               return (CoroutineContext) context.fold(element, PlusCombiner.INSTANCE);
            } else {
               return element;
            }
         }

         public static <E extends CoroutineContext.Element> E get(CoroutineContext.Element element, ContextKey<E> key) {
            Intrinsics.checkNotNullExpressionValue(key, "key");
            // Key equality uses Intrinsics.areEqual, a null-tolerant equals. An element answers
            // only for its own key and returns null for any other.
            if (!Intrinsics.areEqual(element.getKey(), key)) {
               return null;
            }
            return (E) element;
         }

         public static CoroutineContext minusKey(CoroutineContext.Element element, ContextKey<?> key) {
         Intrinsics.checkNotNullExpressionValue(key, "key");
         return Intrinsics.areEqual(element.getKey(), key) ? EmptyCoroutineContext.INSTANCE : element;
         }
      }
   }
}

/*
 * Tests the context algebra with two plain elements, each under its own singleton key, plus an
 * interceptor element. plus builds a combined context, get finds an element by key, fold visits
 * elements in order, and minusKey drops one. The cases check identity, not just equality: a
 * context of one element is that element, removing the last leaves the shared empty context, and
 * joining the empty context to an element gives that element back.
 */
package app.coroutine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

public class CoroutineContextTest {
    /**
     * Each element type passes the one INSTANCE of its key to its superclass, so get and minusKey
     * find the element by that object.
     */
    static final class NameKey implements CoroutineContext.ContextKey<Name> {
        static final NameKey INSTANCE = new NameKey();
    }

    static final class Name extends AbstractCoroutineElement {
        final String value;

        Name(String value) {
            super(NameKey.INSTANCE);
            this.value = value;
        }
    }

    static final class IdKey implements CoroutineContext.ContextKey<Id> {
        static final IdKey INSTANCE = new IdKey();
    }

    static final class Id extends AbstractCoroutineElement {
        Id() {
            super(IdKey.INSTANCE);
        }
    }

    /**
     * Only its key matters to these tests; the continuation methods are never called here.
     */
    static final class Interceptor extends AbstractCoroutineElement implements ContinuationInterceptor {
        Interceptor() {
            super(ContinuationInterceptor.InterceptorKey.INSTANCE);
        }

        @Override
        public <T> Continuation<T> interceptContinuation(Continuation<? super T> continuation) {
            return null;
        }

        @Override
        public void releaseInterceptedContinuation(Continuation<?> continuation) {
        }
    }

    /**
     * Folds from a fresh list, adding each element as it is visited, so the list records the order
     * in which fold walks the context.
     */
    private static List<CoroutineContext.Element> elements(CoroutineContext context) {
        return context.fold(new ArrayList<>(), (list, element) -> {
            list.add(element);
            return list;
        });
    }

    @Test
    public void plusCombinesGetsFoldsAndRemovesByKey() {
        Name name = new Name("a");
        Id id = new Id();
        CoroutineContext context = name.plus(id);

        assertSame(name, context.get(NameKey.INSTANCE));
        assertSame(id, context.get(IdKey.INSTANCE));
        assertEquals(List.of(name, id), elements(context));
        // Dropping Name from a two-element context leaves the Id element itself, not a wrapper
        // holding it.
        assertSame(id, context.minusKey(NameKey.INSTANCE));
        assertSame(EmptyCoroutineContext.INSTANCE, id.minusKey(IdKey.INSTANCE));
        assertNull(id.get(NameKey.INSTANCE));
    }

    @Test
    public void laterElementReplacesSameKeyAndInterceptorStaysLast() {
        Interceptor interceptor = new Interceptor();
        Name second = new Name("b");
        // Four elements go in but Name appears twice. The later "b" takes the key, leaving three.
        CoroutineContext context = new Name("a").plus(interceptor).plus(new Id()).plus(second);

        List<CoroutineContext.Element> list = elements(context);
        assertEquals(3, list.size());
        // The interceptor was added second yet folds last, after the Id and the replacement Name
        // added later.
        assertSame(interceptor, list.get(2));
        assertSame(second, context.get(NameKey.INSTANCE));
    }

    @Test
    public void emptyContextIsNeutral() {
        Name name = new Name("a");
        assertSame(name, EmptyCoroutineContext.INSTANCE.plus(name));
        assertSame(name, name.plus(EmptyCoroutineContext.INSTANCE));
        assertEquals(0, elements(EmptyCoroutineContext.INSTANCE).size());
    }
}

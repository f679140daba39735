package app.reflect;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * Captures a generic type for Gson: a subclass such as {@code class X extends TypeHolder<List<Y>>}
 * holds {@code List<Y>} in {@link #j}.
 */
public abstract class TypeHolder<T> {
    public final Type j;

    protected TypeHolder() {
        j = ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
    }
}

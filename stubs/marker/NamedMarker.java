// Stand-in for kotlinx.coroutines' Symbol: a unique marker object (its name is not kept).
package marker;

public final class NamedMarker {
    /**
     * toString here is Object's, not Symbol's name in angle brackets.
     */
    public NamedMarker(String name, int kind) {
    }
}

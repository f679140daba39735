// Stand-in for kotlinx.coroutines' Symbol: a unique marker object with a name.
package marker;

public final class NamedMarker {
    public final String name;

    public NamedMarker(String name, int kind) {
        this.name = name;
    }
}

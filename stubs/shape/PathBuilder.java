// Stand-in for the Material library's ShapePath, named only as a parameter type.
package shape;

public final class PathBuilder {
}

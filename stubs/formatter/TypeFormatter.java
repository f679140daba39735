// Stand-in for XLog's ObjectFormatter, named only as the value type of XLogRuntime's formatter map.
package formatter;

public interface TypeFormatter<T> {
}

// Stand-in for XLog's ObjectFormatter: a readable form of one type of object.
package formatter;

public interface TypeFormatter<T> {
    String format(T data);
}

// Stand-in for XLog's ObjectFormatter, named only as the value type of XLogRuntime's formatter map.
package com.elvishew.xlog.formatter.message.object;

public interface ObjectFormatter<T> {
}

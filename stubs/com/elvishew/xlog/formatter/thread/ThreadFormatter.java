// Stand-in for XLog's ThreadFormatter: a readable form of a thread.
package com.elvishew.xlog.formatter.thread;

public interface ThreadFormatter {
    String format(Thread data);
}

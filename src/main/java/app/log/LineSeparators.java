/*
 * Holds the line separator read once from XLogRuntime.instance when this class first loads.
 */
package app.log;

public final class LineSeparators{

  public static String lineSeparator=XLogRuntime.instance.getLineSeparator();
}

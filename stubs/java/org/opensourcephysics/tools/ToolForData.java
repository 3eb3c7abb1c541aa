// Stand-in for the simulation library's ToolForData (org.opensourcephysics.tools): plain, as no data
// tool is offered here.
package org.opensourcephysics.tools;

/** Holds the tool that data of the views can be sent to. */
public class ToolForData {
  private static Object tool;

  /** Sets the data tool */
  public static void setTool(Object dataTool) { tool = dataTool; }
}

// Stand-in for the simulation library's ToolForDataFull (org.opensourcephysics.tools): plain, as no
// data tool is offered here.
package org.opensourcephysics.tools;

/** The full data tool; no data tool is offered here. */
public class ToolForDataFull {
}

// Stand-in for the simulation library's VideoUtilClass (org.colos.ejs.library.utils): plain, as no
// video capture is offered here.
package org.colos.ejs.library.utils;

/** The video capture helper of a simulation; no capture is offered here. */
public class VideoUtilClass {
}

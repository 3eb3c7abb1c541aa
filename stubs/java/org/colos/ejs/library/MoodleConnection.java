// Stand-in for the simulation library's connection to a Moodle server (org.colos.ejs.library):
// no Moodle server is reached from here; it only holds what the applet was given for one.
package org.colos.ejs.library;

/** Holds the six parameters that name a Moodle upload for a simulation. */
public class MoodleConnection {
  private final String[] parameters = new String[6];

  /** Reads the Moodle parameters of the applet that runs the simulation */
  public MoodleConnection(LauncherApplet applet, Simulation simulation) {
    String[] names = { "moodle_upload_file", "ejsapp_id", "user_id", "context_id", "language", "username" };
    for (int i = 0; i < names.length; i++) parameters[i] = applet.getParameter(names[i]);
  }
}

// Stand-in for an applet host (a browser's or an applet viewer's part), which these machines lack.
package applethost;

import java.applet.Applet;
import java.applet.AppletContext;
import java.applet.AppletStub;
import java.awt.BorderLayout;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

import javax.swing.JFrame;
import javax.swing.SwingUtilities;

/**
 * Runs an applet in a window: the code base is the working folder, the parameters are name=value
 * arguments; init and start run at once, stop and destroy when the window closes.
 */
@SuppressWarnings("removal")
public class AppletHost implements AppletStub {
  private final Map<String, String> parameters = new HashMap<String, String>();
  private final Applet applet;
  private final JFrame frame = new JFrame();

  /** Prepares a window for the applet with the given name=value parameters */
  public AppletHost(final Applet applet, String... arguments) {
    this.applet = applet;
    for (String argument : arguments) {
      int equals = argument.indexOf('=');
      if (equals > 0) parameters.put(argument.substring(0, equals), argument.substring(equals + 1));
    }
    frame.setTitle(applet.getClass().getSimpleName());
    frame.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
    frame.getContentPane().add(applet, BorderLayout.CENTER);
    frame.addWindowListener(new WindowAdapter() {
      public void windowClosing(WindowEvent event) {
        applet.stop();
        applet.destroy();
      }
    });
    applet.setStub(this);
  }

  /** Runs init and start, and shows the window */
  public void start() {
    applet.init();
    applet.start();
    SwingUtilities.invokeLater(new Runnable() {
      public void run() {
        frame.pack();
        frame.setVisible(true);
      }
    });
  }

  /** Runs the applet class named first, with the name=value parameters that follow */
  public static void main(String[] args) throws Exception {
    Applet applet = (Applet) Class.forName(args[0]).getDeclaredConstructor().newInstance();
    String[] parameters = new String[args.length - 1];
    System.arraycopy(args, 1, parameters, 0, parameters.length);
    new AppletHost(applet, parameters).start();
  }

  @Override
  public boolean isActive() { return frame.isDisplayable(); }

  /**
   * Gives the code base, where a browser gives the URL of the page holding the applet.
   */
  @Override
  public URL getDocumentBase() { return getCodeBase(); }

  @Override
  public URL getCodeBase() {
    try { return new File(".").getAbsoluteFile().toURI().toURL(); }
    catch (MalformedURLException exc) { return null; }
  }

  @Override
  public String getParameter(String name) { return parameters.get(name); }

  /**
   * Gives null, where a browser or the applet viewer gives a context to the applet.
   */
  @Override
  public AppletContext getAppletContext() { return null; }

  @Override
  public void appletResize(int width, int height) { frame.setSize(width, height); }
}

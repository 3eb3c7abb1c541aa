// Stand-in for the simulation library's Simulation class (org.colos.ejs.library), which no registry
// serves.
package org.colos.ejs.library;

import java.awt.BorderLayout;
import java.awt.Component;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.ResourceBundle;

import javax.swing.JEditorPane;
import javax.swing.JFrame;
import javax.swing.JScrollPane;
import javax.swing.SwingUtilities;

import org.colos.ejs.library.utils.HtmlPageInfo;
import org.colos.ejs.library.utils.LocaleItem;
import org.colos.ejs.library.utils.VideoUtilClass;
import org.opensourcephysics.tools.ResourceLoader;

/** Runs a model and keeps its view up to date: play, pause, step and reset. */
public abstract class Simulation {
  /** The video capture helper */
  public VideoUtilClass videoUtil;
  /** The connection to a Moodle server, when the applet was given one */
  public MoodleConnection moodle;

  private static String pathToLibrary;
  private Model model;
  private View view;
  private URL codebase;
  private boolean underEjs, autoplay;
  private volatile boolean ended;
  private int delay = 100, stepsPerDisplay = 1;
  private volatile Thread thread;
  private LocaleItem localeItem = LocaleItem.getLocaleItem("_default_");
  private final List<Object[]> pages = new ArrayList<Object[]>();
  private final List<JFrame> pageWindows = new ArrayList<JFrame>();

  /** Sets whether the simulation runs under its authoring tool */
  public void setUnderEjs(boolean underEjs) { this.underEjs = underEjs; }

  /** Sets the code base the simulation was loaded from */
  public void setCodebase(URL codebase) { this.codebase = codebase; }

  /** Sets the model to run */
  public void setModel(Model model) { this.model = model; }

  /** Returns the model */
  public Model getModel() { return model; }

  /** Sets the view to keep up to date */
  public void setView(View view) { this.view = view; }

  /** Sets the frames shown per second while playing */
  public void setFPS(int fps) { delay = 1000 / Math.max(1, fps); }

  /** Sets the model steps taken for each frame */
  public void setStepsPerDisplay(int steps) { stepsPerDisplay = Math.max(1, steps); }

  /** Sets whether a reset starts playing */
  public void setAutoplay(boolean autoplay) { this.autoplay = autoplay; }

  /** Sets the location of the library's files */
  public static void setPathToLibrary(String path) { pathToLibrary = path; }

  /** Returns the text of one of the library's messages */
  public static String getEjsString(String key) {
    return ResourceBundle.getBundle("org.colos.ejs.library.resources.ejs_res").getString(key);
  }

  /** Reads the simulation's own arguments; this one has none beyond those of the model */
  public void processArguments(String[] args) { }

  /** Whether the simulation is playing */
  public boolean isPlaying() { return thread != null; }

  /** Whether the simulation is paused */
  public boolean isPaused() { return thread == null; }

  /** Starts playing on a thread of its own: it times the frames, which run on the Swing thread */
  public synchronized void play() {
    if (thread != null || ended) return;
    final Thread runner = new Thread("Simulation") {
      public void run() {
        final Thread me = this;
        while (thread == me) {
          long start = System.currentTimeMillis();
          onSwingThread(new Runnable() {
            public void run() { if (thread == me) frame(); }
          });
          try { Thread.sleep(Math.max(1, delay - (System.currentTimeMillis() - start))); }
          catch (InterruptedException exc) { return; }
        }
      }
    };
    thread = runner;
    runner.start();
  }

  /** Stops playing; the current frame ends first */
  public synchronized void pause() { thread = null; }

  /** Plays one frame */
  public void step() {
    onSwingThread(new Runnable() {
      public void run() { frame(); }
    });
  }

  /** Ends the simulation: it cannot be played any more */
  public synchronized void setEnded() {
    ended = true;
    thread = null;
  }

  /** Runs when the simulation ends: pauses and frees the model */
  public void onExit() {
    pause();
    model._freeMemory();
  }

  /** Puts the model and the view back to their initial state */
  public void reset() {
    pause();
    onSwingThread(new Runnable() {
      public void run() {
        model._resetModel();
        view.reset();
        view.clearData();
        initialize();
      }
    });
    if (autoplay) play();
  }

  /** Initializes the model from its current values and shows them */
  public void initialize() {
    model._initializeModel();
    updateView();
  }

  /** What every control does after its own action: the solvers restart and the view shows the model */
  public void updateAfterModelAction() {
    model._automaticResetSolvers();
    model._updateModel();
    updateView();
  }

  private void frame() {
    for (int i = 0; i < stepsPerDisplay; i++) model._stepModel();
    model._updateModel();
    view.update();
  }

  private void updateView() {
    onSwingThread(new Runnable() {
      public void run() { view.update(); }
    });
  }

  private static void onSwingThread(Runnable runnable) {
    if (SwingUtilities.isEventDispatchThread()) runnable.run();
    else {
      try { SwingUtilities.invokeAndWait(runnable); }
      catch (Exception exc) { exc.printStackTrace(); }
    }
  }

  /** Registers a description page to show, by its title */
  public void addDescriptionPage(String title, int width, int height, boolean shown) {
    pages.add(new Object[] { title, width, height, shown });
  }

  /** Builds the windows of the description pages again, in the current language */
  public void recreateDescriptionPanel() {
    for (JFrame window : pageWindows) window.dispose();
    pageWindows.clear();
    Component main = view.getComponent(getMainWindow());
    for (Object[] page : pages) {
      HtmlPageInfo info = model._getHtmlPageInfo((String) page[0], localeItem);
      URL url = (info == null) ? null : ResourceLoader.getResource(info.getLink());
      if (url == null) continue;
      JEditorPane pane = new JEditorPane();
      pane.setEditable(false);
      try { pane.setPage(url); }
      catch (Exception exc) { exc.printStackTrace(); }
      JFrame window = new JFrame((String) page[0]);
      window.getContentPane().add(new JScrollPane(pane), BorderLayout.CENTER);
      window.setSize((Integer) page[1], (Integer) page[2]);
      if (main instanceof JFrame) window.setLocation(main.getX() + main.getWidth(), main.getY());
      window.setVisible((Boolean) page[3]);
      pageWindows.add(window);
    }
  }

  /** Returns the current language */
  public LocaleItem getLocaleItem() { return localeItem; }

  /** Sets the language of the view and the description pages; with update, the view shows it at once */
  public void setLocaleItem(LocaleItem item, boolean update) {
    localeItem = (item == null) ? LocaleItem.getLocaleItem("_default_") : item;
    setViewLocale();
    recreateDescriptionPanel();
    if (update) updateView();
  }

  /** Sets the texts of the view in the current language */
  protected void setViewLocale() { }

  /** Returns the names of the windows of the view */
  public abstract List<String> getWindowsList();

  /** Returns the name of the main window */
  public abstract String getMainWindow();

  /** Returns the applet that runs the model, or null */
  public LauncherApplet initMoodle() { return model._getApplet(); }
}

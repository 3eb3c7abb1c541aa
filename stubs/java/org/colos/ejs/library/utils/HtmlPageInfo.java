// Stand-in for the simulation library's HtmlPageInfo (org.colos.ejs.library.utils), which no registry serves.
package org.colos.ejs.library.utils;

/** A description page: its language, title and resource path. */
public class HtmlPageInfo {
  private final LocaleItem localeItem;
  private final String title;
  private final String link;

  /** Describes the page at the given resource path */
  public HtmlPageInfo(LocaleItem localeItem, String title, String link) {
    this.localeItem = localeItem;
    this.title = title;
    this.link = link;
  }

  /** Returns the language of the page */
  public LocaleItem getLocaleItem() { return localeItem; }

  /** Returns the title of the page */
  public String getTitle() { return title; }

  /** Returns the resource path of the page */
  public String getLink() { return link; }
}

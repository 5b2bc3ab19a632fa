package unnamed;

/** Marks a trailing placeholder row in a list of ListItem rows. */
public class PageListPlaceholder extends ListItem {
}

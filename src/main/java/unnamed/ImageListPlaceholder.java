package unnamed;

/** Marks a trailing placeholder cell in a list of ItemData cells. */
public class ImageListPlaceholder extends ItemData {
}

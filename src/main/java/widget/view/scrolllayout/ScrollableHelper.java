package widget.view.scrolllayout;

/**
 * Pages that sit inside a scrolling layout.
 */
public class ScrollableHelper {

    /**
     * Marks a page whose content scrolls inside a scrolling layout.
     */
    public interface ScrollableContainer {
    }
}

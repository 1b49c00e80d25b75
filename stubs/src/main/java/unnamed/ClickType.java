// Stand-in for the game engine's drawing handle that a scrolling list hands to the rows it draws; its callers
// name three handles.
package unnamed;

public enum ClickType {
    DEFAULT, SOLVING, SELECTION
}

package unnamed;

/** Which side of the game a module runs on. */
public enum SideType {
    ALL,
    CLIENT,
    SERVER
}

package unnamed;

/** An entry of the shader option screen that opens another option screen: its key names that screen. */
public class HeaderEntry extends ShaderOption {
    public HeaderEntry(String screen) {
        super(screen, null);
    }
}

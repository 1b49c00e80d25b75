// Stand-in for the game engine's language manager, handed to the language screen; this stand-in loads no languages.
package unnamed;

public class LanguageManager {
}

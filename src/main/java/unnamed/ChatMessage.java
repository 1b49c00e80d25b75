package unnamed;

/**
 * Translatable chat text: a translation key and the arguments put into it.
 */
public class ChatMessage {
    private final String translationKey;
    private final Object[] args;

    public ChatMessage(String translationKey, Object... args) {
        this.translationKey = translationKey;
        this.args = args;
    }

    public String getTranslationKey() {
        return translationKey;
    }

    public Object[] getArgs() {
        return args;
    }
}

package unnamed;

/**
 * <p>
 * Callback interface for text, title, error, code and end notifications
 */
public interface TextListener {
    void onText(String context);

    void onTitle(String name);

    void onError(String position);

    void onCode(int code);

    void onEnd();
}

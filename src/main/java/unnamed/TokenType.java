package unnamed;

/** Kinds of token the expression tokenizer produces. */
public enum TokenType {
    NUMBER,
    IDENTIFIER,
    OPERATOR,
    BRACKET_OPEN,
    BRACKET_CLOSE,
    COMMA
}

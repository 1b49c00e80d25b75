/*
 * Turns expression text into an array of tokens in one left-to-right pass. At each position the
 * character class decides which token kind is read, and whitespace is dropped. Any character
 * outside these classes stops the pass with an IOException.
 */
package unnamed;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/** Splits expression text into numbers, identifiers, operators, brackets and commas. */
public final class Tokenizer {
    private static final String OPERATOR_CHARS = "+-*/%!&|<>=";

    private Tokenizer() {
    }

    public static Token[] tokenize(String text) throws IOException {
        // Null text gives null, not an empty array.
        if (text == null) {
            return null;
        }
        List<Token> tokens = new ArrayList<>();
        int i = 0;
        int length = text.length();
        while (i < length) {
            char c = text.charAt(i);
            int start = i;
            if (Character.isWhitespace(c)) {
                i++;
                continue;
            }
            if (Character.isDigit(c) || c == '.') {
                // The run's form is not checked, so "1.2.3" or "." is a single NUMBER token.
                while (i < length && (Character.isDigit(text.charAt(i)) || text.charAt(i) == '.')) {
                    i++;
                }
                tokens.add(new Token(TokenType.NUMBER, text.substring(start, i)));
            } else if (Character.isLetter(c) || c == '_') {
                // Dots may follow the first letter, so "a.b" is one IDENTIFIER. An identifier
                // cannot start with a digit, because digits are read as numbers first.
                while (i < length && (Character.isLetterOrDigit(text.charAt(i)) || text.charAt(i) == '_' || text.charAt(i) == '.')) {
                    i++;
                }
                tokens.add(new Token(TokenType.IDENTIFIER, text.substring(start, i)));
            } else if (OPERATOR_CHARS.indexOf(c) >= 0) {
                // the two-character operators first, so that "a<-b" stays "<" and "-"
                i += i + 1 < length && Operator.fromSymbol(text.substring(i, i + 2)) != null ? 2 : 1;
                tokens.add(new Token(TokenType.OPERATOR, text.substring(start, i)));
            } else if (c == '(' || c == ')' || c == ',') {
                i++;
                // The token's text is the single character itself.
                tokens.add(new Token(c == '(' ? TokenType.BRACKET_OPEN : c == ')' ? TokenType.BRACKET_CLOSE : TokenType.COMMA, "" + c));
            } else {
                // i still equals start here, so the reported offset is the offending character's
                // index.
                throw new IOException("Invalid character '" + c + "' at " + i + " in: " + text);
            }
        }
        return tokens.toArray(new Token[0]);
    }
}

/*
 * A single-use recursive-descent parser. One instance walks one trimmed string, with pos as its
 * only cursor. readValue looks at the next character and dispatches to the compound, list,
 * quoted-string or bare-word reader. Each reader advances pos past what it consumed, and the
 * helpers next and peek skip whitespace first. Errors come back from fail as an ExecutionFailure
 * carrying the cursor position and the whole text.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads a tag from its text form, as typed in commands: {key:value,...} for a compound, [value,...] for a list
 * (an index and a colon may lead each element), "text" or a bare word for a string, and numbers with an optional
 * b, s, L, f or d suffix (a bare number is an int, or a double when it has a point; true and false are bytes).
 * A list of bare ints is an int array.
 */
public class TagParser {
    private final String text;
    private int pos;

    private TagParser(String text) {
        this.text = text;
    }

    /**
     * The text must start with '{', so readValue always goes to readCompound and the cast below
     * holds. Only whitespace may follow the tag.
     */
    public static CompoundTag parse(String text) throws ExecutionFailure {
        TagParser parser = new TagParser(text.trim());
        if (!parser.text.startsWith("{")) {
            throw parser.fail("Expected '{'");
        }
        Tag tag = parser.readValue();
        parser.skipSpace();
        if (parser.pos < parser.text.length()) {
            throw parser.fail("Unexpected text after the tag");
        }
        return (CompoundTag) tag;
    }

    private Tag readValue() throws ExecutionFailure {
        this.skipSpace();
        if (this.pos >= this.text.length()) {
            throw this.fail("Expected a value");
        }
        // The first non-space character picks the reader. Anything other than '{', '[' or '"' is
        // read as a bare word.
        char c = this.text.charAt(this.pos);
        if (c == '{') {
            return this.readCompound();
        }
        if (c == '[') {
            return this.readList();
        }
        if (c == '"') {
            return new StringNode(this.readQuoted());
        }
        return readPrimitive(this.readWord());
    }

    private CompoundTag readCompound() throws ExecutionFailure {
        CompoundTag compound = new CompoundTag();
        // Skips the '{'. The loop ends when next consumes '}', so "{}" gives an empty compound,
        // and a trailing comma as in "{a:1,}" is accepted.
        this.pos++;
        while (!this.next('}')) {
            this.skipSpace();
            // A bare key runs up to the next ',', ':', ']' or '}', so a key like "my key" keeps
            // its inner space.
            String key = this.pos < this.text.length() && this.text.charAt(this.pos) == '"' ? this.readQuoted() : this.readWord();
            if (!this.next(':')) {
                throw this.fail("Expected ':' after key " + key);
            }
            compound.put(key, this.readValue());
            // peek leaves the '}' in place for the loop test to consume.
            if (!this.next(',') && !this.peek('}')) {
                throw this.fail("Expected ',' or '}'");
            }
        }
        return compound;
    }

    private Tag readList() throws ExecutionFailure {
        List<Tag> elements = new ArrayList<>();
        boolean ints = true;
        this.pos++;
        while (!this.next(']')) {
            this.skipSpace();
            // An optional index prefix is skipped. In "[0:a,1:b]" the digits and colon are
            // dropped. In "[5]" no colon follows, so pos rewinds to start and 5 is read as the
            // value.
            int start = this.pos;
            while (this.pos < this.text.length() && Character.isDigit(this.text.charAt(this.pos))) {
                this.pos++;
            }
            if (this.pos == start || !this.next(':')) {
                this.pos = start;
            }
            Tag element = this.readValue();
            // Stays true only while every element so far is an IntNode.
            ints &= element instanceof IntNode;
            elements.add(element);
            if (!this.next(',') && !this.peek(']')) {
                throw this.fail("Expected ',' or ']'");
            }
        }
        // "[1,2]" becomes an int array, but "[]" becomes an empty ListTag because the empty check
        // comes first.
        if (ints && !elements.isEmpty()) {
            int[] values = new int[elements.size()];
            for (int i = 0; i < values.length; i++) {
                values[i] = ((IntNode) elements.get(i)).asInt();
            }
            return new IntArrayTag(values);
        }
        ListTag list = new ListTag();
        for (Tag element : elements) {
            // While the list reports element type 0, any element is taken; after that, an element
            // with a different type id fails, as in "[1,2b]".
            if (list.getElementType() != 0 && element.getTypeId() != list.getElementType()) {
                throw this.fail("Mixed element types in a list");
            }
            list.add(element);
        }
        return list;
    }

    private static Tag readPrimitive(String word) {
        try {
            // The suffix is tested first: the last character is lowercased and the rest parsed, so
            // "12b" gives a byte of 12. A failed parse, as with "128b" (out of byte range) or
            // "sub", falls through to text. readWord never returns an empty word, so charAt is in
            // range.
            char last = Character.toLowerCase(word.charAt(word.length() - 1));
            String number = word.substring(0, word.length() - 1);
            switch (last) {
                case 'b':
                    return new ByteNode(Byte.parseByte(number));
                case 's':
                    return new ShortNode(Short.parseShort(number));
                case 'l':
                    return new LongTagNode(Long.parseLong(number));
                case 'f':
                    return new FloatNode(Float.parseFloat(number));
                case 'd':
                    return new DoubleTagNode(Double.parseDouble(number));
                default:
                    // A digit run that overflows int, such as "99999999999", matches here, but
                    // parseInt throws, so the word becomes a string.
                    if (word.matches("[-+]?[0-9]+")) {
                        return new IntNode(Integer.parseInt(word));
                    }
                    if (word.matches("[-+]?[0-9]*\\.[0-9]+")) {
                        return new DoubleTagNode(Double.parseDouble(word));
                    }
            }
        } catch (NumberFormatException e) {
            // not a number: it is text
        }
        // Reached only when the word is not a number; "true" becomes byte 1 and "false" byte 0.
        if (word.equals("true") || word.equals("false")) {
            return new ByteNode((byte) (word.equals("true") ? 1 : 0));
        }
        return new StringNode(word);
    }

    private String readQuoted() throws ExecutionFailure {
        StringBuilder builder = new StringBuilder();
        // Skips the opening quote. A backslash makes the next character literal, so \" adds a
        // quote to the value.
        this.pos++;
        while (this.pos < this.text.length()) {
            char c = this.text.charAt(this.pos++);
            if (c == '"') {
                return builder.toString();
            }
            if (c == '\\' && this.pos < this.text.length()) {
                c = this.text.charAt(this.pos++);
            }
            builder.append(c);
        }
        throw this.fail("Unclosed quote");
    }

    /** Text up to the next comma, colon or closing bracket, trimmed. */
    private String readWord() throws ExecutionFailure {
        int start = this.pos;
        // The word stops at a delimiter, not at a space, so "{a: hello world}" gives the string
        // "hello world" after trimming.
        while (this.pos < this.text.length() && ",:]}".indexOf(this.text.charAt(this.pos)) < 0) {
            this.pos++;
        }
        String word = this.text.substring(start, this.pos).trim();
        // An empty slot such as "{a:,}" fails here instead of producing an empty string.
        if (word.isEmpty()) {
            throw this.fail("Expected a value");
        }
        return word;
    }

    private boolean next(char c) {
        this.skipSpace();
        if (this.peek(c)) {
            this.pos++;
            return true;
        }
        return false;
    }

    private boolean peek(char c) {
        this.skipSpace();
        return this.pos < this.text.length() && this.text.charAt(this.pos) == c;
    }

    private void skipSpace() {
        while (this.pos < this.text.length() && Character.isWhitespace(this.text.charAt(this.pos))) {
            this.pos++;
        }
    }

    private ExecutionFailure fail(String message) {
        // The message holds the cursor's offset into the trimmed text and the full text.
        return new ExecutionFailure(message + " at " + this.pos + ": " + this.text);
    }
}

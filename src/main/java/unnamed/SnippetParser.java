/*
 * Turns source text into the compiler's statement and expression trees in two passes: the
 * constructor lexes the whole string into parallel lists of token codes with columns and token
 * values, ending with a -1 token, then parseStatement and parseExpression walk them by recursive
 * descent with pos as the cursor. Binary operators are parsed by precedence climbing over LEVELS,
 * with folding of integer literals, and assignment, increment and cast forms are rewritten into
 * BinaryNode and Walker nodes. Errors are ScriptExceptions carrying a 1-based column.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * Lexer and parser of the source compiler: turns Java statements and expressions into the compiler's tree.
 * Tokens are token codes: a character stands for itself; 400 a name, 401 to 406 a char, int, long, float,
 * double and string literal, the keywords and two-character operators their codes (as TypeLookup's).
 */
public class SnippetParser {
    /**
     * A word's index here picks its code in KEYWORD_CODES, so the two arrays must keep the same
     * length and order.
     */
    private static final String[] KEYWORDS = {"boolean", "byte", "char", "double", "else", "float", "for", "if", "int",
            "long", "new", "return", "short", "super", "this", "void", "while", "true", "false", "null"};
    private static final int[] KEYWORD_CODES = {301, 303, 306, 312, 313, 317, 318, 320, 324, 326, 328, 333, 334, 336,
            339, 344, 346, 410, 411, 412};
    // longest first, so that ">>>=" is not read as ">>" and ">="
    private static final String[] OPERATORS = {">>>=", "<<=", ">>=", ">>>", "==", "!=", "<=", ">=", "&&", "||", "++",
            "--", "<<", ">>", "%=", "&=", "*=", "+=", "-=", "/=", "^=", "|="};
    private static final int[] OPERATOR_CODES = {371, 365, 367, 370, 358, 350, 357, 359, 369, 368, 362, 363, 364, 366,
            351, 352, 353, 354, 355, 356, 360, 361};
    /** Compound assignment codes and the operators they apply. */
    static final int[][] COMPOUND = {{351, 37}, {352, 38}, {353, 42}, {354, 43}, {355, 45}, {356, 47}, {360, 94},
            {361, 124}, {365, 364}, {367, 366}, {371, 370}};
    // binary operators by precedence, loosest first
    private static final int[][] LEVELS = {{368}, {369}, {124}, {94}, {38}, {358, 350}, {60, 62, 357, 359},
            {364, 366, 370}, {43, 45}, {42, 47, 37}};

    /**
     * Each token is {code, start column}; values holds its name, literal value or null at the same
     * index.
     */
    private final List<int[]> tokens = new ArrayList<>();
    private final List<Object> values = new ArrayList<>();
    private int pos;

    public SnippetParser(String source) throws ScriptException {
        lex(source);
    }

    public boolean atEnd() {
        return peek(0) == -1;
    }

    private int peek(int ahead) {
        // Clamped to the last token, which is always the -1 end marker, so looking past the end
        // keeps returning -1.
        return tokens.get(Math.min(pos + ahead, tokens.size() - 1))[0];
    }

    /**
     * The value of the token just consumed, so it is read only after next, take or expect.
     */
    private Object value() {
        return values.get(pos - 1);
    }

    private int next() {
        int t = peek(0);
        // The end marker is never consumed, so repeated calls at the end stay there.
        if (t != -1) pos++;
        return t;
    }

    private boolean take(int t) {
        if (peek(0) != t) return false;
        pos++;
        return true;
    }

    private void expect(int t) throws ScriptException {
        if (!take(t)) throw error();
    }

    private ScriptException error() {
        // Columns are stored 0-based and reported 1-based; past the end the end marker's column is
        // reported.
        int[] at = tokens.get(Math.min(pos, tokens.size() - 1));
        return new ScriptException("syntax error at column " + (at[1] + 1));
    }

    private void lex(String s) throws ScriptException {
        int i = 0, n = s.length();
        while (true) {
            while (i < n && Character.isWhitespace(s.charAt(i))) i++;
            if (i + 1 < n && s.startsWith("//", i)) {
                while (i < n && s.charAt(i) != '\n') i++;
                continue;
            }
            if (i + 1 < n && s.startsWith("/*", i)) {
                int end = s.indexOf("*/", i + 2);
                i = end < 0 ? n : end + 2;
                continue;
            }
            int start = i;
            if (i >= n) {
                // Every token list ends with exactly one -1 marker.
                add(-1, null, i);
                return;
            }
            char c = s.charAt(i);
            if (Character.isJavaIdentifierStart(c)) {
                while (i < n && Character.isJavaIdentifierPart(s.charAt(i))) i++;
                String word = s.substring(start, i);
                // true, false and null are in KEYWORDS, so they get codes 410 to 412 rather than
                // 400.
                int k = java.util.Arrays.asList(KEYWORDS).indexOf(word);
                add(k < 0 ? 400 : KEYWORD_CODES[k], word, start);
            } else if (Character.isDigit(c) || c == '.' && i + 1 < n && Character.isDigit(s.charAt(i + 1))) {
                i = number(s, i);
            } else if (c == '"' || c == '\'') {
                StringBuilder text = new StringBuilder();
                i++;
                while (i < n && s.charAt(i) != c) {
                    char d = s.charAt(i++);
                    if (d == '\\' && i < n) {
                        d = s.charAt(i++);
                        // Only n, t, r, b, f and 0 are translated; any other escaped character,
                        // such as a quote or a backslash, is kept as itself.
                        int e = "ntrbf0".indexOf(d);
                        if (e >= 0) d = "\n\t\r\b\f\0".charAt(e);
                    }
                    text.append(d);
                }
                // Fails on a missing closing quote and on a char literal that is not one
                // character; the i++ steps over the closing quote.
                if (i++ >= n || c == '\'' && text.length() != 1) throw new ScriptException("bad literal at column " + (start + 1));
                // A char literal is stored as its code in a Long, like the integer literals.
                if (c == '"') add(406, text.toString(), start);
                else add(401, (long) text.charAt(0), start);
            } else {
                // OPERATORS is tried in order, longest first, so the first match is the longest
                // one.
                int k = 0;
                while (k < OPERATORS.length && !s.startsWith(OPERATORS[k], i)) k++;
                if (k < OPERATORS.length) {
                    add(OPERATOR_CODES[k], null, start);
                    i += OPERATORS[k].length();
                } else {
                    // Anything else must be one of these single characters, whose token code is
                    // the character itself.
                    if ("{}()[];,.=+-*/%<>!~&|^?:".indexOf(c) < 0) throw new ScriptException("bad character at column " + (start + 1));
                    add(c, null, start);
                    i++;
                }
            }
        }
    }

    private int number(String s, int i) throws ScriptException {
        int start = i, n = s.length();
        // In hex mode a to f are digits, so 'e' and 'f' never end a hex number or act as exponent
        // or float suffix.
        boolean hex = s.startsWith("0x", i) || s.startsWith("0X", i);
        if (hex) i += 2;
        boolean real = false;
        while (i < n) {
            char c = s.charAt(i);
            if (Character.isDigit(c) || hex && "abcdefABCDEF".indexOf(c) >= 0) i++;
            else if (!hex && (c == '.' || c == 'e' || c == 'E')) {
                real = true;
                i++;
                // An exponent may carry one sign, as in 1e-3; a missing exponent digit makes
                // parseDouble fail below.
                if ((c == 'e' || c == 'E') && i < n && (s.charAt(i) == '-' || s.charAt(i) == '+')) i++;
            } else break;
        }
        // Hex digits are parsed without the 0x prefix.
        String digits = s.substring(hex ? start + 2 : start, i);
        char suffix = i < n ? Character.toLowerCase(s.charAt(i)) : ' ';
        try {
            // A float suffix gives 404 and a double suffix or a plain real 405; both are kept as
            // Double, so 2f parses as 2.0.
            if (suffix == 'f' || suffix == 'd' || real) {
                if (suffix == 'f' || suffix == 'd') i++;
                add(suffix == 'f' ? 404 : 405, Double.parseDouble(digits), start);
            } else if (suffix == 'l') {
                // Long literal, e.g. 0xFFL gives 255; the L is consumed after parsing.
                add(403, Long.parseLong(digits, hex ? 16 : 10), start);
                i++;
            } else {
                // Plain int literals parse as unsigned 32-bit and then widen from int, so
                // 0xFFFFFFFF becomes -1 and 2147483648 becomes -2147483648.
                add(402, (long) Integer.parseUnsignedInt(digits, hex ? 16 : 10), start);
            }
        } catch (NumberFormatException e) {
            throw new ScriptException("bad number at column " + (start + 1));
        }
        return i;
    }

    private void add(int token, Object value, int column) {
        tokens.add(new int[] {token, column});
        values.add(value);
    }

    /** The next statement. */
    public Statement parseStatement() throws ScriptException {
        switch (next()) {
            case 123: { // block
                List<Expression> list = new ArrayList<>();
                while (!take(125)) {
                    if (atEnd()) throw error();
                    list.add(parseStatement());
                }
                // Statements are chained with list; an empty block gives a null list, the same
                // form a lone ';' produces.
                return new Statement(123, null, null, null, null, list(list), null, null);
            }
            case 59:
                return new Statement(123, null, null, null, null, null, null, null);
            case 320: { // if
                Expression cond = condition();
                Statement then = parseStatement();
                // The inner statement takes any else first, so an else binds to the nearest if.
                Statement otherwise = take(313) ? parseStatement() : null;
                return new Statement(320, cond, then, otherwise, null, null, null, null);
            }
            case 346: { // while
                Expression cond = condition();
                return new Statement(346, cond, parseStatement(), null, null, null, null, null);
            }
            case 318: { // for
                expect(40);
                // simpleStatement consumes its own ';', so only an empty initializer needs
                // take(59) here; the update is a single expression.
                Statement init = take(59) ? null : simpleStatement();
                Expression cond = peek(0) == 59 ? null : parseExpression();
                expect(59);
                Expression update = peek(0) == 41 ? null : parseExpression();
                expect(41);
                return new Statement(318, cond, parseStatement(), init, update, null, null, null);
            }
            case 333: { // return
                Expression value = peek(0) == 59 ? null : parseExpression();
                expect(59);
                return new Statement(333, value, null, null, null, null, null, null);
            }
            default:
                // Not a statement keyword: step back so simpleStatement sees this token again.
                pos--;
                return simpleStatement();
        }
    }

    /** A declaration or an expression, with its ';'. */
    private Statement simpleStatement() throws ScriptException {
        // Tries a declaration first and rewinds to mark when no name follows a type: in a = b; the
        // name a reads as a type, then '=' forces the rewind to an expression.
        int mark = pos;
        ClassRef type = type();
        if (type != null && peek(0) == 400) {
            List<Expression> list = new ArrayList<>();
            do {
                next();
                String name = (String) value();
                Expression init = take(61) ? parseExpression() : null;
                list.add(new Statement(400, init, null, null, null, null, type, name));
            } while (take(44));
            expect(59);
            // int x = 1, y; yields two declarations (code 400) under one statement with code 44; a
            // single declarator is returned alone.
            return list.size() == 1 ? (Statement) list.get(0) : new Statement(44, null, null, null, null, list(list), null, null);
        }
        pos = mark;
        Expression e = parseExpression();
        expect(59);
        return new Statement(59, e, null, null, null, null, null, null);
    }

    private Expression condition() throws ScriptException {
        expect(40);
        Expression e = parseExpression();
        expect(41);
        return e;
    }

    /** A type (a primitive type or a dotted class name, with "[]"s), or null where none starts. */
    private ClassRef type() {
        int code = peek(0);
        String name = null;
        if (code == 400) {
            StringBuilder b = new StringBuilder((String) values.get(pos));
            pos++;
            // A dot joins names only when a name follows it, so a.b.c is taken whole while the '('
            // of a.b() is left for the caller.
            while (peek(0) == 46 && peek(1) == 400) {
                pos += 2;
                b.append('.').append((String) value());
            }
            name = b.toString();
            // Code 307 marks a class-name type; primitive types keep their keyword code.
            code = 307;
        } else if (isPrimitive(code)) {
            pos++;
        } else {
            return null;
        }
        int dims = 0;
        while (peek(0) == 91 && peek(1) == 93) {
            pos += 2;
            dims++;
        }
        return new ClassRef(code, dims, name);
    }

    private static boolean isPrimitive(int t) {
        return t == 301 || t == 303 || t == 306 || t == 312 || t == 317 || t == 324 || t == 326 || t == 334;
    }

    public Expression parseExpression() throws ScriptException {
        // Assignment binds loosest and groups to the right: a = b += c parses b += c as the right
        // side. The left side is not checked here.
        Expression left = binary(0);
        int t = peek(0);
        boolean compound = false;
        for (int[] c : COMPOUND) compound |= c[0] == t;
        if (t == 61 || compound) {
            next();
            return new BinaryNode(t, left, parseExpression());
        }
        return left;
    }

    private Expression binary(int level) throws ScriptException {
        // Level 0 is ||, the last level is multiplicative, and the loop makes each level group to
        // the left, so a - b - c is (a - b) - c.
        if (level == LEVELS.length) return unary();
        Expression left = binary(level + 1);
        while (true) {
            int t = peek(0);
            boolean found = false;
            for (int op : LEVELS[level]) found |= op == t;
            if (!found) return left;
            next();
            Expression right = binary(level + 1);
            Expression folded = null;
            // Only an integer literal on the left is offered to combine, level by level, so 2 * 3
            // is tried before + 4; when combine returns null or throws, a plain BinaryNode is
            // kept.
            if (left instanceof LongNode) {
                try {
                    folded = ((LongNode) left).combine(t, right);
                } catch (ArithmeticException e) {
                    // division by zero: left for the running code to throw
                }
            }
            left = folded != null ? folded : new BinaryNode(t, left, right);
        }
    }

    private Expression unary() throws ScriptException {
        int t = peek(0);
        if (t == 45 || t == 33 || t == 126 || t == 43) { // - ! ~ +
            next();
            Expression e = unary();
            // Unary plus is dropped, and minus on a literal is folded into a negated literal of
            // the same type, e.g. -5 becomes LongNode -5.
            if (t == 43) return e;
            if (t == 45 && e instanceof LongNode) return new LongNode(-((LongNode) e).getValue(), ((LongNode) e).getType());
            if (t == 45 && e instanceof DoubleNode) return new DoubleNode(-((DoubleNode) e).value, ((DoubleNode) e).type);
            return new BinaryNode(t, e, null);
        }
        if (t == 362 || t == 363) { // ++x, --x
            next();
            // ++x is rewritten as x += 1 and --x as x -= 1.
            return new BinaryNode(t == 362 ? 354 : 355, unary(), new LongNode(1, 402));
        }
        if (t == 40) {
            Expression cast = cast();
            if (cast != null) return cast;
        }
        Expression e = postfix(primary());
        if (peek(0) == 362 || peek(0) == 363) { // x++, x--: the new value less the step is the old one
            boolean up = next() == 362;
            // x++ becomes (x += 1) - 1, giving the old value after storing the new one.
            e = new BinaryNode(up ? 45 : 43, new BinaryNode(up ? 354 : 355, e, new LongNode(1, 402)), new LongNode(1, 402));
        }
        return e;
    }

    /** A cast at a '(', or null (nothing taken) where the parenthesis opens no cast. */
    private Expression cast() throws ScriptException {
        // Rewinds to mark whenever the parentheses turn out not to hold a cast.
        int mark = pos;
        next();
        boolean primitive = isPrimitive(peek(0));
        ClassRef type = type();
        if (type != null && take(41)) {
            int t = peek(0);
            // A primitive type always casts; a class name casts only when a token that cannot
            // continue a binary expression follows, so (a) - b stays a subtraction while (a) b
            // casts.
            if (primitive || t == 400 || t == 40 || t == 33 || t == 126 || (t >= 401 && t <= 412) || t == 339 || t == 328) {
                TypeNode path = type.getName() == null ? null : path(type.getName());
                return new Walker(type.getTypeCode(), type.getArrayDepth(), path, unary());
            }
        }
        pos = mark;
        return null;
    }

    private Expression postfix(Expression e) throws ScriptException {
        while (take(46)) {
            expect(400);
            Expression member = new BinaryNode(46, e, new TargetNode((String) value()));
            // Member access chains left to right: a.b.c() is access of b on a, then a call of c on
            // that.
            e = peek(0) == 40 ? new Call(member, arguments()) : member;
        }
        return e;
    }

    private TypeNode arguments() throws ScriptException {
        expect(40);
        List<Expression> list = new ArrayList<>();
        if (!take(41)) {
            // Arguments are full expressions, so each may itself be an assignment.
            do list.add(parseExpression()); while (take(44));
            expect(41);
        }
        return list(list);
    }

    private Expression primary() throws ScriptException {
        int t = next();
        switch (t) {
            case 400: {
                TargetNode name = new TargetNode((String) value());
                // A name directly followed by '(' is a call; otherwise it is a plain name
                // reference.
                return peek(0) == 40 ? new Call(name, arguments()) : name;
            }
            case 401: case 402: case 403:
                return new LongNode((Long) value(), t);
            case 404: case 405:
                return new DoubleNode((Double) value(), t);
            case 406:
                return new TextNode((String) value());
            // true, false, null, this and super all become ModifierAttribute nodes carrying their
            // code.
            case 410: case 411: case 412: case 339: case 336:
                return new ModifierAttribute(t);
            case 40: {
                Expression e = parseExpression();
                expect(41);
                return e;
            }
            case 328: { // new
                ClassRef type = type();
                // new accepts only a non-array class name, followed by an argument list.
                if (type == null || type.getName() == null || type.getArrayDepth() > 0) throw error();
                return new NewNode(path(type.getName()), arguments());
            }
            default:
                // Steps back so the error reports the column of the offending token.
                pos--;
                throw error();
        }
    }

    /** A dotted class name as a list of its names. */
    private static TypeNode path(String dottedName) {
        List<Expression> names = new ArrayList<>();
        for (String name : dottedName.split("\\.")) names.add(new NameNode(name));
        return list(names);
    }

    private static TypeNode list(List<Expression> items) {
        TypeNode list = null;
        // Builds the chain from the back so the first item ends up at the head; an empty list
        // gives null.
        for (int i = items.size() - 1; i >= 0; i--) list = new TypeNode(items.get(i), list);
        return list;
    }
}

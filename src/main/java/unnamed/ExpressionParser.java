/*
 * Turns an expression string into a tree of Provider nodes. Tokenizer produces the tokens, and
 * parseTokens reads them as alternating operands and binary operators into two flat lists.
 * collapse then folds those lists into nested operations, highest precedence first and left to
 * right within each level. Operands are numbers, identifiers used as operator calls or looked up
 * through the NameResolver, bracketed subexpressions, or a prefix plus, minus or NOT applied to
 * the next operand. Every operation node goes through createOperation, which checks argument count
 * and types against the operator before picking a node class from the operator's result type.
 * Exception texts come from decodeString, which decodes and caches entries of a static table
 * filled once at class load.
 */
package unnamed;

import java.io.IOException;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Deque;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

public class ExpressionParser {
    /**
     * Looks up identifiers that are not operator names. It may be null: parsing still succeeds for
     * expressions that use only numbers and operators, and resolveVariable throws at the first
     * identifier that needs a lookup.
     */
    private NameResolver environment;

    /**
     * Packed form of the entries that decodeString turns into exception texts, indexed by the slot
     * derived from an id. It is filled by the static initializer, and no method in this class
     * writes to it afterwards.
     */
    private static final String[] strings;

    /**
     * Lazily filled cache parallel to strings. A slot stays null until decodeString first decodes
     * that entry, and later calls return the cached interned String without decoding again.
     */
    private static final String[] decodedStrings;

    // Unpacks the obfuscated string table: two packed blocks of length-prefixed, XOR-masked chunks
    static {
        // Gets one decoded chunk per slot. count advances once per chunk, so the packed data must
        // hold at most 28 chunks, or the store throws ArrayIndexOutOfBoundsException.
        String[] unpacked = new String[28];
        int count = 0;
        String packed = "";
        int packedLength = packed.length();
        // Only the first chunk's length is fixed here. Each later chunk's length is read from the
        // single character just before it, by the charAt after the chunk is stored.
        int chunkLength = 19;
        // Starts at -1 so the increment at the top of the loop lands on 0 for the first chunk. For
        // later chunks, the same increment steps past the length character that precedes the
        // chunk.
        int offset = -1;
        int key = 107;
        boolean secondBlock = false;
        // The loop runs only when the first packed block is non-empty; otherwise neither block is
        // read and every slot of unpacked stays null.
        if (!packed.isEmpty())
        while (true) {
            offset++;
            char[] chunk = packed.substring(offset, offset + chunkLength).toCharArray();
            int position = 0;
            do {
                int mask;
                // The mask repeats with a period of 7 over positions in the chunk and is combined
                // with the current block key, so position 7 reuses the mask of position 0 and
                // position 8 that of position 1.
                switch (position % 7) {
                    case 0: {
                        mask = 41;
                        break;
                    }
                    case 1: {
                        mask = 87;
                        break;
                    }
                    case 2: {
                        mask = 99;
                        break;
                    }
                    case 3: {
                        mask = 82;
                        break;
                    }
                    case 4: {
                        mask = 57;
                        break;
                    }
                    case 5: {
                        mask = 62;
                        break;
                    }
                    default: {
                        mask = 118;
                        break;
                    }
                }
                // XOR with key ^ mask undoes itself, so running the same step over a decoded chunk
                // would give back its packed characters.
                chunk[position] = (char) (chunk[position] ^ (key ^ mask));
                position++;
            } while (position < chunk.length);
            // Interning makes equal decoded texts share one String instance.
            unpacked[count++] = new String(chunk).intern();
            // Skips past the chunk just read. If data remains, the character now at offset is the
            // next chunk's length, and the offset++ at the top of the loop moves past it.
            offset += chunkLength;
            if (offset < packedLength) {
                chunkLength = packed.charAt(offset);
                continue;
            }
            // When the first block runs out, the loop switches to the second block with its own
            // first-chunk length and key; when the second block runs out, the table is complete.
            if (secondBlock) {
                break;
            }
            packed = "";
            packedLength = packed.length();
            chunkLength = 21;
            offset = -1;
            key = 52;
            secondBlock = true;
        }
        strings = unpacked;
        // Sized like the table so that decodeString can use one slot index for both arrays.
        decodedStrings = new String[28];
    }

    /**
     * Stores the resolver for later identifier lookups. Null is accepted and only causes a failure
     * when an identifier has to be resolved as a variable.
     */
    public ExpressionParser(NameResolver environment) {
        this.environment = environment;
    }

    /**
     * Parses the text and requires the root node to be a NumberExpression. An empty input, which
     * parse returns as null, also fails this check, and the message then shows null instead of a
     * value type.
     */
    public NumberExpression parseNumberExpression(String expression) throws ExpressionException {
        Provider provider = parse(expression);
        if (!(provider instanceof NumberExpression)) {
            throw new ExpressionException(
                    decodeString(2792, 20189)
                            + (provider == null ? null : provider.get()));
        }
        // The cast cannot fail because of the instanceof check above, which also excludes null.
        return (NumberExpression) provider;
    }

    /**
     * Same check as parseNumberExpression, but against Toggleable. The message appends the root's
     * get() result so the caller can see which type was produced instead.
     */
    public Toggleable parseToggleable(String expression) throws ExpressionException {
        Provider provider = parse(expression);
        if (!(provider instanceof Toggleable)) {
            throw new ExpressionException(
                    decodeString(2805, -10623)
                            + (provider == null ? null : provider.get()));
        }
        return (Toggleable) provider;
    }

    /**
     * Returns null when the tokenizer gives no token array or an empty one. An IOException from
     * the tokenizer is rewrapped with its message and cause, so callers handle a single checked
     * exception type.
     */
    public Provider parse(String expression) throws ExpressionException {
        try {
            Token[] tokens = Tokenizer.tokenize(expression);
            if (tokens == null)
                return null;
            // The ArrayDeque is a shared, consumable token stream. Each helper polls or removes
            // exactly the tokens it uses, so the deque always starts at the next unread token.
            return parseTokens(new ArrayDeque<Token>(Arrays.asList(tokens)));
        } catch (IOException e) {
            throw new ExpressionException(e.getMessage(), e);
        }
    }

    /**
     * Reads operand, then pairs of operator and operand, until the deque is empty, and passes the
     * two flat lists to reduce. For '1 + 2 * 3' the lists are [1, 2, 3] and ['+', '*'], so
     * operands always holds one more element than operators. Returns null only for an empty deque,
     * which is how parseParenthesized reports '()' and how parseArguments detects the end of the
     * arguments.
     */
    private Provider parseTokens(Deque<Token> tokens) throws ExpressionException {
        if (tokens.isEmpty()) {
            return null;
        }

        List<Provider> operands = new LinkedList<>();
        List<Token> operators = new LinkedList<>();
        Provider operand = parseOperand(tokens);
        // A null operand here does not mean the input ran out, because parseOperand throws itself
        // in that case. It comes from an empty bracket pair such as '()'.
        checkNotNull(operand, decodeString(2790, 26714));
        operands.add(operand);

        while (true) {
            // Whatever follows an operand must be a binary operator. A number or identifier in
            // that place, as in '2 3', is rejected, and the message includes the token.
            Token operatorToken = tokens.poll();
            if (operatorToken == null) {
                return reduce(operands, operators);
            }
            if (operatorToken.getType() != TokenType.OPERATOR) {
                throw new ExpressionException(
                        decodeString(2808, -6714) + operatorToken);
            }
            // An operator at the end of the input, as in '1 +', reaches parseOperand with an empty
            // deque and fails there.
            operand = parseOperand(tokens);
            checkNotNull(operand, decodeString(2790, 26714));
            operators.add(operatorToken);
            operands.add(operand);

        }
    }

    /**
     * Maps each operator token to its Operator by its text before any folding. An unknown symbol
     * fails here, so collapse only sees resolved operators whose precedence it can read.
     */
    private Provider reduce(List<Provider> operands, List<Token> operatorTokens) throws ExpressionException {
        List<Operator> operators = new LinkedList<>();
        for (Token operatorToken : operatorTokens) {
            Operator operator = Operator.fromSymbol(operatorToken.getText());
            checkNotNull(operator,
                    decodeString(2811, -10968)
                            + operatorToken);
            operators.add(operator);
        }
        return collapse(operands, operators);
    }

    /**
     * Checks that the lists have the shape of n+1 operands and n operators, then folds operators
     * level by level, from the highest precedence to the lowest. Each level is one left-to-right
     * pass of reduceAt, so operators of equal precedence associate to the left: 'a - b - c'
     * becomes (a - b) - c.
     */
    private Provider collapse(List<Provider> operands, List<Operator> operators) throws ExpressionException {
        if (operands.size() != operators.size() + 1) {
            throw new ExpressionException(
                    decodeString(2785, -7562)
                            + operands.size()
                            + decodeString(2798, 2989)
                            + operators.size());
        }
        // A single operand with no operators is returned as is, so a plain number or bracketed
        // group gets no extra node.
        if (operands.size() == 1) {
            return operands.get(0);
        }

        // Finds the precedence span of the operators. The fold loop visits every integer level in
        // that span, including levels that no operator uses.
        int minPrecedence = Integer.MAX_VALUE;
        int maxPrecedence = Integer.MIN_VALUE;
        for (Operator operator : operators) {
            minPrecedence = Math.min(operator.getPrecedence(), minPrecedence);
            maxPrecedence = Math.max(operator.getPrecedence(), maxPrecedence);
        }

        // Caps the span at 10, so the fold loop makes at most 11 passes. Operators whose
        // precedence values lie further apart are rejected with both bounds in the message.
        if (maxPrecedence < minPrecedence || maxPrecedence - minPrecedence > 10) {
            throw new ExpressionException(
                    decodeString(2804, -6804)
                            + minPrecedence
                            + decodeString(2784, -3932)
                            + maxPrecedence);
        }

        // Fold operators from the highest precedence level down to the lowest
        for (int i = maxPrecedence; i >= minPrecedence; i--) {
            // Example, assuming '*' ranks above '+': the '*' pass turns [1, 2, 3] / ['+', '*']
            // into [1, (2*3)] / ['+'], and the '+' pass leaves [(1 + (2*3))] with no operators.
            reduceAt(operands, operators, i);
        }

        // Every operator's precedence lies inside the scanned span, so one operand and no
        // operators should be left. This check reports both counts if that does not hold.
        if (operands.size() != 1 || operators.size() != 0) {
            throw new ExpressionException(
                    decodeString(2815, 24851)
                            + operands.size()
                            + decodeString(2812, -26625)
                            + operators.size());
        }
        return operands.get(0);
    }

    /**
     * Replaces each operator of the given precedence, together with its two operands, by one
     * operation node, scanning left to right. Operator i sits between operands i and i+1. Removing
     * operands[i] twice therefore takes the left operand and then the shifted right operand, and
     * the new node goes back in at i.
     */
    private void reduceAt(List<Provider> operands, List<Operator> operators, int precedence) throws ExpressionException {
        for (int operatorIndex = 0; operatorIndex < operators.size(); operatorIndex++) {
            Operator opOperator = operators.get(operatorIndex);
            if (opOperator.getPrecedence() != precedence) {
                continue;
            }
            Provider operand1 = operands.remove(operatorIndex);
            operators.remove(operatorIndex);
            Provider operand2 = operands.remove(operatorIndex);

            // createOperation checks the pair against the operator's signature, so a type mismatch
            // is reported at the operator being folded.
            operands.add(operatorIndex, createOperation(opOperator, new Provider[]{operand1, operand2}));
            // Both lists just shrank by one, so the index steps back to re-examine position i,
            // which now holds the operator that followed. In 'a - b - c' the second '-' moves to
            // index 0 and is folded onto (a - b).
            operatorIndex--;
        }
    }

    /**
     * Consumes exactly one operand from the front of the deque, including any prefix operators and
     * any bracketed group or argument list, and leaves the deque at the token after it.
     */
    private Provider parseOperand(Deque<Token> tokens) throws ExpressionException {
        Token firstToken = tokens.poll();
        // An empty deque here means the input ended where an operand was expected, as in '1 *' or
        // a trailing prefix '-'.
        checkNotNull(firstToken, decodeString(2789, -27874));
        switch (firstToken.getType()) {
            case NUMBER:
                return parseNumber(firstToken);
            case IDENTIFIER:
                // An identifier is tried as an operator name first. A function call or a
                // zero-argument operator takes priority, and the name goes to the resolver only
                // when no operator matches.
                Operator func = parseFunctionName(firstToken, tokens);
                if (func != null) {
                    return parseCall(func, tokens);
                }

                return resolveVariable(firstToken);
            case BRACKET_OPEN:
                return parseParenthesized(firstToken, tokens);
            // A prefix operator applies to the single operand that follows, not to a whole binary
            // expression. So '-a * b' parses as (NEG a) * b, binding tighter than any binary
            // operator, and prefixes can stack, as in '- - a'.
            case OPERATOR:
                Operator firstOperator = Operator.fromSymbol(firstToken.getText());
                checkNotNull(firstOperator, decodeString(2808, -6714) + firstToken);
                // Unary plus adds no node; its operand is returned as is.
                if (firstOperator == Operator.PLUS) {
                    return parseOperand(tokens);
                } else if (firstOperator == Operator.MINUS) {
                    // Prefix minus becomes the separate NEG operator rather than the binary MINUS,
                    // while NOT uses the same operator for its symbol and its node.
                    Provider operand = parseOperand(tokens);
                    return createOperation(Operator.NEG, new Provider[]{operand});
                } else if (firstOperator == Operator.NOT) {
                    Provider operand = parseOperand(tokens);
                    return createOperation(Operator.NOT, new Provider[]{operand});
                }
        }
        // Reached by a closing bracket or comma in operand position, by any prefix operator other
        // than plus, minus and NOT, and by any other token type the switch does not return for.
        throw new ExpressionException(decodeString(2810, 17757) + firstToken);
    }

    /**
     * Passes NaN as the second argument and treats any NaN result as text that is not a number.
     * Accepted numbers become float constants.
     */
    private static Provider parseNumber(Token token) throws ExpressionException {
        float value = NumberParser.parseFloat(token.getText(), Float.NaN);
        if (Float.isNaN(value)) {
            throw new ExpressionException(
                    decodeString(2806, 1402) + token);
        }
        return new NumberConstant(value);
    }

    /**
     * Decides whether an identifier names an operator. Without a following '(', a known operator
     * is accepted only if it takes no arguments, and an unknown name returns null so the caller
     * treats it as a variable. With a following '(', the name must be an operator.
     */
    private Operator parseFunctionName(Token firstToken, Deque<Token> tokens) throws ExpressionException {
        if (tokens.peek() == null || tokens.peek().getType() != TokenType.BRACKET_OPEN) {
            Operator operator = Operator.fromSymbol(firstToken.getText());
            if (operator == null) {
                return null;
            } else if (operator.countArgs(new Provider[0]) > 0) {
                throw new ExpressionException(decodeString(2796, -6524) + operator);
            }
            return operator;
        } else {
            Operator operator = Operator.fromSymbol(firstToken.getText());
            // Only operators may be followed by '('. A name written like a call fails here even if
            // the resolver knows it, because the resolver is not consulted on this path.
            checkNotNull(operator, decodeString(2793, 11210) + tokens.peek());
            return operator;
        }
    }

    /**
     * For a zero-argument operator with no '(' after it, the node is built at once with no
     * arguments and no tokens are consumed. Otherwise the next token is the '(' ensured by
     * parseFunctionName. It is polled, then takeUntil collects everything up to the matching ')',
     * and a missing ')' throws.
     */
    private Provider parseCall(Operator operator, Deque<Token> tokens) throws ExpressionException {
        if (operator.countArgs(new Provider[0]) == 0) {
            if (tokens.peek() == null || tokens.peek().getType() != TokenType.BRACKET_OPEN) {
                return createOperation(operator, new Provider[0]);
            }
        }
        Token bracketToken = tokens.poll();
        // Argument count and types are checked later, by createOperation. So 'f()' for an operator
        // that needs arguments parses an empty list and fails there, while 'pi()' for a
        // zero-argument operator is accepted.
        return createOperation(operator, parseArguments(takeUntil(tokens, TokenType.BRACKET_CLOSE, true)));
    }

    /**
     * Splits the bracket contents at top-level commas and parses each piece as a full expression.
     * Commas inside nested brackets stay with their piece because takeUntil tracks depth: 'a, g(b,
     * c)' gives the pieces 'a' and 'g(b, c)'. The loop stops when a piece parses to null, as
     * happens once the tokens are used up, so an empty list yields an empty array.
     */
    private Provider[] parseArguments(Deque<Token> arguments) throws ExpressionException {
        List<Provider> values = new ArrayList<>();
        Provider value;
        while ((value = parseTokens(takeUntil(arguments, TokenType.COMMA, false))) != null) {
            values.add(value);
        }
        return values.toArray(new Provider[values.size()]);
    }

    /**
     * Builds an operation node after checking it against the operator's signature. resolveTypes
     * returns one expected ValueType per argument position. The argument count must match, and
     * each argument's own type, read with get(), must equal the expected type exactly, with no
     * conversion. The operator's result type then picks the node class, and any result type other
     * than the three handled ones is an error.
     */
    private static Provider createOperation(Operator operator, Provider[] args) throws ExpressionException {
        ValueType[] operandTypes = operator.resolveTypes(args);
        if (args.length != operandTypes.length) {
            throw new ExpressionException(
                    decodeString(2797, 18325)
                            + operator.getName()
                            + decodeString(2788, 24337)
                            + args.length
                            + decodeString(2799, -14782)
                            + operandTypes.length);
        }
        // Example: if resolveTypes returns [FLOAT, FLOAT] and the arguments are a number and a
        // BOOL-typed node, the check fails at index 1, and the message names the operator, the
        // index and both types.
        for (int i = 0; i < args.length; i++) {
            ValueType expression = args[i].get();
            ValueType operand = operandTypes[i];
            if (expression != operand) {
                throw new ExpressionException(
                        decodeString(2807, -15173)
                                + operator.getName()
                                + decodeString(2809, -17210) + i
                                + decodeString(2814, -11621)
                                + expression
                                + decodeString(2794, -23235)
                                + operand);
            }
        }
        // The node class depends only on the operator's result type: FLOAT, BOOL and FLOAT_ARRAY
        // each map to one node class, whatever the argument types are.
        ValueType resultType = operator.getValueType();
        if (resultType == ValueType.FLOAT) {
            return new Interpolation(operator, args);
        } else if (resultType == ValueType.BOOL) {
            return new FunctionCall(operator, args);
        } else if (resultType == ValueType.FLOAT_ARRAY) {
            return new ShaderData(operator, args);
        } else {
            throw new ExpressionException(
                    decodeString(2786, 15596)
                            + operator.getValueType()
                            + decodeString(2813, 7640)
                            + operator.getName());
        }
    }

    /**
     * Looks up the identifier's text in the resolver. A missing resolver and an unknown name are
     * reported as separate errors, and null is never returned, so callers can use the value
     * directly.
     */
    private Provider resolveVariable(Token token) throws ExpressionException {
        if (environment == null) {
            throw new ExpressionException(
                    decodeString(2787, 22913) + token);
        }
        Provider value = environment.resolve(token.getText());
        if (value != null) {
            return value;
        }
        throw new ExpressionException(
                decodeString(2791, -15948) + token);
    }

    /**
     * The opening bracket has already been polled by parseOperand. takeUntil removes tokens
     * through the matching ')', and the inner tokens are parsed as a separate full expression, so
     * brackets reset precedence. An empty pair '()' yields null, which the caller's checkNotNull
     * rejects.
     */
    private Provider parseParenthesized(Token token, Deque<Token> tokens) throws ExpressionException {
        Deque<Token> inner = takeUntil(tokens, TokenType.BRACKET_CLOSE, true);
        return parseTokens(inner);
    }

    /**
     * Moves tokens from the front of the source deque into a new deque until it meets the
     * terminator at bracket depth 0. The terminator is removed from the source but not copied, so
     * the caller resumes after it. For 'a ( b ) ) c' with BRACKET_CLOSE as terminator, the result
     * is 'a ( b )' and the source keeps 'c'.
     */
    private static Deque<Token> takeUntil(Deque<Token> tokens, TokenType terminator, boolean required) throws ExpressionException {
        Deque<Token> subTokens = new ArrayDeque<>();
        Iterator<Token> iterator = tokens.iterator();
        int depth = 0;
        while (iterator.hasNext()) {
            Token token = iterator.next();
            // Removing through the iterator consumes each token from the caller's deque as soon as
            // it is read, so the caller's deque shrinks as tokens are taken.
            iterator.remove();
            // The depth test comes before the depth update. A ')' that closes an inner '(' is
            // therefore seen at depth 1 and copied, not treated as the terminator, and commas
            // inside inner brackets are likewise copied.
            if (depth == 0 && token.getType() == terminator) {
                return subTokens;
            }
            subTokens.add(token);
            if (token.getType() == TokenType.BRACKET_OPEN) {
                depth++;
            }
            if (token.getType() == TokenType.BRACKET_CLOSE) {
                depth--;
            }
        }
        // If the source runs out first, a required terminator such as a closing bracket is an
        // error. An optional one, such as the comma after the last argument, just returns
        // everything that was left.
        if (required) {
            throw new ExpressionException(
                    decodeString(2795, -13251)
                            + terminator);
        }
        return subTokens;
    }

    /**
     * Shared guard that turns a null value into an ExpressionException with the given message; any
     * non-null value passes unchanged.
     */
    private static void checkNotNull(Object o, String errorMessage) throws ExpressionException {
        if (o == null)
            throw new ExpressionException(errorMessage);
    }

    /**
     * Returns the text for an id, decoding its table entry on first use and caching it. The slot
     * is the id XORed with 0xAEC. The ids used in this class, 2784 to 2799 and 2804 to 2815, map
     * one to one onto slots 0 to 27; for example 2784 maps to 12. The seed supplies two key bytes,
     * its low byte for even positions and its second byte for odd ones.
     */
    private static String decodeString(int id, int seed) {
        int index = (id ^ 0xAEC) & 0xFFFF;
        // An empty table slot yields an empty string on every call and is not cached, so the check
        // repeats each time.
        if (strings[index] == null) return "";
        if (decodedStrings[index] == null) {
            char[] charArray = strings[index].toCharArray();
            int mask;
            // The low byte of the entry's first character selects a base value through a 256-way
            // switch, and that base is subtracted from both key bytes. The entry must be
            // non-empty, since its first character is read here.
            switch (charArray[0] & 0xFF) {
                case 0: {
                    mask = 43;
                    break;
                }
                case 1: {
                    mask = 110;
                    break;
                }
                case 2: {
                    mask = 236;
                    break;
                }
                case 3: {
                    mask = 154;
                    break;
                }
                case 4: {
                    mask = 252;
                    break;
                }
                case 5: {
                    mask = 144;
                    break;
                }
                case 6: {
                    mask = 140;
                    break;
                }
                case 7: {
                    mask = 202;
                    break;
                }
                case 8: {
                    mask = 186;
                    break;
                }
                case 9: {
                    mask = 35;
                    break;
                }
                case 10: {
                    mask = 146;
                    break;
                }
                case 11: {
                    mask = 125;
                    break;
                }
                case 12: {
                    mask = 80;
                    break;
                }
                case 13: {
                    mask = 203;
                    break;
                }
                case 14: {
                    mask = 66;
                    break;
                }
                case 15: {
                    mask = 255;
                    break;
                }
                case 16: {
                    mask = 4;
                    break;
                }
                case 17: {
                    mask = 253;
                    break;
                }
                case 18: {
                    mask = 10;
                    break;
                }
                case 19: {
                    mask = 108;
                    break;
                }
                case 20: {
                    mask = 198;
                    break;
                }
                case 21: {
                    mask = 93;
                    break;
                }
                case 22: {
                    mask = 172;
                    break;
                }
                case 23: {
                    mask = 212;
                    break;
                }
                case 24: {
                    mask = 244;
                    break;
                }
                case 25: {
                    mask = 250;
                    break;
                }
                case 26: {
                    mask = 45;
                    break;
                }
                case 27: {
                    mask = 142;
                    break;
                }
                case 28: {
                    mask = 214;
                    break;
                }
                case 29: {
                    mask = 239;
                    break;
                }
                case 30: {
                    mask = 41;
                    break;
                }
                case 31: {
                    mask = 246;
                    break;
                }
                case 32: {
                    mask = 54;
                    break;
                }
                case 33: {
                    mask = 241;
                    break;
                }
                case 34: {
                    mask = 204;
                    break;
                }
                case 35: {
                    mask = 229;
                    break;
                }
                case 36: {
                    mask = 60;
                    break;
                }
                case 37: {
                    mask = 102;
                    break;
                }
                case 38: {
                    mask = 220;
                    break;
                }
                case 39: {
                    mask = 201;
                    break;
                }
                case 40: {
                    mask = 192;
                    break;
                }
                case 41: {
                    mask = 16;
                    break;
                }
                case 42: {
                    mask = 72;
                    break;
                }
                case 43: {
                    mask = 160;
                    break;
                }
                case 44: {
                    mask = 216;
                    break;
                }
                case 45: {
                    mask = 101;
                    break;
                }
                case 46: {
                    mask = 133;
                    break;
                }
                case 47: {
                    mask = 177;
                    break;
                }
                case 48: {
                    mask = 55;
                    break;
                }
                case 49: {
                    mask = 91;
                    break;
                }
                case 50: {
                    mask = 61;
                    break;
                }
                case 51: {
                    mask = 158;
                    break;
                }
                case 52: {
                    mask = 8;
                    break;
                }
                case 53: {
                    mask = 86;
                    break;
                }
                case 54: {
                    mask = 139;
                    break;
                }
                case 55: {
                    mask = 129;
                    break;
                }
                case 56: {
                    mask = 75;
                    break;
                }
                case 57: {
                    mask = 106;
                    break;
                }
                case 58: {
                    mask = 105;
                    break;
                }
                case 59: {
                    mask = 30;
                    break;
                }
                case 60: {
                    mask = 84;
                    break;
                }
                case 61: {
                    mask = 213;
                    break;
                }
                case 62: {
                    mask = 178;
                    break;
                }
                case 63: {
                    mask = 2;
                    break;
                }
                case 64: {
                    mask = 59;
                    break;
                }
                case 65: {
                    mask = 184;
                    break;
                }
                case 66: {
                    mask = 107;
                    break;
                }
                case 67: {
                    mask = 116;
                    break;
                }
                case 68: {
                    mask = 38;
                    break;
                }
                case 69: {
                    mask = 3;
                    break;
                }
                case 70: {
                    mask = 25;
                    break;
                }
                case 71: {
                    mask = 77;
                    break;
                }
                case 72: {
                    mask = 50;
                    break;
                }
                case 73: {
                    mask = 141;
                    break;
                }
                case 74: {
                    mask = 153;
                    break;
                }
                case 75: {
                    mask = 115;
                    break;
                }
                case 76: {
                    mask = 58;
                    break;
                }
                case 77: {
                    mask = 151;
                    break;
                }
                case 78: {
                    mask = 137;
                    break;
                }
                case 79: {
                    mask = 182;
                    break;
                }
                case 80: {
                    mask = 223;
                    break;
                }
                case 81: {
                    mask = 27;
                    break;
                }
                case 82: {
                    mask = 12;
                    break;
                }
                case 83: {
                    mask = 24;
                    break;
                }
                case 84: {
                    mask = 185;
                    break;
                }
                case 85: {
                    mask = 44;
                    break;
                }
                case 86: {
                    mask = 176;
                    break;
                }
                case 87: {
                    mask = 197;
                    break;
                }
                case 88: {
                    mask = 57;
                    break;
                }
                case 89: {
                    mask = 85;
                    break;
                }
                case 90: {
                    mask = 248;
                    break;
                }
                case 91: {
                    mask = 95;
                    break;
                }
                case 92: {
                    mask = 200;
                    break;
                }
                case 93: {
                    mask = 6;
                    break;
                }
                case 94: {
                    mask = 7;
                    break;
                }
                case 95: {
                    mask = 31;
                    break;
                }
                case 96: {
                    mask = 163;
                    break;
                }
                case 97: {
                    mask = 155;
                    break;
                }
                case 98: {
                    mask = 63;
                    break;
                }
                case 99: {
                    mask = 208;
                    break;
                }
                case 100: {
                    mask = 232;
                    break;
                }
                case 101: {
                    mask = 18;
                    break;
                }
                case 102: {
                    mask = 22;
                    break;
                }
                case 103: {
                    mask = 138;
                    break;
                }
                case 104: {
                    mask = 131;
                    break;
                }
                case 105: {
                    mask = 238;
                    break;
                }
                case 106: {
                    mask = 76;
                    break;
                }
                case 107: {
                    mask = 193;
                    break;
                }
                case 108: {
                    mask = 167;
                    break;
                }
                case 109: {
                    mask = 124;
                    break;
                }
                case 110: {
                    mask = 224;
                    break;
                }
                case 111: {
                    mask = 47;
                    break;
                }
                case 112: {
                    mask = 179;
                    break;
                }
                case 113: {
                    mask = 240;
                    break;
                }
                case 114: {
                    mask = 11;
                    break;
                }
                case 115: {
                    mask = 100;
                    break;
                }
                case 116: {
                    mask = 73;
                    break;
                }
                case 117: {
                    mask = 157;
                    break;
                }
                case 118: {
                    mask = 88;
                    break;
                }
                case 119: {
                    mask = 14;
                    break;
                }
                case 120: {
                    mask = 190;
                    break;
                }
                case 121: {
                    mask = 170;
                    break;
                }
                case 122: {
                    mask = 219;
                    break;
                }
                case 123: {
                    mask = 135;
                    break;
                }
                case 124: {
                    mask = 145;
                    break;
                }
                case 125: {
                    mask = 42;
                    break;
                }
                case 126: {
                    mask = 175;
                    break;
                }
                case 127: {
                    mask = 118;
                    break;
                }
                case 128: {
                    mask = 205;
                    break;
                }
                case 129: {
                    mask = 194;
                    break;
                }
                case 130: {
                    mask = 15;
                    break;
                }
                case 131: {
                    mask = 180;
                    break;
                }
                case 132: {
                    mask = 199;
                    break;
                }
                case 133: {
                    mask = 28;
                    break;
                }
                case 134: {
                    mask = 147;
                    break;
                }
                case 135: {
                    mask = 40;
                    break;
                }
                case 136: {
                    mask = 171;
                    break;
                }
                case 137: {
                    mask = 121;
                    break;
                }
                case 138: {
                    mask = 183;
                    break;
                }
                case 139: {
                    mask = 156;
                    break;
                }
                case 140: {
                    mask = 51;
                    break;
                }
                case 141: {
                    mask = 117;
                    break;
                }
                case 142: {
                    mask = 64;
                    break;
                }
                case 143: {
                    mask = 122;
                    break;
                }
                case 144: {
                    mask = 123;
                    break;
                }
                case 145: {
                    mask = 227;
                    break;
                }
                case 146: {
                    mask = 26;
                    break;
                }
                case 147: {
                    mask = 56;
                    break;
                }
                case 148: {
                    mask = 217;
                    break;
                }
                case 149: {
                    mask = 0;
                    break;
                }
                case 150: {
                    mask = 132;
                    break;
                }
                case 151: {
                    mask = 228;
                    break;
                }
                case 152: {
                    mask = 109;
                    break;
                }
                case 153: {
                    mask = 29;
                    break;
                }
                case 154: {
                    mask = 207;
                    break;
                }
                case 155: {
                    mask = 136;
                    break;
                }
                case 156: {
                    mask = 206;
                    break;
                }
                case 157: {
                    mask = 39;
                    break;
                }
                case 158: {
                    mask = 181;
                    break;
                }
                case 159: {
                    mask = 164;
                    break;
                }
                case 160: {
                    mask = 9;
                    break;
                }
                case 161: {
                    mask = 62;
                    break;
                }
                case 162: {
                    mask = 161;
                    break;
                }
                case 163: {
                    mask = 126;
                    break;
                }
                case 164: {
                    mask = 230;
                    break;
                }
                case 165: {
                    mask = 245;
                    break;
                }
                case 166: {
                    mask = 215;
                    break;
                }
                case 167: {
                    mask = 254;
                    break;
                }
                case 168: {
                    mask = 134;
                    break;
                }
                case 169: {
                    mask = 114;
                    break;
                }
                case 170: {
                    mask = 83;
                    break;
                }
                case 171: {
                    mask = 92;
                    break;
                }
                case 172: {
                    mask = 20;
                    break;
                }
                case 173: {
                    mask = 53;
                    break;
                }
                case 174: {
                    mask = 103;
                    break;
                }
                case 175: {
                    mask = 96;
                    break;
                }
                case 176: {
                    mask = 162;
                    break;
                }
                case 177: {
                    mask = 247;
                    break;
                }
                case 178: {
                    mask = 166;
                    break;
                }
                case 179: {
                    mask = 168;
                    break;
                }
                case 180: {
                    mask = 127;
                    break;
                }
                case 181: {
                    mask = 69;
                    break;
                }
                case 182: {
                    mask = 23;
                    break;
                }
                case 183: {
                    mask = 165;
                    break;
                }
                case 184: {
                    mask = 169;
                    break;
                }
                case 185: {
                    mask = 149;
                    break;
                }
                case 186: {
                    mask = 90;
                    break;
                }
                case 187: {
                    mask = 21;
                    break;
                }
                case 188: {
                    mask = 243;
                    break;
                }
                case 189: {
                    mask = 104;
                    break;
                }
                case 190: {
                    mask = 52;
                    break;
                }
                case 191: {
                    mask = 32;
                    break;
                }
                case 192: {
                    mask = 82;
                    break;
                }
                case 193: {
                    mask = 150;
                    break;
                }
                case 194: {
                    mask = 225;
                    break;
                }
                case 195: {
                    mask = 34;
                    break;
                }
                case 196: {
                    mask = 191;
                    break;
                }
                case 197: {
                    mask = 120;
                    break;
                }
                case 198: {
                    mask = 174;
                    break;
                }
                case 199: {
                    mask = 237;
                    break;
                }
                case 200: {
                    mask = 1;
                    break;
                }
                case 201: {
                    mask = 231;
                    break;
                }
                case 202: {
                    mask = 222;
                    break;
                }
                case 203: {
                    mask = 128;
                    break;
                }
                case 204: {
                    mask = 68;
                    break;
                }
                case 205: {
                    mask = 36;
                    break;
                }
                case 206: {
                    mask = 130;
                    break;
                }
                case 207: {
                    mask = 113;
                    break;
                }
                case 208: {
                    mask = 242;
                    break;
                }
                case 209: {
                    mask = 87;
                    break;
                }
                case 210: {
                    mask = 13;
                    break;
                }
                case 211: {
                    mask = 94;
                    break;
                }
                case 212: {
                    mask = 196;
                    break;
                }
                case 213: {
                    mask = 249;
                    break;
                }
                case 214: {
                    mask = 46;
                    break;
                }
                case 215: {
                    mask = 143;
                    break;
                }
                case 216: {
                    mask = 209;
                    break;
                }
                case 217: {
                    mask = 67;
                    break;
                }
                case 218: {
                    mask = 234;
                    break;
                }
                case 219: {
                    mask = 99;
                    break;
                }
                case 220: {
                    mask = 19;
                    break;
                }
                case 221: {
                    mask = 187;
                    break;
                }
                case 222: {
                    mask = 148;
                    break;
                }
                case 223: {
                    mask = 221;
                    break;
                }
                case 224: {
                    mask = 37;
                    break;
                }
                case 225: {
                    mask = 211;
                    break;
                }
                case 226: {
                    mask = 81;
                    break;
                }
                case 227: {
                    mask = 233;
                    break;
                }
                case 228: {
                    mask = 74;
                    break;
                }
                case 229: {
                    mask = 17;
                    break;
                }
                case 230: {
                    mask = 235;
                    break;
                }
                case 231: {
                    mask = 111;
                    break;
                }
                case 232: {
                    mask = 89;
                    break;
                }
                case 233: {
                    mask = 210;
                    break;
                }
                case 234: {
                    mask = 119;
                    break;
                }
                case 235: {
                    mask = 152;
                    break;
                }
                case 236: {
                    mask = 97;
                    break;
                }
                case 237: {
                    mask = 226;
                    break;
                }
                case 238: {
                    mask = 70;
                    break;
                }
                case 239: {
                    mask = 65;
                    break;
                }
                case 240: {
                    mask = 189;
                    break;
                }
                case 241: {
                    mask = 195;
                    break;
                }
                case 242: {
                    mask = 33;
                    break;
                }
                case 243: {
                    mask = 98;
                    break;
                }
                case 244: {
                    mask = 79;
                    break;
                }
                case 245: {
                    mask = 5;
                    break;
                }
                case 246: {
                    mask = 112;
                    break;
                }
                case 247: {
                    mask = 159;
                    break;
                }
                case 248: {
                    mask = 48;
                    break;
                }
                case 249: {
                    mask = 218;
                    break;
                }
                case 250: {
                    mask = 251;
                    break;
                }
                case 251: {
                    mask = 78;
                    break;
                }
                case 252: {
                    mask = 49;
                    break;
                }
                case 253: {
                    mask = 188;
                    break;
                }
                case 254: {
                    mask = 173;
                    break;
                }
                default: {
                    mask = 71;
                    break;
                }
            }
            int base = mask;
            // Each key is a seed byte minus the base, wrapped into 0..255. Masking the seed first
            // makes negative seeds usable: -10623 becomes 54913, whose low byte is 129 and second
            // byte is 214, and 20189 gives 221 and 78.
            int evenKey = (seed & 0xFF) - base;
            if (evenKey < 0) {
                evenKey += 256;
            }
            int oddKey = ((seed & 0xFFFF) >>> 8) - base;
            if (oddKey < 0) {
                oddKey += 256;
            }
            // Even and odd positions use separate rolling keys. After a character is XORed, its
            // key is rotated right by 3 within 8 bits and mixed with the decoded character, so
            // each output character depends on every earlier one of the same parity.
            for (int i = 0; i < charArray.length; ++i) {
                if (i % 2 == 0) {
                    charArray[i] ^= evenKey;
                    evenKey = ((evenKey >>> 3 | evenKey << 5) ^ charArray[i]) & 0xFF;
                } else {
                    charArray[i] ^= oddKey;
                    oddKey = ((oddKey >>> 3 | oddKey << 5) ^ charArray[i]) & 0xFF;
                }
            }
            // Stored interned so later calls for this slot return at once. The base was taken from
            // the stored entry's first character before decoding, not from the decoded result.
            ExpressionParser.decodedStrings[index] = new String(charArray).intern();
        }
        return ExpressionParser.decodedStrings[index];
    }
}

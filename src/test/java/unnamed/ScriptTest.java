/*
 * Exercises the expression parser with a resolver holding x = 1.5 and y = 4. It covers number,
 * boolean and vector results, operator precedence and the inputs that must throw
 * ExpressionException. The last two tests check block alias matching and the folding of long
 * constants.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.*;

import java.util.Map;
import org.junit.jupiter.api.Test;

class ScriptTest {
    private final ExpressionParser parser = new ExpressionParser(new VariableResolver(Map.of("x", "1.5", "y", "4")));

    @Test
    void parsesAndEvaluatesNumberExpressionWithVariables() throws Exception {
        // x * 2 = 3 and max(4, 1, 3) = 4, so the sum is 7.
        assertEquals(7.0F, parser.parseNumberExpression("x * 2 + max(y, 1, 3)").sample(), 1e-6F);
    }

    @Test
    void evaluatesBooleanRule() throws Exception {
        // 1.5 > 1 is true, and y == 2 is false so its negation is true, which makes the whole ||
        // true.
        assertTrue(parser.parseToggleable("x > 1 && !(y == 2) || false").isEnabled());
        // between(4, 0, 1.5) is false because 4 lies above 1.5.
        assertFalse(parser.parseToggleable("between(y, 0, x)").isEnabled());
    }

    @Test
    void evaluatesArrayExpression() throws Exception {
        assertArrayEquals(new float[] {1, 2, 1.5F}, ((UniformValue) parser.parse("vec3(1, 2, x)")).getValues());
    }

    @Test
    void multiplicationBindsTighterAndMinusIsLeftAssociative() throws Exception {
        // 3 * 4 = 12 first, then 2 + 12 - 8 - 2 from the left gives 4. Grouping to the right would
        // give 14 - (8 - 2) = 8.
        assertEquals(4.0F, parser.parseNumberExpression("2 + 3 * 4 - 8 - 2").sample());
        assertEquals(20.0F, parser.parseNumberExpression("(2 + 3) * 4").sample());
        // The unary minus binds to x before the product: -1.5 * 2 = -3.
        assertEquals(-3.0F, parser.parseNumberExpression("-x * 2").sample());
    }

    @Test
    void unknownVariableIsRejected() {
        assertThrows(ExpressionException.class, () -> parser.parse("x + z"));
    }

    @Test
    void operandOfWrongTypeIsRejected() {
        // && needs boolean operands, and a comparison gives no number.
        assertThrows(ExpressionException.class, () -> parser.parse("x && true"));
        assertThrows(ExpressionException.class, () -> parser.parseNumberExpression("x < y"));
    }

    @Test
    void emptyExpressionIsRejected() {
        assertThrows(ExpressionException.class, () -> parser.parseNumberExpression(""));
        assertThrows(ExpressionException.class, () -> parser.parseToggleable(" "));
    }

    @Test
    void malformedNumberAndUnclosedCallAreRejected() {
        assertThrows(ExpressionException.class, () -> parser.parse("1.2.3"));
        assertThrows(ExpressionException.class, () -> parser.parse("max(1, 2"));
    }

    @Test
    void blockAliasRulesMatchIdAndMeta() {
        RuleGroup group = new RuleGroup(100, new Flags3[] {new Flags3(5), new Flags3(7, 2)});
        // Flags3(5) has no meta, so it matches any meta such as 9. Flags3(7, 2) matches only meta
        // 2.
        assertTrue(group.anyMatch(5, 9));
        assertTrue(group.anyMatch(7, 2));
        assertFalse(group.anyMatch(7, 3));
        assertArrayEquals(new int[] {5, 7}, group.distinctCodes());
    }
    @Test
    void longFoldingPromotesTypeButShiftKeepsLeftType() {
        LongNode folded = (LongNode) new LongNode(2, 401).combine('+', new LongNode(3, 403));
        assertEquals(5L, folded.getValue());
        // The sum takes the type 403 of its right operand, while operator 364 keeps the left type
        // 401: 1 shifted by 4 is 16. Folding '<' gives null.
        assertEquals(403, folded.getType());
        LongNode shifted = (LongNode) new LongNode(1, 401).combine(364, new LongNode(4, 403));
        assertEquals(16L, shifted.getValue());
        assertEquals(401, shifted.getType());
        assertNull(new LongNode(1, 401).combine('<', new LongNode(2, 401)));
    }
}

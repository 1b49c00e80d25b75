/*
 * Covers round trips and edge cases in the data layer. Tags are written with NbtIo and read back
 * under an NbtAccounter quota. The file also tests tag text and lenient getters, chat tree nodes
 * through their JSON adapter, translated messages and merged annotation values. It finishes with
 * game profile tags, a soft value map, a target smoother and random byte generation. The bytes and
 * read helpers wrap NbtIo in in-memory streams, so each read test starts from bytes made by the
 * write path, except the hand-built array in negativeArrayLengthIsAnError.
 */
package unnamed;

import com.google.gson.JsonParseException;
import org.junit.jupiter.api.Test;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Map;
import java.util.stream.Stream;

import static org.junit.jupiter.api.Assertions.*;

class DataTest {

    private static byte[] bytes(CompoundTag tag) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        NbtIo.write(tag, new DataOutputStream(out));
        return out.toByteArray();
    }

    private static CompoundTag read(byte[] data, NbtAccounter accounter) throws IOException {
        return NbtIo.read(new DataInputStream(new ByteArrayInputStream(data)), accounter);
    }

    @Test
    void orderedPropertiesListEveryKeyAddedInTheOrderItCame() {
        OrderedProperties props = new OrderedProperties();
        props.setProperty("b", "1");
        props.putAll(Map.of("a", "2"));
        props.putIfAbsent("c", "3");
        props.merge("d", "4", (old, given) -> given);
        props.compute("e", (key, old) -> "5");
        props.computeIfAbsent("f", key -> "6");
        assertEquals(java.util.List.of("b", "a", "c", "d", "e", "f"), new java.util.ArrayList<>(props.keySet()));
    }

    @Test
    void tagRoundTripKeepsEveryValue() throws IOException {
        CompoundTag tag = new CompoundTag();
        tag.putInt("count", 7);
        tag.putString("name", "stone");
        tag.putDouble("x", 2.5);
        tag.putByteArray("raw", new byte[] {1, 2, 3});
        ListTag list = new ListTag();
        CompoundTag item = new CompoundTag();
        item.putShort("id", (short) 4);
        list.add(item);
        tag.put("items", list);

        // Long.MAX_VALUE gives the accounter a quota this small tag cannot reach.
        CompoundTag back = read(bytes(tag), new NbtAccounter(Long.MAX_VALUE));

        assertEquals(tag, back);
        assertEquals(7, back.getInt("count"));
        assertEquals("stone", back.getString("name"));
        // The double 2.5 read with getInt comes back as 2, whereas a string read with getInt in a
        // later test gives 0.
        assertEquals(2, back.getInt("x"));
        // 10 is the compound element type here, the same value listRejectsElementsOfAnotherType
        // reads back after adding a CompoundTag.
        assertEquals(4, back.getList("items", 10).getCompound(0).getShort("id"));
    }

    @Test
    void tagTextIsBracedAndCommaSeparated() {
        CompoundTag tag = new CompoundTag();
        ListTag list = new ListTag();
        list.add(new IntNode(1));
        list.add(new IntNode(2));
        tag.put("l", list);
        // Each list element prints with its index and a colon in front.
        assertEquals("{l:[0:1,1:2]}", tag.toString());
    }

    @Test
    void missingOrMistypedKeysGiveDefaults() {
        CompoundTag tag = new CompoundTag();
        tag.putString("s", "text");
        assertEquals(0, tag.getInt("s"));
        assertEquals("", tag.getString("absent"));
        // A key holding a string, asked for as a list, gives an empty list rather than an error.
        assertEquals(0, tag.getList("s", 10).size());
    }

    @Test
    void listRejectsElementsOfAnotherType() {
        ListTag list = new ListTag();
        list.add(new CompoundTag());
        list.add(new IntArrayTag(new int[] {1}));
        // The int array tag is not added because the list already holds compound elements, so the
        // size stays 1.
        assertEquals(1, list.size());
        assertEquals(10, list.getElementType());
    }

    @Test
    void readStopsAtTheAccounterQuota() throws IOException {
        CompoundTag tag = new CompoundTag();
        tag.putIntArray("big", new int[1000]);
        byte[] data = bytes(tag);
        // The 1000 ints alone take 4000 bytes when written, and the read is given a quota of 1000.
        assertThrows(RuntimeException.class, () -> read(data, new NbtAccounter(1000L)));
    }

    @Test
    void readRejectsTooDeepNesting() throws IOException {
        CompoundTag root = new CompoundTag();
        CompoundTag inner = root;
        // Nests 600 compounds, one inside the next; the read must fail on depth even with an
        // unlimited byte quota.
        for (int i = 0; i < 600; i++) {
            CompoundTag next = new CompoundTag();
            inner.put("c", next);
            inner = next;
        }
        byte[] data = bytes(root);
        assertThrows(RuntimeException.class, () -> read(data, new NbtAccounter(Long.MAX_VALUE)));
    }

    @Test
    void negativeArrayLengthIsAnError() {
        // root compound "" holding an int array "a" whose length is -1
        byte[] data = {10, 0, 0, 11, 0, 1, 'a', -1, -1, -1, -1, 0};
        WrappedException e = assertThrows(WrappedException.class, () -> read(data, new NbtAccounter(Long.MAX_VALUE)));
        // The failure arrives wrapped: the thrown WrappedException carries the IOException as its
        // cause.
        assertInstanceOf(IOException.class, e.getCause());
    }

    @Test
    void chatComponentJsonRoundTrip() {
        TreeNode text = new LiteralNode("hello");
        TreeNode back = TreeNode.TreeNodeAdapter.fromJson(TreeNode.TreeNodeAdapter.toJson(text));
        assertEquals(text, back);

        TreeNode joined = TreeNode.TreeNodeAdapter.fromJson("[\"a\",\"b\",\"c\"]");
        // Three strings give a node with two children, and getKey gives the joined text abc.
        assertEquals("abc", joined.getKey());
        assertEquals(2, joined.getChildren().size());
    }

    @Test
    void chatJsonOfAnotherKindIsRejected() {
        // A null element in the array is rejected with JsonParseException.
        assertThrows(JsonParseException.class, () -> TreeNode.TreeNodeAdapter.fromJson("[\"a\",null]"));
    }

    @Test
    void childTakesUnsetStyleFromParent() {
        TreeNode parent = new LiteralNode("a");
        parent.getData().setBold(true);
        TreeNode child = new LiteralNode("b");
        parent.addChild(child);
        // Bold set only on the parent shows through on the child; an explicit false on the child
        // then wins.
        assertTrue(child.getData().getBold());
        child.getData().setBold(false);
        assertFalse(child.getData().getBold());
    }

    @Test
    void translatedMessageFormatsItsArguments() {
        TextUtil.setBackend(new Backend(Map.of("greet", "Hello %s!")));
        assertEquals("Hello Bob!", TextUtil.format("greet", "Bob"));
        assertEquals("Hello Ann!", new ChatMessage("greet", new LiteralNode("Ann")).getKey());
        // A key with no entry in the backend comes back unchanged.
        assertEquals("missing.key", TextUtil.format("missing.key"));
    }

    @java.lang.annotation.Retention(java.lang.annotation.RetentionPolicy.RUNTIME)
    @interface Label {
        String value();
        String[] parts() default {};
        int weight() default 0;
    }

    @Label(value = "pre", parts = {"x", "y"}, weight = 1)
    private static class First {
    }

    @Label(value = "fix", parts = {"1"}, weight = 2)
    private static class Second {
    }

    @Test
    void annotationValuesMergeIntoOneMap() {
        Map<String, Object> merged = Stream.of(First.class.getAnnotation(Label.class), Second.class.getAnnotation(Label.class))
                .collect(new AnnotationMerger());
        assertEquals("prefix", merged.get("value"));
        // Strings join in stream order, pre then fix. Each array element of the first annotation
        // gets the second one's element appended, so x and y each get 1.
        assertArrayEquals(new String[] {"x1", "y1"}, (String[]) merged.get("parts"));
        assertEquals(2, merged.get("weight"));
    }

    @Test
    void profileTagKeepsTheName() {
        CompoundTag tag = GameProfileSerializer.writeGameProfile(new CompoundTag(), new com.mojang.authlib.GameProfile(null, "Steve"));
        assertEquals("Steve", GameProfileSerializer.readGameProfile(tag).getName());
        // A compound with no profile data reads back as null.
        assertNull(GameProfileSerializer.readGameProfile(new CompoundTag()));
    }

    @Test
    void tagComparisonTreatsListsAsSubsetsOnlyWhenAsked() {
        CompoundTag small = new CompoundTag();
        ListTag one = new ListTag();
        one.add(new IntNode(1));
        small.put("l", one);
        CompoundTag big = (CompoundTag) small.copy();
        ((ListTag) big.get("l")).add(new IntNode(2));
        // With the flag true, the list [1] in small matches the list [1, 2] in big. Comparing big
        // against small fails. With the flag false, the two lists must match as a whole.
        assertTrue(GameProfileSerializer.compareNbt(small, big, true));
        assertFalse(GameProfileSerializer.compareNbt(small, big, false));
        assertFalse(GameProfileSerializer.compareNbt(big, small, true));
    }

    @Test
    void softValueMapHandsBackTheStoredValues() {
        SoftValueMap map = new SoftValueMap();
        map.put("a", "one");
        // Copying into a HashMap goes through the map's entry view, which must give back the
        // stored string "one".
        assertEquals(Map.of("a", "one"), new java.util.HashMap<Object, Object>(map));
        assertTrue(map.containsValue("one"));
        assertEquals(java.util.List.of("one"), new java.util.ArrayList<Object>(map.values()));
        assertEquals("one", map.remove("a"));
    }

    @Test
    void smootherMovesPartWayToANewTarget() throws InterruptedException {
        TargetSmoother smoother = new TargetSmoother();
        // The first update returns its target as it is.
        assertEquals(0.0, smoother.updateTarget(0, 0, 0).x);
        Thread.sleep(50);
        // After a 50 ms wait, the move toward 10 is expected to land strictly between 0 and 10.
        double x = smoother.updateTarget(10, 0, 0).x;
        assertTrue(x > 0.0 && x < 10.0, "moved to " + x);
        // A new target only 0.001 away from the current point is expected to leave the point
        // unchanged.
        assertEquals(x, smoother.updateTarget(x + 0.001, 0, 0).x);
    }

    @Test
    void randomBytesStayWithinTheirBounds() {
        // The bounds are inclusive in both runs, and the second run checks an all-negative range,
        // -8 to -2.
        for (byte b : NumberUtil.randomBytes(50, 50, (byte) 10, (byte) 20)) {
            assertTrue(b >= 10 && b <= 20, "byte " + b);
        }
        for (byte b : NumberUtil.randomBytes(4, 4, (byte) -8, (byte) -2)) {
            assertTrue(b >= -8 && b <= -2, "byte " + b);
        }
    }
}

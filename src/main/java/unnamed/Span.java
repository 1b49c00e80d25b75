package unnamed;

/** One entry of a {@link SpanList}: start, end and handler addresses and the caught type's pool index. */
class Span {
    int start;
    int end;
    int mark;
    int flags;

    Span(int start, int end, int mark, int flags) {
        this.start = start;
        this.end = end;
        this.mark = mark;
        this.flags = flags;
    }
}

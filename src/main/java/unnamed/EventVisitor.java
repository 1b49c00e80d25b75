/*
 * Declares one visit overload for each of the thirteen event classes, so an implementation handles
 * each event type in its own method.
 */
package unnamed;

/**
 * Java picks the overload from the argument's compile-time type, so callers need the concrete
 * event type to reach its method.
 */
public interface EventVisitor
{

    public abstract void visit(EventC eventc);

    public abstract void visit(EventY eventy);

    public abstract void visit(EventO evento);

    public abstract void visit(EventE evente);

    public abstract void visit(EventS events);

    public abstract void visit(EventH eventh);

    public abstract void visit(EventK eventk);

    public abstract void visit(Event4 event4);

    public abstract void visit(Event8 event8);

    public abstract void visit(EventA eventa);

    public abstract void visit(EventG eventg);

    public abstract void visit(EventZ eventz);

    public abstract void visit(EventCc eventcc);
}

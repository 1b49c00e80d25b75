package unnamed;

/** Unchecked exception that the scrambled control-flow guards catch and hand back. */
public class UnnamedException extends RuntimeException
{
}

/*
 * FormattedError subtype whose only constructor forwards a format string and its arguments.
 */
package unnamed;

public class SyntaxException extends FormattedError
{
	public SyntaxException(String string, Object... objects)
	{
		super(string, objects);
	}
}

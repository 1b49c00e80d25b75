/*
 * Checks a class pool, optionally for a named type, reporting lookup or rewrite failures.
 */
package unnamed;

public interface TypeVisitor {
    void validate(ClassPool pool) throws LookupException, RewriteException;
    void validateWithName(ClassPool pool, String name) throws LookupException, RewriteException;
}

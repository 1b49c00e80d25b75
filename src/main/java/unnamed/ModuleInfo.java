/*
 * Marks a type with module metadata that stays available through reflection at run time. Only name
 * and category must be given; the other elements default to priority 0, key 0, scope MODULE and
 * side ALL.
 */
package unnamed;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(value={ElementType.TYPE})
@Retention(value=RetentionPolicy.RUNTIME)
public @interface ModuleInfo {
    public String name();

    public int priority() default 0;

    public int key() default 0;

    public Module.Category category();

    public ModuleScope scope() default ModuleScope.MODULE;

    public SideType side() default SideType.ALL;
}

package unnamed;

/** Where a module is offered: to every user, or only in debug builds. */
public enum ModuleScope {
    MODULE,
    DEBUG_MODULE
}

package unnamed;

import java.lang.reflect.Field;

/** Reflective access to optional fields and methods: a missing or failing one reads as null and is not written. */
public class FieldAccess {
    /** The mod loader's branding lines for the debug screen, and the method that hands out its instance; none is installed here. */
    public static final MethodHook brandingsMethod = new MethodHook(null);
    public static final MethodHook instanceMethod = new MethodHook(null);
    /** Hooks an installed extension may supply to light and to turn baked quads; none is installed here. */
    public static final MethodHook ambientToggle = new MethodHook(null);
    public static final MethodHook rotationToggle = new MethodHook(null);
    /** A hook that may change the player's field of view; none is installed here. */
    public static final MethodHook fovHook = new MethodHook(null);
    /** A loader's model class that changes with the stack it draws; none is installed here. */
    public static final GameSettings2.Hook stackTileModel = new GameSettings2.Hook();
    /** Hooks an installed extension may supply for armour models and textures, and for the bed a sleeper lies in; none is installed here. */
    public static final MethodHook armorModelHook = new MethodHook(null);
    public static final MethodHook armorTextureHook = new MethodHook(null);
    public static final MethodHook connectionCondition = new MethodHook(null);
    public static final MethodHook facingProperty = new MethodHook(null);
    /** The entity renderer map an installed extension may keep; none is installed here. */
    public static final LazyFieldAccessor resolvedFieldHandle = new LazyFieldAccessor((Field) null);

    /** The career field a villager may keep; none is known here. */
    public static final LazyFieldAccessor flagField = new LazyFieldAccessor((Field) null);

    /** The int in the field of the object, or the fallback when the field is missing or holds none. */
    public static int readInt(Object object, LazyFieldAccessor accessor, int fallback) {
        Object value = get(object, accessor);
        return value instanceof Integer ? (Integer) value : fallback;
    }

    /** The hook's static method's text for the arguments, or null when it is missing or fails. */
    public static String callString(MethodHook hook, Object... args) {
        Object result = apply(hook, args);
        return result instanceof String ? (String) result : null;
    }

    /** Whether the hook's method, called on the target, answers true. */
    public static boolean matchesCondition(Object target, MethodHook hook, Object... args) {
        return Boolean.TRUE.equals(getPropertyValue(target, hook, args));
    }

    /** The hook's method's result called on the target, or null when it is missing or fails. */
    public static Object getPropertyValue(Object target, MethodHook hook, Object... args) {
        try {
            return hook.exists() ? hook.getMethod().invoke(target, args) : null;
        } catch (ReflectiveOperationException | IllegalArgumentException e) {
            return null;
        }
    }

    /** A hook that may draw the whole loading screen itself, and the field holding its owner; none is installed here. */
    public static final MethodHook BACKGROUND_METHOD = new MethodHook(null);
    public static final LazyFieldAccessor BACKGROUND_FIELD = new LazyFieldAccessor((Field) null);

    /** Calls the hook's static method with the arguments; a failing call is dropped. */
    @SuppressWarnings("unchecked")
    public static <T> T apply(MethodHook hook, Object... args) {
        try {
            return hook.exists() ? (T) hook.getMethod().invoke(null, args) : null;
        } catch (ReflectiveOperationException | IllegalArgumentException e) {
            return null;
        }
    }

    /** Calls the hook's method on the object and answers its boolean result; false when it fails or answers none. */
    public static boolean callBoolean(Object object, MethodHook hook, Object... args) {
        try {
            return hook.exists() && Boolean.TRUE.equals(hook.getMethod().invoke(object, args));
        } catch (ReflectiveOperationException | IllegalArgumentException e) {
            return false;
        }
    }

    /** A static field's value, or null when it is missing or cannot be read. */
    public static Object getFieldValue(LazyFieldAccessor accessor) {
        return get(null, accessor);
    }

    /** The field's value on the object (null for a static field), or null when the field is missing or cannot be read. */
    public static Object get(Object object, LazyFieldAccessor accessor) {
        Field field = accessor.getField();
        if (field == null) {
            return null;
        }
        try {
            return field.get(object);
        } catch (IllegalAccessException | IllegalArgumentException e) {
            return null;
        }
    }

    /** Writes the field's value on the object (null for a static field); false when the field is missing or cannot be written. */
    public static boolean set(Object object, LazyFieldAccessor accessor, Object value) {
        Field field = accessor.getField();
        if (field == null) {
            return false;
        }
        try {
            field.set(object, value);
            return true;
        } catch (IllegalAccessException | IllegalArgumentException e) {
            return false;
        }
    }

    /** Hooks of the first-person hand: the held-item option, the in-block and on-fire overlay checks, the re-equip check; none is installed here. */
    public static final LazyFieldAccessor HOLD_OPTION = new LazyFieldAccessor((Field) null);
    public static final MethodHook BLOCK_OVERLAY_OPTION = new MethodHook(null);
    public static final MethodHook BLOCK_OPTION = new MethodHook(null);
    public static final MethodHook SCREEN_OPTION = new MethodHook(null);
    public static final MethodHook REEQUIP_CHECK = new MethodHook(null);

    /** The static field's value, or null when it is missing. */
    public static Object read(LazyFieldAccessor accessor) {
        return get(null, accessor);
    }

    /** Whether the hook's static method answers true for the arguments. */
    public static boolean check(MethodHook hook, Object... args) {
        return Boolean.TRUE.equals(apply(hook, args));
    }
}

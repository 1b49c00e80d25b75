package unnamed;

/**
 * Name context of a model animation: resolves "part.field" names (rx, ry, rz: rotation angles; tx, ty, tz:
 * rotation point) to the parts of the model it animates, for the expressions that read them and the
 * properties that set them.
 */
public class Rule implements NameResolver {
	private final ModelRenderer2 model;

	public Rule(ModelRenderer2 model) {
		this.model = model;
	}

	/** The part a "part.field" name points at, or null. */
	public ModelRenderer2 findPart(String name) {
		int dot = name.lastIndexOf('.');
		if (dot <= 0) {
			return null;
		}
		return find(model, name.substring(0, dot));
	}

	/** The part of that name: the model itself or one of its children; null where there is none (or no model). */
	static ModelRenderer2 find(ModelRenderer2 model, String partName) {
		if (model == null) {
			return null;
		}
		return partName.equals(model.getName()) ? model : model.findChild(partName);
	}

	/** The index of the field a "part.field" name points at (0-5), or -1. */
	public static int fieldIndex(String name) {
		String field = name.substring(name.lastIndexOf('.') + 1);
		int index = "rx ry rz tx ty tz".indexOf(field);
		return field.length() == 2 && index % 3 == 0 ? index / 3 : -1;
	}

	@Override
	public Provider resolve(String name) {
		final ModelRenderer2 part = findPart(name);
		final int field = fieldIndex(name);
		if (part == null || field < 0) {
			return null;
		}
		return new NumberExpression() {
			public float sample() {
				return Rule.get(part, field);
			}

			public ValueType get() {
				return ValueType.FLOAT;
			}
		};
	}

	static float get(ModelRenderer2 part, int field) {
		switch (field) {
		case 0: return part.rotateAngleX;
		case 1: return part.rotateAngleY;
		case 2: return part.rotateAngleZ;
		case 3: return part.rotationPointX;
		case 4: return part.rotationPointY;
		default: return part.rotationPointZ;
		}
	}

	static void set(ModelRenderer2 part, int field, float value) {
		switch (field) {
		case 0: part.rotateAngleX = value; break;
		case 1: part.rotateAngleY = value; break;
		case 2: part.rotateAngleZ = value; break;
		case 3: part.rotationPointX = value; break;
		case 4: part.rotationPointY = value; break;
		default: part.rotationPointZ = value;
		}
	}
}

/*
 * Writes a readable dump of an object by reflection: first a line with the class name, then one
 * name=value line per field, also walking up the superclasses when asked. A field that cannot be
 * read shows as "?" and the dump goes on.
 */
package app.util;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.Arrays;

/**
 * Writes an object's fields as "name=value" lines, for toString.
 */
public final class ObjectDumper
	{
	/**
	 * Dumps the declared fields of target (with inherited, those of its superclasses too); static
	 * fields only with includeStatic.
	 */
	public static void dump(boolean includeStatic, Object target, boolean inherited, StringBufferSink sink)
		{
		sink.write(target.getClass().getSimpleName() + "\n");
		// Without inherited, the step sets c to null, so only the target's own class is read.
		for (Class<?> c = target.getClass(); c != null; c = inherited ? c.getSuperclass() : null)
			{
			for (Field field : c.getDeclaredFields())
				{
				// Synthetic fields, such as an inner class's hidden reference to its outer
				// instance, are skipped.
				if ((!includeStatic && Modifier.isStatic(field.getModifiers())) || field.isSynthetic())
					continue;
				try
					{
					field.setAccessible(true);
					// deepToString also spells out arrays; the outer brackets it adds are cut off.
					String value = Arrays.deepToString(new Object[] {field.get(target)});
					// For an int array {1, 2}, deepToString gives "[[1, 2]]" and the cut leaves
					// "[1, 2]". A null field prints as null.
					sink.write(field.getName() + "=" + value.substring(1, value.length() - 1) + "\n");
					}
				catch (Exception e)
					{
					sink.write(field.getName() + "=?\n");
					}
				}
			}
		}
	}

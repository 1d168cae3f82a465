/*
 * Walks the declared fields of a class, and optionally its superclass chain, handing each field to
 * a visitor that can end the walk early.
 */
package lib.common.reflect;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

/**
 * Hands the declared fields of a class to a visitor.
 */
public final class FieldScanner
	{
	/**
	 * Told of each field; returns true to stop the scan. target is null for static fields.
	 */
	public interface FieldVisitor
		{
		boolean visit(Object target, Field field);
		}

	/**
	 * Visits the fields of type (with inherited, those of its superclasses too); with staticOnly
	 * only the static ones.
	 */
	public static void scan(boolean staticOnly, Class<?> type, boolean inherited, FieldVisitor visitor)
		{
		// With inherited false, the update step sets c to null, so only type itself is scanned.
		// With true, the loop climbs until getSuperclass returns null above Object.
		for (Class<?> c = type; c != null; c = inherited ? c.getSuperclass() : null)
			{
			for (Field field : c.getDeclaredFields())
				{
				if (staticOnly && !Modifier.isStatic(field.getModifiers()))
					continue;
				// Returning here leaves both loops, so no superclass fields are visited after a
				// stop.
				if (visitor.visit(null, field))
					return;
				}
			}
		}
	}

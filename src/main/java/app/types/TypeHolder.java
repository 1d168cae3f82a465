/*
 * Abstract base that keeps values on a last-in, first-out stack.
 */
package app.types;

import java.util.Stack;

/**
 * Holds values of a type on a stack, so earlier values can be put back.
 */
public abstract class TypeHolder<T>
	{
	public final Stack<T> items = new Stack<T>();

	public T pop()
		{
		// Throws EmptyStackException when nothing is held.
		return items.pop();
		}
	}

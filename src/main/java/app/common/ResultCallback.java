/*
 * Single-method callback: onResult takes a T and returns an R.
 */
package app.common;

/**
 * Callback handed a value when an asynchronous step ends; R is what it returns (usually Void/Object).
 */
public interface ResultCallback<R, T> {
	R onResult(T t);
}

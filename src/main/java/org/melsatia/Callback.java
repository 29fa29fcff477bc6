package org.melsatia;

/**
 * 
 * Callback interface
 *                                                                       
 * @param <T> Type of callback values.
 */
public interface Callback<T> {

	void onValue(T value);

	void onError(Throwable error);

	void onResult(Result result);

	void onComplete();

}

/*
 * Callback through which a single ResultEvent is delivered to a listener.
 */
package app.events;

import results.ResultEvent;

public interface ResultListener {
	public void onResult(ResultEvent result);
}

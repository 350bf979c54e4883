package results;

/**
 * One delivered result, as app.events.ResultListener receives it. Nothing reads a member of it.
 */
public final class ResultEvent {
}

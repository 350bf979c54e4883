package com.welrorel.protection.model;

/**
 * A challenge from the server: the session it belongs to and the question to answer.
 */
public final class Challenge {
    public final Session session;
    public final Question question;

    public Challenge(Session session, Question question) {
        this.session = session;
        this.question = question;
    }
}

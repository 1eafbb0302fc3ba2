/*
 * Getters only: both strings stay null unless something fills the fields directly.
 */
package com.torterio.app.bean;

/**
 * One question and its answer.
 */
public class QAEntity {

    private String question;

    private String answer;

    public String getQuestion() {
        return question;
    }

    public String getAnswer() {
        return answer;
    }
}
